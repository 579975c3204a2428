/*
 * Profile tab that shows the user's avatar and name and builds a menu of seven entries leading to
 * other screens. initParam inflates one item_main_set row per SetInfo into view_set_group and asks
 * the UserPresenter for user info. The presenter answers through userView.onUserCache, which loads
 * an avatar URL into the SimpleDraweeView and sets the name. Opening the user-info page sets
 * refreshFlag, so the next onResume fetches the info again once and then clears the flag.
 */
package com.tordatia.aotapp.ui.mime;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.aliyun.oss.OssImageProcess;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.data.user.UserInfo;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseIotFragment;
import com.tordatia.aotapp.uni.IotUniJumpManager;
import com.tordatia.aotapp.utils.ViewTools;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 个人页面
 */
public class MimeFragment extends BaseIotFragment {


    @BindView(R.id.view_set_group)
    LinearLayout view_set_group;

    @BindView(R.id.imgv_head)
    SimpleDraweeView imgv_head;
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    @BindView(R.id.tv_device_numb)
    TextView tv_device_numb;
    UserPresenter userPresenter;
    /**
     * Set only when the user-info page is opened; makes the next onResume reload exactly once.
     */
    boolean refreshFlag = false;

    @Override
    public int getLayout() {
        return R.layout.fragment_mime;
    }

    /**
     * The bundle is empty; setting it still makes getArguments return a non-null Bundle.
     */
    public static MimeFragment newInstance() {
        MimeFragment fragment = new MimeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userView is a field initializer, so it already exists when passed here.
        userPresenter = new UserPresenter(userView);
    }

    @Override
    public void initParam() {
        initList();

        userPresenter.getUserInfo(true);
    }

    private void initList() {
        // 首页、消息中心、帮助与反馈、设备共享、我购买的设备、商家中心、设置
        List<SetInfo> list = new LinkedList<>();
        list.add(new SetInfo(baseActivity.getString(R.string.set_home), R.mipmap.ic_set_home, "set_home"));
        list.add(new SetInfo(baseActivity.getString(R.string.set_msg), R.mipmap.ic_set_msg, "set_msg"));
        list.add(new SetInfo(baseActivity.getString(R.string.set_help), R.mipmap.ic_set_help, "set_help"));
        list.add(new SetInfo(baseActivity.getString(R.string.set_share), R.mipmap.ic_set_share, "set_share"));
        list.add(new SetInfo(baseActivity.getString(R.string.set_device), R.mipmap.ic_set_device, "set_device"));
        list.add(new SetInfo(baseActivity.getString(R.string.set_shop), R.mipmap.ic_set_shop, "set_shop"));
        list.add(new SetInfo(baseActivity.getString(R.string.set_set), R.mipmap.ic_set_set, "set_set"));

        // Clearing first keeps rows from doubling if initList runs again on the same group.
        view_set_group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(baseActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (SetInfo setInfo : list) {
            // Inflating with a null parent drops the row root's own layout params, so the
            // WRAP_CONTENT params given to addView apply instead.
            View view = inflater.inflate(R.layout.item_main_set, null);
            view_set_group.addView(view, params);

            ImageView imgv_type = view.findViewById(R.id.imgv_type);
            imgv_type.setImageResource(setInfo.pic);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(setInfo.name);

            // Each row gets its own SetInfo listener, which picks the destination by the ops key.
            view.setOnClickListener(setInfo.onClickListener);
        }

    }

    /**
     * Menu row data: label text, drawable resource ID and an ops key that the click listener
     * switches on. As an inner class it reads the fragment's baseActivity when clicked.
     */
    class SetInfo {
        private String name;
        private Integer pic;

        String ops;
        View.OnClickListener onClickListener;

        public SetInfo(String name, Integer pic, String ops) {
            this.name = name;
            this.pic = pic;
            this.ops = ops;
            // Built once per entry. An ops key matching no case makes the click do nothing. A
            // String switch would throw on null, but every entry in initList passes a literal.
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (ops) {
                        case "set_home":
                            // Six keys open screens through IotUniJumpManager with the host cast
                            // to BaseIotActivity, a cast that throws for any other host; only
                            // set_set uses baseActivity.jump to open SetActivity.
                            IotUniJumpManager.jumpFamilyManage((BaseIotActivity) baseActivity);
                            break;
                        case "set_msg":
                            IotUniJumpManager.jumpMsg((BaseIotActivity) baseActivity);
                            break;
                        case "set_help":
                            IotUniJumpManager.jumpHelpFeedback((BaseIotActivity) baseActivity);
                            break;
                        case "set_share":
                            IotUniJumpManager.jumpShare((BaseIotActivity) baseActivity);
                            break;
                        case "set_device":
                            IotUniJumpManager.jumpConsumable((BaseIotActivity) baseActivity);
                            break;
                        case "set_shop":
                            IotUniJumpManager.jumpShop((BaseIotActivity) baseActivity);
                            break;
                        case "set_set":
                            baseActivity.jump(SetActivity.class);
                            break;
                    }
                }
            };
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset here, so later returns to this tab do not reload again.
        if (refreshFlag) {
            userPresenter.getUserInfo(true);
            refreshFlag = false;
        }
    }

    UserPresenter.UserView userView = new UserPresenter.UserView() {

        @Override
        public void onUserCache(UserCache cache) {
            UserInfo info = cache.getInfo();
            String avatarUrl = info.getAvatarUrl();
            if (!StringUtils.isEmpty(avatarUrl)) {
                // Builds the request URL through OssImageProcess with a circle size of
                // ViewTools.fromDpToPx(64) cast to int.
                String circleUrl = OssImageProcess.buildAction(avatarUrl).setImageCircle((int) ViewTools.fromDpToPx(64)).getUrl();
                Uri uri = Uri.parse(circleUrl);
                LogUtils.i("图片url:" + circleUrl);
                imgv_head.setImageURI(uri);
                GenericDraweeHierarchy hierarchy = imgv_head.getHierarchy();
                // Rounding is also set on the view's hierarchy, and the default head image is
                // shown if the load fails.
                hierarchy.setRoundingParams(RoundingParams.asCircle());
                hierarchy.setFailureImage(R.mipmap.ic_default_head);
            } else {
                imgv_head.setImageResource(R.mipmap.ic_default_head);
            }

            String name = info.getName();
            // When StringUtils.isEmpty reports the name as empty, an empty string is displayed
            // instead.
            if (StringUtils.isEmpty(name))
                name = "";
            tv_nike_name.setText(name);
        }

    };


    @OnClick({R.id.view_user_info, R.id.view_alexa, R.id.view_google})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_user_info:
                IotUniJumpManager.jumpUserInfo((BaseIotActivity) baseActivity);
                // Marks the profile for reloading on the next onResume, which runs on return from
                // the user-info page.
                refreshFlag = true;
                break;
            case R.id.view_alexa:
                IotUniJumpManager.jumpAlexa((BaseIotActivity) baseActivity);
                break;
            case R.id.view_google:
                IotUniJumpManager.jumpGoogle((BaseIotActivity) baseActivity);
                break;
        }
    }
}

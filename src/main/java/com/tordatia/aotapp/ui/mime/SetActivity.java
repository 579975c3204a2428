/*
 * Builds the settings menu as rows added by hand into view_set_group, each row carrying a click
 * listener chosen by its ops key, and handles logout. userView is a field initializer, so it
 * already exists when onCreate passes it to the new UserPresenter, which calls back into it. The
 * temperature-unit row keeps its value view in tempUnitValue so the unit dialog can update the
 * text in place after saving.
 */
package com.tordatia.aotapp.ui.mime;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.user.UserCache;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.dialog.IotBottomSheetDialog;
import com.tordatia.aotapp.uni.IotUniJumpManager;

import java.util.LinkedList;
import java.util.List;

public class SetActivity extends BaseIotActivity {

    UserPresenter userPresenter;
    @BindView(R.id.view_set_group)
    LinearLayout view_set_group;

    /**
     * Set by initList for the temperature row and read by that row's dialog callback, which can
     * only run after the row exists.
     */
    TextView tempUnitValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_set));
        userPresenter = new UserPresenter(userView);
    }

    @Override
    public void initParam() {
        initList();
    }

    @OnClick({R.id.view_exit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_exit:
                // Logout starts by sending the push setting "none"; the rest of logout runs in
                // userView.onPushSet, not here.
                userPresenter.setPushSetInfo("none");
                break;


        }


    }


    UserPresenter.UserView userView = new UserPresenter.UserView() {

        @Override
        public void onUserCache(UserCache userCache) {
            userCache.getInfo();
        }

        @Override
        public void onPushSet() {
            // Login state is cleared first; the login screen then starts with NEW_TASK and
            // CLEAR_TASK, which removes every activity of the old task so Back cannot return to
            // logged-in screens.
            userPresenter.loginOut();
            Intent intent = new Intent(SetActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            jump(intent);
            finish();
        }




    };


    private void initList() {
        List<SetInfo> setInfos = new LinkedList<>();
        setInfos.add(new SetInfo(getString(R.string.set_account), "set_account"));
        setInfos.add(new SetInfo(getString(R.string.set_set_msg), "set_set_msg"));
        setInfos.add(new SetInfo(getString(R.string.set_app), "set_app"));
        setInfos.add(new SetInfo(getString(R.string.set_language), "set_language"));
        setInfos.add(new SetInfo(getString(R.string.set_right), "set_right"));

        SetInfo tempUnit = new SetInfo(getString(R.string.set_temp_unit), "set_temp_unit");
        // A stored unit of "1" shows the sheshi text; any other value, "2" included, shows huashi.
        if (userPresenter.getTempUnit().equals("1")) {
            tempUnit.value = getString(R.string.set_temp_unit_sheshi);
        } else {
            tempUnit.value = getString(R.string.set_temp_unit_huashi);
        }
        setInfos.add(tempUnit);


        // Removing old rows lets initList run again without duplicating the menu.
        view_set_group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (SetInfo setInfo : setInfos) {
            // The row is inflated without a parent, so its root layout params are not applied;
            // params supplies WRAP_CONTENT for both sides instead.
            View view = inflater.inflate(R.layout.item_set_set, null);
            view_set_group.addView(view, params);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_value = view.findViewById(R.id.tv_value);
            tv_name.setText(setInfo.name);
            // Only the temperature row shows a value text, and its view is kept for later updates.
            if (setInfo.ops.equals("set_temp_unit")) {
                tv_value.setVisibility(View.VISIBLE);
                tv_value.setText(setInfo.value);
                tempUnitValue = tv_value;
            }
            view.setOnClickListener(setInfo.onClickListener);
        }
    }

    /**
     * One menu row: display name, ops key, optional value text, and the listener built from ops in
     * the constructor.
     */
    class SetInfo {
        private String name;

        public SetInfo(String name, String ops) {
            this.name = name;
            this.ops = ops;

            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ops picks the action; a key not listed here makes the row do nothing when
                    // tapped.
                    switch (ops) {
                        case "set_account":
                            jump(AccountSetActivity.class);
                            break;
                        case "set_set_msg":
                            IotUniJumpManager.jumpMsgSet(SetActivity.this);
                            break;
                        case "set_app":
                            jump(AboutAppActivity.class);
                            break;
                        case "set_language":
                            jump(languageSetActivity.class);
                            break;
                        case "set_right":
                            jump(PermissionSetActivity.class);
                            break;
                        case "set_temp_unit":
                            IotBottomSheetDialog iotBottomSheetDialog = new IotBottomSheetDialog(SetActivity.this, new IotBottomSheetDialog.SheetLis() {
                                @Override
                                public void onSelect(Object object) {
                                    // The choice is matched by string equality against the same
                                    // resource strings put in units below. Example: picking the
                                    // sheshi text saves "1" and shows sheshi; picking the other
                                    // entry saves "2" and shows huashi.
                                    if (object.equals(getString(R.string.set_temp_unit_sheshi))) {
                                        userPresenter.saveTempUnit("1");
                                        tempUnitValue.setText(getString(R.string.set_temp_unit_sheshi));
                                    } else {
                                        userPresenter.saveTempUnit("2");
                                        tempUnitValue.setText(getString(R.string.set_temp_unit_huashi));
                                    }
                                }
                            });
                            List<String> units = new LinkedList<>();
                            units.add(getString(R.string.set_temp_unit_sheshi));
                            units.add(getString(R.string.set_temp_unit_huashi));
                            iotBottomSheetDialog.show(units);
                            break;
                    }

                }
            };
        }

        String ops;
        String value;
        View.OnClickListener onClickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set;
    }
}

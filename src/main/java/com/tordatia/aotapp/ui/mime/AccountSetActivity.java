/*
 * Account and security screen: it builds one row per action into view_set_group and gives each row
 * the listener its SetInfo made. A row's ops key decides where a tap goes: password and account
 * change open uni pages through IotUniJumpManager, and log off starts LogoffActivity.
 */
package com.tordatia.aotapp.ui.mime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.uni.IotUniJumpManager;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 账号与安全
 */
public class AccountSetActivity extends BaseIotActivity {

    @BindView(R.id.view_set_group)
    LinearLayout view_set_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.set_account));
    }

    @Override
    public void initParam() {
        initList();
    }

    private void initList() {
        // The order of this list is the order of the rows on screen.
        List<SetInfo> setInfos = new LinkedList<>();
        setInfos.add(new SetInfo(getString(R.string.set_account_password), "set_password"));
        setInfos.add(new SetInfo(getString(R.string.set_account_change), "set_change_account"));
        setInfos.add(new SetInfo(getString(R.string.set_account_zhuxiao), "set_log_off"));

        // Cleared first so a second call replaces the rows instead of adding a copy of each.
        view_set_group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (SetInfo setInfo : setInfos) {
            // Inflated without a parent; the row gets its width and height from params in addView
            // instead.
            View view = inflater.inflate(R.layout.item_set_set, null);
            view_set_group.addView(view, params);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(setInfo.name);
            view.setOnClickListener(setInfo.onClickListener);
        }
    }

    /**
     * Inner, not static, so its listener can reach AccountSetActivity.this for the jumps.
     */
    class SetInfo {
        private String name;
        /**
         * One of the three keys the switch below knows; any other value gives a row that ignores
         * taps.
         */
        String ops;
        View.OnClickListener onClickListener;

        public SetInfo(String name, String ops) {
            this.name = name;
            this.ops = ops;

            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ops here is the constructor's parameter, captured when the listener is made.
                    switch (ops) {
                        case "set_password":
                            IotUniJumpManager.jumpSetPassword(AccountSetActivity.this);
                            break;
                        case "set_change_account":
                            IotUniJumpManager.jumpChangeAccount(AccountSetActivity.this);
                            break;
                        case "set_log_off":
                            jump(LogoffActivity.class);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_set;
    }
}

/*
 * Account cancellation screen that keeps its button inactive for a countdown before the request
 * can be sent. initParam starts a Timer whose task posts each tick to the button's UI thread. Each
 * tick lowers count and updates the label, and at zero it stops the timer and gives the button its
 * final text and color. A click calls registerOut only once count has reached zero. The
 * presenter's onRegisterOut callback then opens a confirmation dialog whose OK logs out and
 * restarts at LoginActivity in a fresh task.
 */
package com.tordatia.aotapp.ui.mime;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.dialog.AskDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 注销
 */
public class LogoffActivity extends BaseIotActivity {

    private UserPresenter userPresenter;

    @BindView(R.id.btn_log_off)
    Button btn_log_off;

    /**
     * Created in initParam and cancelled either when the countdown ends or in onDestroy.
     */
    private Timer timer;
    @Override
    public int getLayout() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_account_zhuxiao));

        userPresenter = new UserPresenter(new UserPresenter.UserView() {
            @Override
            public void onRegisterOut() {
                doRegisterOut();
            }
        });
    }

    /**
     * Seconds left. It is changed only inside the Runnable posted to btn_log_off, and the click
     * handler checks it for <= 0.
     */
    private Integer count = 10;
    @Override
    public void initParam() {
        // The button background must be a GradientDrawable, or this cast throws.
        final GradientDrawable myShapeDrawable = (GradientDrawable) btn_log_off.getBackground();
        myShapeDrawable.setColor(getColor(R.color.grey));
        timer = new Timer();
        // Delay 0 and period 1000 ms: the first tick runs at once, turning 10 into 9, so 0 is
        // reached after about 9 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread; posting moves the count update and view
                // changes onto the UI thread.
                btn_log_off.post(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        if (count <= 0){
                            timer.cancel();
                            myShapeDrawable.setColor(getColor(R.color.grey));
                            btn_log_off.setText(getString(R.string.set_account_zhuxiao));
                            myShapeDrawable.setColor(getColor(R.color.main));

                        }else {
                            btn_log_off.setText(getString(R.string.set_account_zhuxiao) + " (" + count + ")");

                        }
                    }
                });
            }
        }, 0, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @OnClick({R.id.btn_log_off})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_log_off:
                // Clicks during the countdown are ignored.
                if (count <= 0)
                    userPresenter.registerOut();
                break;
        }
    }

    private void doRegisterOut(){
        AskDialog askDialog = new AskDialog(this,
                getString(R.string.tip_account_zhuxiao_title),
                getString(R.string.tip_account_zhuxiao));
        askDialog.setDialogLis(new AskDialog.DialogLis() {
            @Override
            public void onOk() {
                userPresenter.loginOut();

                Intent intent = new Intent(LogoffActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // Back from the login screen cannot return to the account pages.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        askDialog.show();
    }
}

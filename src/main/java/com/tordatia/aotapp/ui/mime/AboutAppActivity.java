/*
 * About screen: it takes its title from the set_app string and fills the app name and version
 * views that Butter Knife binds from activity_about_app.
 */
package com.tordatia.aotapp.ui.mime;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.tordatia.aotapp.BuildConfig;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;

/**
 * @Description: 关于
 */
public class AboutAppActivity extends BaseIotActivity {

    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.set_app));
    }

    @Override
    public void initParam() {
        tv_app_name.setText(getString(R.string.app_name));
        // about_version is a format string, and BuildConfig.VERSION_NAME fills its argument.
        tv_version.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_app;
    }
}

/*
 * Language screen: it lists every LanguageUtil.LanguageType as a row and marks the one iotApp
 * reports as current. A tap on another row switches iotApp to that language and restarts at
 * MainActivity.
 */
package com.tordatia.aotapp.ui.mime;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametix.sdyu_lib.adapter.utils.LanguageUtil;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.main.MainActivity;

/**
 * @Description: 语言设置
 */
public class languageSetActivity extends BaseIotActivity {

    /**
     * Rows are added here at runtime; the layout supplies only the container.
     */
    @BindView(R.id.view_set_group)
    LinearLayout view_set_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.set_language));
    }

    @Override
    public void initParam() {
        initList();
    }

    /**
     * One row per language; the one in use carries the mark.
     */
    private void initList() {
        view_set_group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows follow the enum's declaration order.
        for (LanguageUtil.LanguageType languageType : LanguageUtil.LanguageType.values()) {
            View view = inflater.inflate(R.layout.item_language, null);
            view_set_group.addView(view, params);
            TextView tv_main = view.findViewById(R.id.tv_main);
            tv_main.setText(getLanguageName(languageType));
            ImageView imgv_ops = view.findViewById(R.id.imgv_ops);
            // INVISIBLE keeps the mark's space in the row, so rows look alike whether or not they
            // are marked.
            imgv_ops.setVisibility(languageType == iotApp.getLanguageType() ? View.VISIBLE : View.INVISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // languageType is the loop variable, so each listener keeps its own row's
                    // language.
                    changeLanguage(languageType);
                }
            });
        }
    }

    /**
     * The screens already open keep the old language, so the task restarts at the main screen.
     */
    private void changeLanguage(LanguageUtil.LanguageType languageType) {
        // Tapping the current language does nothing, so no restart happens for it.
        if (languageType == iotApp.getLanguageType()) {
            return;
        }
        iotApp.setLanguage(languageType);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task and starts MainActivity as
        // the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        jump(intent);
        finish();
    }

    private String getLanguageName(LanguageUtil.LanguageType languageType) {
        switch (languageType) {
            case CHINESE_SIMPLIFIED:
                return getString(R.string.language_chinese_simplified);
            case ENGLISH:
                return getString(R.string.language_english);
        }
        // Types without a case above show their toString() text instead of a name from the app's
        // strings.
        return languageType.toString();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_language_set;
    }
}

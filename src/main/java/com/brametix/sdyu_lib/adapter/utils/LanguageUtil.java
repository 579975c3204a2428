package com.brametix.sdyu_lib.adapter.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {

    /**
     * The languages the app offers; the name is what gets stored.
     */
    public enum LanguageType {
        CHINESE_SIMPLIFIED(Locale.SIMPLIFIED_CHINESE),
        ENGLISH(Locale.ENGLISH);

        private final Locale locale;

        LanguageType(Locale locale) {
            this.locale = locale;
        }

        public Locale getLanguage() {
            return locale;
        }
    }

    /**
     * Switches the resources of context (and of everything sharing them) to locale.
     */
    public static void changeAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources use locale, for Activity.attachBaseContext.
     */
    public static Context attachBaseContext(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}

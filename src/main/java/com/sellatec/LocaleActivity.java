/*
 * On Android O and newer, applies the language stored in AppPreferences to the activity's context
 * before attaching it; on older versions the context passes through unchanged.
 */
package com.sellatec;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import app.locale.Language;

public class LocaleActivity extends Activity {

    @Override
    protected void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Language language = AppPreferences.getLanguage2(base);
            Locale locale = new Locale(language.getLocaleCode());
            // The locale is built from the language code alone, and it also replaces the JVM
            // default, so Locale-based formatting anywhere in the process follows it.
            Locale.setDefault(locale);

            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            base = base.createConfigurationContext(configuration);
        }

        super.attachBaseContext(base);
    }
}

/*
 * Reads the system locale from the context's resource configuration.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class MultiLanguageUtils {

    /** The first locale of the system configuration. */
    public static Locale getSystemLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the configuration holds a locale list; earlier versions hold a single locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale != null ? locale : Locale.getDefault();
    }
}

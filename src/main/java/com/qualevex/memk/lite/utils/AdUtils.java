/*
 * Limits ads to once a day using one timestamp in the private ad_pref preferences. needShowAd
 * compares the current time with the stored last show time, and setLastShowDate overwrites that
 * time with now.
 */
package com.qualevex.memk.lite.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.qualevex.memk.lite.MemkApp;

public class AdUtils {

    private static final String DEFAULT_PREFERENCE_LAST_SHOW_DATE = "last_show_date";

    private static final String DEFAULT_PREF_GROUP = "ad_pref";
    @SuppressLint("CommitPrefEdits")
    public static boolean needShowAd() {
        SharedPreferences prefs = MemkApp.getInstance().getSharedPreferences(DEFAULT_PREF_GROUP, Context.MODE_PRIVATE);

        long lastShowDate = prefs.getLong(DEFAULT_PREFERENCE_LAST_SHOW_DATE, 0);
        // One day in milliseconds, 86,400,000. A last show at time T gives true only after T +
        // 86,400,000; with no stored time, the default 0 makes the check true.
        long showInterval = 24 * 60 * 60 * 1000;

        return System.currentTimeMillis() > (lastShowDate + showInterval);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setLastShowDate() {
        SharedPreferences prefs = MemkApp.getInstance().getSharedPreferences(DEFAULT_PREF_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(DEFAULT_PREFERENCE_LAST_SHOW_DATE,
                System.currentTimeMillis());
        savePreferences(editor);
    }
    @SuppressLint("NewApi")
    private static void savePreferences(SharedPreferences.Editor editor) {
        if (editor != null) {
            // Below API 9 apply does not exist, so commit writes synchronously. Elsewhere apply
            // updates memory at once and writes to disk in the background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }


}

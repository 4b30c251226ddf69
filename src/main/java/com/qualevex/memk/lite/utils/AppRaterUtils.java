/*
 * Decides when to offer a rating prompt and opens the store page. launchRateActivity counts calls
 * and remembers the first call time in the app_rater preferences, then starts AppRateActivity once
 * both a call count and a day count are reached. setDontShow turns all of this off, setShowLater
 * moves the start time a day ahead, and rateApp opens the market link for this package.
 */
package com.qualevex.memk.lite.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.qualevex.memk.lite.MemkApp;
import com.qualevex.memk.lite.ui.AppRateActivity;

public class AppRaterUtils {
    private static final String DEFAULT_TARGET_URI = "market://details?id=";
    private static final String DEFAULT_PREF_GROUP = "app_rater";
    private static final String DEFAULT_PREFERENCE_FIRST_LAUNCH = "first_launch_time";
    private static final String DEFAULT_PREFERENCE_LAUNCH_COUNT = "launch_count";
    private static final String DEFAULT_PREFERENCE_DONT_SHOW = "flag_dont_show";

    @SuppressLint("CommitPrefEdits")
    public static void launchRateActivity(int days, int launches) {
        SharedPreferences prefs = MemkApp.getInstance().getSharedPreferences(DEFAULT_PREF_GROUP, Context.MODE_PRIVATE);
        // Once the don't-show flag is set, calls neither count nor prompt.
        if (!prefs.getBoolean(DEFAULT_PREFERENCE_DONT_SHOW, false)) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong(DEFAULT_PREFERENCE_LAUNCH_COUNT, 0) + 1;
            editor.putLong(DEFAULT_PREFERENCE_LAUNCH_COUNT, launch_count);

            // Get date of first launch
            long firstLaunchTime = prefs.getLong(DEFAULT_PREFERENCE_FIRST_LAUNCH, 0);
            // A stored 0 means no first time yet, so only the first counted call records it.
            if (firstLaunchTime == 0) {
                firstLaunchTime = System.currentTimeMillis();
                editor.putLong(DEFAULT_PREFERENCE_FIRST_LAUNCH, firstLaunchTime);
            }
            savePreferences(editor);
            // Show rate activity
            if (launch_count >= launches && System.currentTimeMillis()
                    >= (firstLaunchTime + (days * DateUtils.DAY_IN_MILLIS))) {
                Intent intent = new Intent(MemkApp.getInstance(), AppRateActivity.class);
                // NEW_TASK is needed because the start comes from the application context, not
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MemkApp.getInstance().startActivity(intent);
            }

        }
    }

    public static void rateApp() {
        Uri uri = Uri.parse(DEFAULT_TARGET_URI + MemkApp.getInstance().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MemkApp.getInstance().startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market scheme.
            Toast.makeText(MemkApp.getInstance().getApplicationContext(), "Couldn't launch the market",
                    Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public static void setDontShow() {
        SharedPreferences prefs = MemkApp.getInstance().getSharedPreferences(DEFAULT_PREF_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(DEFAULT_PREFERENCE_DONT_SHOW, true);
        savePreferences(editor);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setShowLater() {
        SharedPreferences prefs = MemkApp.getInstance().getSharedPreferences(DEFAULT_PREF_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Moves the first time to one day from now, so the next prompt waits days + 1 days from
        // this call. The launch count is kept, so only the date test holds the prompt back.
        editor.putLong(DEFAULT_PREFERENCE_FIRST_LAUNCH, System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        savePreferences(editor);
    }

    @SuppressLint("NewApi")
    private static void savePreferences(SharedPreferences.Editor editor) {
        if (editor != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

}

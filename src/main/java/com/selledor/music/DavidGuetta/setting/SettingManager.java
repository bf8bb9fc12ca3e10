/*
 * Stores the first-run flag in the app's default shared preferences; an unset flag reads as true,
 * so a fresh install counts as a first run.
 */
package com.selledor.music.DavidGuetta.setting;

import android.content.Context;
import android.preference.PreferenceManager;

public class SettingManager {

    private static final String KEY_FIRST_TIME = "first_time";

    public static void setFirstTime(Context mContext, boolean isFirstTime) {
        // commit writes at once, so a read right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(KEY_FIRST_TIME, isFirstTime).commit();
    }

    // True until the help screen has been opened once.
    public static boolean isFirstTime(Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(KEY_FIRST_TIME, true);
    }
}

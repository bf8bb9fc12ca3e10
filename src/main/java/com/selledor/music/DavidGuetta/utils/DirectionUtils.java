/*
 * Starts an activity with custom enter and exit animations, optionally finishing the caller; the
 * transition override must follow startActivity to apply to it.
 */
package com.selledor.music.DavidGuetta.utils;

import android.app.Activity;
import android.content.Intent;

public class DirectionUtils {

    public static void changeActivity(Activity mActivity, int enterAnim, int exitAnim, boolean isFinish, Intent mIntent) {
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(enterAnim, exitAnim);
        if (isFinish) {
            mActivity.finish();
        }
    }
}

/*
 * Debug logging that goes through only while the DEBUG constant is true.
 */
package com.selledor.music.DavidGuetta.utils;

import android.util.Log;

public class DBLog {

    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}

/*
 * Application class for the app. It extends MultiDexApplication for multidex support, and its
 * onCreate adds nothing beyond the superclass.
 */
package com.selledor.music.DavidGuetta;

import android.support.multidex.MultiDexApplication;

import com.selledor.music.DavidGuetta.constants.ICloudMusicPlayerConstants;

public class BlackPlayerApplication extends MultiDexApplication implements ICloudMusicPlayerConstants {

    protected static final String TAG = BlackPlayerApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

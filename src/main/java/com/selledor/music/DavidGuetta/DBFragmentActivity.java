/*
 * Gives each screen three sans-serif typefaces, a short toast helper and two ad entry points:
 * initStartApp starts the StartApp SDK and records that in isShowStartApp, and showIntertestialAds
 * builds a fresh interstitial only when a network is connected, loads it and shows it from the
 * load callback.
 */
package com.selledor.music.DavidGuetta;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selledor.music.DavidGuetta.utils.ApplicationUtils;
import com.startapp.android.publish.StartAppSDK;

/**
 * Base of every activity: the shared typefaces, toasts and ads. It leaves the window alone, so a
 * subclass may still request window features after super.onCreate.
 */
public class DBFragmentActivity extends FragmentActivity {

    protected Typeface mTypefaceNormal = Typeface.create("sans-serif", Typeface.NORMAL);

    protected Typeface mTypefaceLight = Typeface.create("sans-serif-light", Typeface.NORMAL);

    protected Typeface mTypefaceBold = Typeface.create("sans-serif", Typeface.BOLD);

    protected boolean isShowStartApp;

    /**
     * Replaced on each showIntertestialAds call made while online; stays null until such a call.
     */
    private InterstitialAd mInterstitialAd;

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void initStartApp() {
        StartAppSDK.init(this, "XXXXXXXXX");
        isShowStartApp = true;
    }

    public void showIntertestialAds() {
        if (ApplicationUtils.isOnline(this)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown from the load callback, so the ad appears as soon as it is ready and
                    // not before.
                    mInterstitialAd.show();
                }
            });
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}

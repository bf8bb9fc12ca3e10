/*
 * Converts dp to pixels by screen density, e.g. 10 dp at density 2.0 gives 20 px.
 */
package com.selledor.music.DavidGuetta.utils;

import android.content.Context;

public class ResolutionUtils {

    public static float convertDpToPixel(Context mContext, float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }
}

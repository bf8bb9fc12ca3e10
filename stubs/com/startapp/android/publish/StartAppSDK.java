// Stand-in for StartApp's SDK entry point: it starts nothing and reaches no ad server.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId) {
    }
}

// Stand-in for StartApp's banner view: an empty view that reaches no ad server.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {

    public Banner(Activity activity) {
        super(activity);
    }
}

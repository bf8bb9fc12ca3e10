package com.selledor.music.DavidGuetta;

import android.content.Intent;
import android.os.Bundle;

import com.selledor.music.DavidGuetta.setting.SettingManager;
import com.selledor.music.DavidGuetta.utils.DirectionUtils;

/**
 * The launcher: the first run goes on to the help screen, later runs show this plain screen.
 */
public class MainActivity extends DBFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SettingManager.isFirstTime(this)) {
            DirectionUtils.changeActivity(this, R.anim.slide_in_from_right, R.anim.slide_out_to_left, true, new Intent(this, HelpActivity.class));
            // Returning here skips setContentView. changeActivity has already finished this
            // activity, so its layout is never inflated.
            return;
        }
        setContentView(R.layout.activity_main);
    }
}

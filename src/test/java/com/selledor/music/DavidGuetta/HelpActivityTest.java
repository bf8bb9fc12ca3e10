/*
 * Runs the help screen under Robolectric with the "auto" extra and checks that opening it clears
 * the first-run flag, that the pager and its row of dots each have one entry per help image, that
 * the current page's dot uses circle_main and the rest circle_grey as the page changes, and that
 * both the start button and the back key open MainActivity with "auto" set and finish the help
 * screen.
 */
package com.selledor.music.DavidGuetta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selledor.music.DavidGuetta.constants.ICloudMusicPlayerConstants;
import com.selledor.music.DavidGuetta.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest implements ICloudMusicPlayerConstants {

    private HelpActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("auto", true);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    private static int drawnFrom(View view) {
        // Dots are told apart by the resource their background drawable was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void assertWentHome(HelpActivity help) {
        Intent home = shadowOf(help).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("auto", false));
        assertTrue(help.isFinishing());
    }

    @Test
    public void pagesAndDotsFollowTheImagesAndStartOrBackGoHome() {
        HelpActivity help = open();
        assertFalse(SettingManager.isFirstTime(help));
        ViewPager pager = (ViewPager) help.findViewById(R.id.view_pager);
        LinearLayout dots = (LinearLayout) help.findViewById(R.id.layout_page);
        assertEquals(HELP_IMAGES_RESOURCE.length, pager.getAdapter().getCount());
        assertEquals(HELP_IMAGES_RESOURCE.length, dots.getChildCount());
        // A pager child is a container whose first child is the page's ImageView, so its drawable
        // shows which image page 0 holds.
        ImageView page = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        assertEquals(HELP_IMAGES_RESOURCE[0], shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.circle_main, drawnFrom(dots.getChildAt(0)));
        assertEquals(R.drawable.circle_grey, drawnFrom(dots.getChildAt(1)));

        pager.setCurrentItem(1);
        assertEquals(R.drawable.circle_grey, drawnFrom(dots.getChildAt(0)));
        assertEquals(R.drawable.circle_main, drawnFrom(dots.getChildAt(1)));

        help.findViewById(R.id.btn_start).performClick();
        assertWentHome(help);

        // A fresh screen, since the first one is already finishing.
        help = open();
        // True means the activity consumed the back key instead of letting the default back
        // handling run.
        assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertWentHome(help);
    }
}

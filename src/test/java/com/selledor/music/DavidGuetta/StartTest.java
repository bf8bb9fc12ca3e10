/*
 * Reads the launcher activity from the manifest's launch intent rather than naming it, then checks
 * that the first run starts HelpActivity with the slide-in and slide-out animations and finishes
 * the launcher, and that once the first-run flag is cleared the launcher starts nothing, stays
 * open and shows a TextView with the app name as its content.
 */
package com.selledor.music.DavidGuetta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selledor.music.DavidGuetta.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as Android does: the launcher intent that the manifest names, on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHelpOnFirstRunThenItsOwnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fails fast if the manifest names a different application class.
        assertTrue(app instanceof BlackPlayerApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loading the class by name lets the same test follow whatever activity the manifest marks
        // as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowActivity shadow = shadowOf(first);
        assertEquals(HelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slide_in_from_right, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_to_left, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(first.isFinishing());

        // Clears the flag directly, as if the help screen had been seen.
        SettingManager.setFirstTime(app, false);
        Activity later = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertFalse(later.isFinishing());
        ViewGroup content = later.findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
    }
}

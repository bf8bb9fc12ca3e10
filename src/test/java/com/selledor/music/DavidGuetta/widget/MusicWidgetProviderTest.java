/*
 * Places two home-screen widgets through Robolectric's widget manager and checks what
 * MusicWidgetProvider draws: after the system update every widget shows no song, the play icon,
 * the default picture, visible buttons and a hidden progress bar; after updateWidget with a track
 * it shows "title - user", or "Unknown" for an empty user, and the loading state; its buttons
 * broadcast the toggle, next and previous actions, and the picture opens MainActivity with the
 * track id.
 */
package com.selledor.music.DavidGuetta.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledor.music.DavidGuetta.MainActivity;
import com.selledor.music.DavidGuetta.R;
import com.selledor.music.DavidGuetta.cloundsound.SoundCloundDataMng;
import com.selledor.music.DavidGuetta.cloundsound.object.TrackObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicWidgetProviderTest {

    private Application app;

    private AppWidgetManager manager;

    private int[] ids;

    @Before
    public void placeTwoWidgets() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // The track slot is a shared singleton, so it is reset here to keep a track from an
        // earlier test from showing up.
        SoundCloundDataMng.getInstance().setCurrentTrackObject(null);
        // createWidgets runs the provider's update for both new ids, which is what the first test
        // inspects.
        ids = shadowOf(manager).createWidgets(MusicWidgetProvider.class, R.layout.layout_widget, 2);
    }

    private View widget(int index) {
        // Returns the view last drawn from the RemoteViews for that widget id.
        return shadowOf(manager).getViewFor(ids[index]);
    }

    private String song(int index) {
        return ((TextView) widget(index).findViewById(R.id.tv_song)).getText().toString();
    }

    private int image(int index, int id) {
        // Icons are identified by the drawable resource they were created from.
        return shadowOf(((ImageView) widget(index).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertVisibility(int index, int buttons, int progress) {
        assertEquals(buttons, widget(index).findViewById(R.id.btn_play).getVisibility());
        assertEquals(buttons, widget(index).findViewById(R.id.btn_next).getVisibility());
        assertEquals(buttons, widget(index).findViewById(R.id.btn_prev).getVisibility());
        assertEquals(progress, widget(index).findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void theSystemUpdateDrawsEveryWidgetStopped() {
        for (int index = 0; index < ids.length; index++) {
            assertEquals("", song(index));
            assertEquals(R.drawable.ic_play_arrow_white_36dp, image(index, R.id.btn_play));
            assertEquals(R.drawable.ic_music_default, image(index, R.id.img_play));
            assertVisibility(index, View.VISIBLE, View.INVISIBLE);
        }
    }

    @Test
    public void anUpdateDrawsTheTrackWhileLoadingAndTheButtonsSendTheirActions() {
        SoundCloundDataMng.getInstance().setCurrentTrackObject(new TrackObject(42, "Song", "Artist"));
        Bitmap artwork = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // With both flags true the widget shows the pause icon, hides the three buttons and shows
        // the progress bar, as the checks below expect.
        MusicWidgetProvider.updateWidget(app, manager, ids, true, true, artwork);
        assertEquals("Song - Artist", song(1));
        assertEquals(R.drawable.ic_pause_white_36dp, image(1, R.id.btn_play));
        assertVisibility(1, View.INVISIBLE, View.VISIBLE);

        SoundCloundDataMng.getInstance().setCurrentTrackObject(new TrackObject(42, "Song", ""));
        // This overload takes a drawable resource id in place of a bitmap for the picture.
        MusicWidgetProvider.updateWidget(app, manager, ids, false, false, R.drawable.ic_music_default);
        // An empty user name is replaced by "Unknown".
        assertEquals("Song - Unknown", song(0));

        widget(0).findViewById(R.id.btn_play).performClick();
        widget(0).findViewById(R.id.btn_next).performClick();
        widget(0).findViewById(R.id.btn_prev).performClick();
        // Broadcasts are listed in send order, so indexes 0 to 2 match the three clicks.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.example.hitplayer.action.TOGGLE_PLAYBACK", sent.get(0).getAction());
        assertEquals("com.example.hitplayer.action.NEXT", sent.get(1).getAction());
        assertEquals("com.example.hitplayer.action.PREVIOUS", sent.get(2).getAction());

        widget(0).findViewById(R.id.img_play).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The track's id, 42, rides along as the song_id extra.
        assertEquals(42, opened.getLongExtra("song_id", 0));
    }
}

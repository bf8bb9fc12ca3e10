/*
 * Opens the local player with ACTION_VIEW intents for an MP3 path whose media info Robolectric
 * supplies, and checks the shown name, duration, elapsed time, seek bar and play/pause icon, the
 * early exit on a non-audio type, null data or no action, the error toast and exit when the file
 * cannot be opened, and that the ad area holds a banner online and is hidden offline.
 */
package com.selledor.music.DavidGuetta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayLocalActivityTest {

    /**
     * The %20 makes the shown name prove the file name is URL-decoded, to "My Song.mp3".
     */
    private static final Uri SONG = Uri.parse("file:///sdcard/Music/My%20Song.mp3");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What a device's decoder would report for the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, SONG), new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    private PlayLocalActivity open(String type, Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(data, type);
        // setup runs create, start and resume, so playback begins as in a real launch.
        return Robolectric.buildActivity(PlayLocalActivity.class, intent).setup().get();
    }

    private static String text(PlayLocalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(PlayLocalActivity activity) {
        return shadowOf(activity.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId();
    }

    @Test
    public void playsTheFileWithNameTimesSeekBarAndPlayPause() {
        PlayLocalActivity activity = open("audio/mpeg", SONG);
        assertEquals("My Song.mp3", text(activity, R.id.tv_songs));
        // 125000 ms is 125 s, shown as 2 min 5 s.
        assertEquals("02:05", text(activity, R.id.tv_duration));
        // The pause icon means playback has already started on open.
        assertEquals(R.drawable.ic_pause, background(activity));

        // The labels follow the position once a second, from a second after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("00:10", text(activity, R.id.tv_current_time));
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
        // Progress is a percentage of the duration: 10000 ms of 125000 ms is 8.
        assertEquals(8, seekBar.getProgress());

        activity.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.ic_play, background(activity));
        // Paused, the position stays where the user's seek puts it: 50% of 125000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 62500 ms is 62.5 s, shown truncated to 01:02.
        assertEquals("01:02", text(activity, R.id.tv_current_time));
        assertEquals(50, seekBar.getProgress());
    }

    @Test
    public void closesAtOnceWithoutAudioTypeOrData() {
        // Type "video/mp4" is not audio, so the activity finishes though the file is valid.
        assertTrue(open("video/mp4", SONG).isFinishing());
        assertTrue(open("audio/mpeg", null).isFinishing());
        // An explicit start with no action has nothing to play either.
        Intent noAction = new Intent(app, PlayLocalActivity.class);
        assertTrue(Robolectric.buildActivity(PlayLocalActivity.class, noAction).setup().get().isFinishing());
    }

    @Test
    public void aFileThePlayerCannotOpenShowsTheErrorAndCloses() {
        // Makes opening this data source throw, taking the player's error path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, SONG), new IOException("unreadable"));
        assertTrue(open("audio/mpeg", SONG).isFinishing());
        assertEquals(app.getString(R.string.info_playing_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdAreaHoldsABannerOnlineAndIsHiddenOffline() {
        ViewGroup online = (ViewGroup) open("audio/mpeg", SONG).findViewById(R.id.layout_ad);
        assertTrue(online.getChildAt(0) instanceof AdView);

        // With no active network isOnline is false, so the ad area is hidden while the activity
        // stays open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlayLocalActivity offline = open("audio/mpeg", SONG);
        assertFalse(offline.isFinishing());
        assertEquals(View.GONE, offline.findViewById(R.id.layout_ad).getVisibility());
    }

    @Test
    public void fileNameIsTheTextAfterTheLastSlashAndBeforeTheQuery() {
        // From "a/b/song.mp3?x=1": after the last slash is "song.mp3?x=1", and cutting at "?"
        // leaves "song.mp3".
        assertEquals("song.mp3", PlayLocalActivity.getFileNameFromUrl("a/b/song.mp3?x=1"));
    }
}

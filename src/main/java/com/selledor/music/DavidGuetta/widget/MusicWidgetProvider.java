/*
 * Renders the player's home-screen widget: the current track's title and artist, play/pause, next
 * and previous buttons, an artwork area that opens MainActivity, and a progress bar shown while
 * loading. The system calls onUpdate, which draws a default artwork through the resource-id
 * overload of updateWidget. Other code can call either static updateWidget overload directly,
 * passing the playing and loading state and artwork as a Bitmap or a drawable id. Both overloads
 * read the current track from the SoundCloundDataMng singleton at call time, build a new
 * RemoteViews for each widget id and push it through AppWidgetManager.
 */
package com.selledor.music.DavidGuetta.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.selledor.music.DavidGuetta.MainActivity;
import com.selledor.music.DavidGuetta.R;
import com.selledor.music.DavidGuetta.cloundsound.SoundCloundDataMng;
import com.selledor.music.DavidGuetta.cloundsound.object.TrackObject;
import com.selledor.music.DavidGuetta.constants.ICloudMusicPlayerConstants;
import com.selledor.music.DavidGuetta.playerservice.IMusicConstant;
import com.selledor.music.DavidGuetta.utils.StringUtils;

public class MusicWidgetProvider extends AppWidgetProvider implements
        ICloudMusicPlayerConstants, IMusicConstant {
    public static final String TAG = MusicWidgetProvider.class.getSimpleName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // R.drawable.ic_music_default is an int, so this resolves to the resource-id overload. The
        // widget therefore first appears as not playing, not loading, with the default artwork.
        updateWidget(context, appWidgetManager, appWidgetIds, false, false, R.drawable.ic_music_default);
    }

    /**
     * Bitmap variant, for artwork that is already decoded rather than packaged as a resource.
     * Apart from the artwork call near the end, its steps match the int overload below, so any
     * change to the layout wiring must be made in both.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, boolean isPlaying, boolean isLoading, Bitmap bitmap) {
        // The track is read once per call, so every widget id in the array shows the same track
        // even if the singleton changes mid-loop; a null track blanks the title text.
        TrackObject track = SoundCloundDataMng.getInstance().getCurrentTrackObject();
        String packageName = context.getPackageName();
        // An empty array skips the loop and updates nothing; a null array throws
        // NullPointerException here.
        final int N = appWidgetIds.length;
        // Perform the operation for all widgets that have been placed
        if (N > 0) {
            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];

                // Each widget gets a freshly built RemoteViews, and updateAppWidget replaces the
                // whole view state. That is why every text, image, click target and visibility is
                // set again on each call, not just the ones that changed.
                RemoteViews views = new RemoteViews(packageName, R.layout.layout_widget);

                // update infor of Track Object
                if (track != null) {
                    // An empty username falls back to the title_unknown string, so a title of
                    // "Intro" with no username shows as "Intro - " followed by that string.
                    String userName = (StringUtils.isEmptyString(track.getUsername())) ? context
                            .getString(R.string.title_unknown) : track.getUsername();
                    views.setTextViewText(R.id.tv_song, track.getTitle() + " - " + userName);
                } else {
                    views.setTextViewText(R.id.tv_song, "");
                }

                // update image
                views.setImageViewResource(R.id.btn_play,
                        isPlaying ? R.drawable.ic_pause_white_36dp
                                : R.drawable.ic_play_arrow_white_36dp);

                Intent intent = new Intent("com.example.hitplayer.action.TOGGLE_PLAYBACK");
                // All three broadcasts use request code 100, but their actions differ, so they
                // remain three separate PendingIntents. Flags 0 reuse an existing matching one
                // unchanged, which works because these intents carry no extras.
                PendingIntent pi = PendingIntent.getBroadcast(context, 100, intent, 0);
                views.setOnClickPendingIntent(R.id.btn_play, pi);

                intent = new Intent("com.example.hitplayer.action.NEXT");
                pi = PendingIntent.getBroadcast(context, 100, intent, 0);
                views.setOnClickPendingIntent(R.id.btn_next, pi);

                intent = new Intent("com.example.hitplayer.action.PREVIOUS");
                pi = PendingIntent.getBroadcast(context, 100, intent, 0);
                views.setOnClickPendingIntent(R.id.btn_prev, pi);

                // The explicit MainActivity intent only carries "song_id" when a track exists, so
                // the artwork click can tell the activity which song to open.
                intent = new Intent(context, MainActivity.class);
                if (track != null) {
                    intent.putExtra("song_id", track.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // FLAG_UPDATE_CURRENT puts this update's extras into the activity PendingIntent
                // with request code 100, so the "song_id" extra always reflects the track current
                // at this update; cancelling it instead would leave the widgets drawn before the
                // last one with a dead artwork click.
                pi = PendingIntent.getActivity(context, 100, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.img_play, pi);
                // The artwork comes from the caller's bitmap and is packed into the RemoteViews
                // sent to the widget host.
                views.setImageViewBitmap(R.id.img_play, bitmap);

                // hide buttons while loading
                views.setViewVisibility(R.id.btn_play,
                        isLoading ? View.INVISIBLE : View.VISIBLE);
                // Next and previous are hidden together with play, so none of the transport
                // buttons can be pressed while loading.
                views.setViewVisibility(R.id.btn_next,
                        isLoading ? View.INVISIBLE : View.VISIBLE);
                views.setViewVisibility(R.id.btn_prev,
                        isLoading ? View.INVISIBLE : View.VISIBLE);

                // show progress bar while loading
                views.setViewVisibility(R.id.progressBar1,
                        isLoading ? View.VISIBLE : View.INVISIBLE);

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Resource-id variant, used by onUpdate; it differs from the Bitmap overload only in setting
     * the artwork from a drawable id.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds, boolean isPlaying, boolean isLoading, int resImage) {
        TrackObject track = SoundCloundDataMng.getInstance().getCurrentTrackObject();
        String packageName = context.getPackageName();
        final int N = appWidgetIds.length;
        // Perform the operation for all widgets that have been placed
        if (N > 0) {
            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];
                // The appWidgetId is a unique id assigned to all widgets
                // placed on the home screen.

                RemoteViews views = new RemoteViews(packageName, R.layout.layout_widget);

                // update infor of Track Object
                if (track != null) {
                    String userName = (StringUtils.isEmptyString(track.getUsername())) ? context
                            .getString(R.string.title_unknown) : track.getUsername();
                    views.setTextViewText(R.id.tv_song, track.getTitle() + " - " + userName);
                } else {
                    views.setTextViewText(R.id.tv_song, "");
                }

                // update image
                views.setImageViewResource(R.id.btn_play,
                        isPlaying ? R.drawable.ic_pause_white_36dp
                                : R.drawable.ic_play_arrow_white_36dp);

                Intent intent = new Intent("com.example.hitplayer.action.TOGGLE_PLAYBACK");
                PendingIntent pi = PendingIntent.getBroadcast(context, 100, intent, 0);
                views.setOnClickPendingIntent(R.id.btn_play, pi);

                intent = new Intent("com.example.hitplayer.action.NEXT");
                pi = PendingIntent.getBroadcast(context, 100, intent, 0);
                views.setOnClickPendingIntent(R.id.btn_next, pi);

                intent = new Intent("com.example.hitplayer.action.PREVIOUS");
                pi = PendingIntent.getBroadcast(context, 100, intent, 0);
                views.setOnClickPendingIntent(R.id.btn_prev, pi);

                intent = new Intent(context, MainActivity.class);
                if (track != null) {
                    intent.putExtra("song_id", track.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Same request code and FLAG_UPDATE_CURRENT as the Bitmap overload, so whichever
                // overload ran last decides the "song_id" delivered by every widget's artwork
                // click.
                pi = PendingIntent.getActivity(context, 100, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.img_play, pi);
                // resImage must be a drawable resource id from this package, since the widget host
                // resolves it against packageName.
                views.setImageViewResource(R.id.img_play, resImage);

                // hide buttons while loading
                views.setViewVisibility(R.id.btn_play,
                        isLoading ? View.INVISIBLE : View.VISIBLE);
                views.setViewVisibility(R.id.btn_next,
                        isLoading ? View.INVISIBLE : View.VISIBLE);
                views.setViewVisibility(R.id.btn_prev,
                        isLoading ? View.INVISIBLE : View.VISIBLE);

                // show progress bar while loading
                views.setViewVisibility(R.id.progressBar1,
                        isLoading ? View.VISIBLE : View.INVISIBLE);

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Only delegates to the base class; no per-widget state is kept here, so removing a widget
     * needs no cleanup.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Only delegates to the base class; nothing is started or stopped when the first widget is
     * added or the last one is removed.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }
}

/*
 * Plays a single audio file handed over with an ACTION_VIEW intent whose MIME type starts with
 * "audio/". It offers play/pause, a 0–100 seek bar, elapsed and total time labels, and a banner
 * ad. onCreate checks the intent, binds the views, sets the title from the intent's data string
 * and calls startPlayer, which prepares a MediaPlayer synchronously. Once prepared, onPrepared
 * starts playback, fills in the duration and starts a one-second Handler loop that updates the
 * time label and seek bar until the position reaches the duration. The activity listens for clicks
 * and for the player's prepared, error and completion events, and onDestroy stops and releases the
 * player and drops pending Handler callbacks.
 */
package com.selledor.music.DavidGuetta;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selledor.music.DavidGuetta.utils.ApplicationUtils;
import com.selledor.music.DavidGuetta.utils.DBLog;
import com.selledor.music.DavidGuetta.utils.StringUtils;
import com.startapp.android.publish.banner.Banner;

import java.io.IOException;

public class PlayLocalActivity extends DBFragmentActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static final String TAG = PlayLocalActivity.class.getSimpleName();

    private TextView mTvCurrentTime;

    private TextView mTvDuration;

    private TextView mTvSongs;

    private Button mBtnPlay;

    private SeekBar mSeekBar;

    private MediaPlayer mMediaPlayer;

    private Uri mUriData;

    private String mStringPath;

    private Handler mHandler = new Handler();

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_local_track);
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // Only ACTION_VIEW starts are checked; any other action leaves mUriData null, so
            // setUpNameFile shows the unknown title and startPlayer fails.
            if (Intent.ACTION_VIEW.equals(action)) {
                // A view intent without an audio type, or without data, closes the activity before
                // any view is set up.
                if (type != null && type.startsWith("audio/")) {
                    mUriData = intent.getData();
                    mStringPath = intent.getDataString();
                    DBLog.d(TAG, "===========>mUriData");
                    if (mUriData == null) {
                        finish();
                        return;
                    }
                } else {
                    finish();
                    return;
                }
            }

          boolean enableStartApp = false;
          if (enableStartApp) {
            initStartApp();
          }
          showIntertestialAds();

            // Set typeface
            mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
            mTvCurrentTime.setTypeface(mTypefaceLight);
            mTvCurrentTime.setText("00:00");

            mTvDuration = (TextView) findViewById(R.id.tv_duration);
            mTvDuration.setTypeface(mTypefaceLight);
            mTvDuration.setText("00:00");

            mTvSongs = (TextView) findViewById(R.id.tv_songs);
            mTvSongs.setTypeface(mTypefaceBold);

            mBtnPlay = (Button) findViewById(R.id.btn_play);
            mBtnPlay.setOnClickListener(this);

            mSeekBar = (SeekBar) findViewById(R.id.seekBar1);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // The seek bar runs from 0 to 100, so progress is scaled by the duration.
                        // For example, progress 25 on a 200000 ms track gives 50000 ms. The
                        // fromUser check keeps setProgress calls from the position loop from
                        // triggering seeks.
                        int currentPos = (int) (mMediaPlayer.getDuration() * progress/100.0f);
                        DBLog.d(TAG, "=================>currentPos="+currentPos);
                        seekAudio(currentPos);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            setUpNameFile();

            setUpLayoutAdmob();

            startPlayer();
        } else {
            finish();
        }

    }


    /**
     * Any exception from seeking, such as one thrown in a wrong player state, is printed and
     * otherwise ignored.
     */
    protected void seekAudio(int currentPos) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(currentPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, the ad container is hidden. Online, isShowStartApp from the base activity picks
     * between an AdMob smart banner and a horizontally centered StartApp banner.
     */
    private void setUpLayoutAdmob() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
        boolean useAdmob = true;
        if (useAdmob) {
            if (ApplicationUtils.isOnline(this)) {
                if (!isShowStartApp) {
                    Log.d(TAG, "=====>show admob");
                    adView = new AdView(this);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    adView.setAdSize(AdSize.SMART_BANNER);
                    layout.addView(adView);
                    AdRequest mAdRequest = new AdRequest.Builder().build();
                    adView.loadAd(mAdRequest);
                } else {
                    Log.d(TAG, "=====>show start app");
                    Banner mBanner = new Banner(this);
                    RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mBanner.setLayoutParams(mLayoutParams);
                    layout.addView(mBanner);
                }
            } else
                layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void setUpNameFile() {
        if (mUriData == null) {
            mTvSongs.setText(R.string.title_unknown);
        } else {
            try {
                // The name is taken from the raw data string rather than the Uri, and a null
                // result, an empty result or an exception all fall back to the unknown title.
                String fileName = getFileNameFromUrl(mStringPath);
                if (!StringUtils.isEmptyString(fileName)) {
                    mTvSongs.setText(StringUtils.urlDecodeString(fileName));
                } else {
                    mTvSongs.setText(R.string.title_unknown);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTvSongs.setText(R.string.title_unknown);
            }
        }
    }

    public static String getFileNameFromUrl(String url) {
        String filename;
        int index = url.lastIndexOf('?');
        if (index > 1) {
            filename = url.substring(url.lastIndexOf('/') + 1, index);
        } else {
            filename = url.substring(url.lastIndexOf('/') + 1);
        }
        return filename;
    }

    private void startPlayer() {
        try {
            mMediaPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running so playback continues with the screen off.
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setDataSource(this, mUriData);
            // prepare blocks the calling thread until the source is ready. Each failure below
            // shows the same error toast and closes the activity.
            mMediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showToast(R.string.info_playing_error);
            finish();
        } catch (SecurityException e) {
            e.printStackTrace();
            showToast(R.string.info_playing_error);
            finish();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showToast(R.string.info_playing_error);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            showToast(R.string.info_playing_error);
            finish();
        } catch (NullPointerException e) {
            // setDataSource throws this for a start without ACTION_VIEW, which leaves no URI.
            e.printStackTrace();
            showToast(R.string.info_playing_error);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCatch = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCatch = true;
            // Back simply closes the player, and onDestroy then releases it.
            finish();
        } else {
            isCatch = super.onKeyDown(keyCode, event);
        }
        return isCatch;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the callbacks are cleared, so a tick that still runs finds
        // mMediaPlayer null and does nothing.
        onDestroyMedia();
        // Drops any pending position update so none runs after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
    }

    private void onDestroyMedia() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // stop throws after a failed prepare or an error; the player is released all the same.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                // The button shows the pause icon while playing and the play icon while paused or
                // stopped.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        mBtnPlay.setBackgroundResource(R.drawable.ic_play);
                    } else {
                        mBtnPlay.setBackgroundResource(R.drawable.ic_pause);
                        mMediaPlayer.start();
                        // The position loop ends with the track, so a play after the end starts it
                        // again; the old one, if still running, is dropped first.
                        mHandler.removeCallbacksAndMessages(null);
                        startUpdatePosition();
                    }
                }
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the icon is reset; a later press on play restarts the player and the position loop.
        mBtnPlay.setBackgroundResource(R.drawable.ic_play);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion, which resets the play icon.
        showToast(R.string.info_playing_error);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback as soon as the source is ready, without waiting for the user.
        mMediaPlayer.start();
        mBtnPlay.setBackgroundResource(R.drawable.ic_pause);
        setUpInfo();
        startUpdatePosition();
    }

    private void setUpInfo() {
        // The duration in milliseconds becomes zero-padded mm:ss. For example, 185000 ms is 185 s,
        // which gives "03:05". Tracks of 100 minutes or more show three minute digits.
        long duration = mMediaPlayer.getDuration();
        duration /= 1000;
        String minute = String.valueOf((int) (duration / 60));
        String seconds = String.valueOf((int) (duration % 60));
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        if (seconds.length() < 2) {
            seconds = "0" + seconds;
        }
        mTvDuration.setText(minute + ":" + seconds);
        mTvCurrentTime.setText("00:00");
    }

    private void startUpdatePosition() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop reschedules itself every 1000 ms on the Handler only while the position
                // is below the duration, so it stops on its own near the end of the track.
                if (mMediaPlayer != null) {
                    int currentPos = mMediaPlayer.getCurrentPosition();
                    if (currentPos < mMediaPlayer.getDuration()) {
                        setUpPosition(currentPos);
                        startUpdatePosition();
                    }
                }
            }
        }, 1000);
    }

    private void setUpPosition(int currentPos) {
        // A position of 0 leaves the labels and bar as they are. Otherwise the percent is position
        // over duration; for example, 50000 of 200000 ms sets the bar to 25.
        if (currentPos > 0) {
            long duration = currentPos;
            duration /= 1000;
            String minute = String.valueOf((int) (duration / 60));
            String seconds = String.valueOf((int) (duration % 60));
            if (minute.length() < 2) {
                minute = "0" + minute;
            }
            if (seconds.length() < 2) {
                seconds = "0" + seconds;
            }
            mTvCurrentTime.setText(minute + ":" + seconds);
            int percent = (int) (currentPos / (float) mMediaPlayer.getDuration() * 100.0f);
            mSeekBar.setProgress(percent);
        }
    }
}

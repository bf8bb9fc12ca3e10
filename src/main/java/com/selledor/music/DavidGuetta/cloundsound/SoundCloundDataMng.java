/*
 * Keeps one process-wide slot for the current track, reached through getInstance, so any code that
 * calls it reads the track last set.
 */
package com.selledor.music.DavidGuetta.cloundsound;

import com.selledor.music.DavidGuetta.cloundsound.object.TrackObject;

/**
 * Holds the track the player is on; null until a player sets one.
 */
public class SoundCloundDataMng {

    private static SoundCloundDataMng instance;

    private TrackObject mCurrentTrackObject;

    public static SoundCloundDataMng getInstance() {
        // Created on first use; later calls return the same object.
        if (instance == null) {
            instance = new SoundCloundDataMng();
        }
        return instance;
    }

    public TrackObject getCurrentTrackObject() {
        return mCurrentTrackObject;
    }

    public void setCurrentTrackObject(TrackObject mCurrentTrackObject) {
        this.mCurrentTrackObject = mCurrentTrackObject;
    }
}

/*
 * Immutable record of one track: its numeric id, title and user name, set once in the constructor
 * and read through getters.
 */
package com.selledor.music.DavidGuetta.cloundsound.object;

public class TrackObject {

    private long id;

    private String title;

    private String username;

    public TrackObject(long id, String title, String username) {
        this.id = id;
        this.title = title;
        this.username = username;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }
}

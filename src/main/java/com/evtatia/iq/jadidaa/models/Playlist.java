/*
 * An immutable pair of a playlist row's id and name, built by TrackDal from query rows or fresh
 * inserts.
 */
package com.evtatia.iq.jadidaa.models;

/**
 * A stored playlist: its row id and name.
 */
public class Playlist {
    private long id;
    private String name;

    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

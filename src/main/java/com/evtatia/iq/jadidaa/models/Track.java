/*
 * A mutable holder of a track's title and raw resource id; list rows show toString, while playback
 * and storage use the raw id.
 */
package com.evtatia.iq.jadidaa.models;

/**
 * A bundled track: its title and the id of its raw audio resource.
 */
public class Track {
    private String title;
    private int rawId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRawId() {
        return rawId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    // The list's rows show the title.
    @Override
    public String toString() {
        return title;
    }
}

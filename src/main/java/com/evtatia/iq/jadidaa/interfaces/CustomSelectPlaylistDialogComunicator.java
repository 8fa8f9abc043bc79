/*
 * Implemented by the activity hosting CustomSelectPlaylistDialog, which casts its activity to this
 * type on OK and calls it.
 */
package com.evtatia.iq.jadidaa.interfaces;

import com.evtatia.iq.jadidaa.models.Playlist;
import com.evtatia.iq.jadidaa.models.Track;

import java.util.ArrayList;

/**
 * Takes the playlists chosen in the select-playlist dialog.
 */
public interface CustomSelectPlaylistDialogComunicator {
    void addTrackToPlaylist(Track track, ArrayList<Playlist> playlists);
}

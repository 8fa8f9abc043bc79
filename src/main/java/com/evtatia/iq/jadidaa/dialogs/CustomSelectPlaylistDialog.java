/*
 * Asks which stored playlists a track should join, and optionally takes a name for a new one.
 * onCreateDialog reads the playlists once and shows their names as tickable items above a text
 * field. On OK it collects the ticked playlists in list order, creates the named one if there is a
 * name, and passes them all with track to the hosting activity. That activity must implement
 * CustomSelectPlaylistDialogComunicator.
 */
package com.evtatia.iq.jadidaa.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.evtatia.iq.jadidaa.dals.TrackDal;
import com.evtatia.iq.jadidaa.interfaces.CustomSelectPlaylistDialogComunicator;
import com.evtatia.iq.jadidaa.models.Playlist;
import com.evtatia.iq.jadidaa.models.Track;

import java.util.ArrayList;

/**
 * Lists the stored playlists to tick and a field to name a new one; OK hands the chosen ones to the
 * activity.
 */
public class CustomSelectPlaylistDialog extends DialogFragment {
    /**
     * Set by the caller before show; the dialog only passes it on.
     */
    public Track track;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TrackDal trackDal = new TrackDal(getActivity());
        ArrayList<Playlist> playlists = trackDal.getPlaylists();
        // Indexed in parallel with playlists; the multi-choice listener keeps it in step with the
        // ticks.
        boolean[] checked = new boolean[playlists.size()];
        EditText name = new EditText(getActivity());
        name.setHint("New playlist");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Add to playlists")
                .setMultiChoiceItems(playlists.stream().map(Playlist::getName).toArray(String[]::new), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<Playlist> chosen = new ArrayList<Playlist>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            chosen.add(playlists.get(i));
                        }
                    }
                    // An empty field adds no playlist, but any non-empty text, even spaces,
                    // creates one.
                    if (name.length() > 0) {
                        chosen.add(trackDal.insertPlaylist(name.getText().toString()));
                    }
                    trackDal.close();
                    ((CustomSelectPlaylistDialogComunicator) getActivity()).addTrackToPlaylist(track, chosen);
                })
                .create();
    }
}

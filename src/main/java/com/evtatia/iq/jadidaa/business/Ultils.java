/*
 * Binds a track list to a ListView and keeps one MediaPlayer shared by every such list. A tap
 * plays that row and chains through the rows after it. A long press opens
 * CustomSelectPlaylistDialog for the row's track. Because the player is static, starting any track
 * releases whatever any list was playing.
 */
package com.evtatia.iq.jadidaa.business;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtatia.iq.jadidaa.dialogs.CustomSelectPlaylistDialog;
import com.evtatia.iq.jadidaa.models.Track;

import java.util.ArrayList;

/**
 * Lists the tracks: a tap plays the row's track, a long press opens the select-playlist dialog.
 */
public class Ultils {
    /**
     * Only one player is alive at a time; it is null when nothing plays and after the last track
     * ends.
     */
    private static MediaPlayer player;

    public static void sendTrackToPlayer(Context context, ArrayList<Track> tracks, ListView list, FragmentManager fragmentManager) {
        list.setAdapter(new ArrayAdapter<Track>(context, android.R.layout.simple_list_item_1, tracks));
        list.setOnItemClickListener((parent, view, position, id) -> play(context, tracks, position));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            CustomSelectPlaylistDialog dialog = new CustomSelectPlaylistDialog();
            dialog.track = tracks.get(position);
            dialog.show(fragmentManager, "playlist");
            return true;
        });
    }

    /**
     * Releases what plays, then plays the track at position and, when it ends, the next.
     */
    private static void play(Context context, ArrayList<Track> tracks, int position) {
        if (player != null) {
            player.release();
            player = null;
        }
        // When the last row finishes, this is called with position equal to the size, so the chain
        // stops here and player stays null.
        if (position < tracks.size()) {
            player = MediaPlayer.create(context, tracks.get(position).getRawId());
            player.setOnCompletionListener(mp -> play(context, tracks, position + 1));
            player.start();
        }
    }
}

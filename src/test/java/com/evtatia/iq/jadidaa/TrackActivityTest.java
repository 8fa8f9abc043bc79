/*
 * Checks TrackActivity under Robolectric: the initial list and permission request, chained
 * playback, refreshUI, the dialog's database writes and the double back press. Each test gets a
 * fresh activity from start. The longPress and ok helpers drive the select-playlist dialog and
 * idle the main looper before asserting.
 */
package com.evtatia.iq.jadidaa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evtatia.iq.jadidaa.dals.TrackDal;
import com.evtatia.iq.jadidaa.models.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {
    TrackActivity activity;
    ListView list;

    @Before
    public void start() {
        // The device's decoder: every track lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(TrackActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void startsWithTheTracksAndRequestsStorage() {
        // Row text is Track.toString, so the titles' leading and trailing spaces are part of the
        // expected strings.
        assertEquals(32, list.getCount());
        assertEquals("احب واحد مو لي ", list.getItemAtPosition(0).toString());
        assertEquals(" نصر البحار - عشرة عمر ", list.getItemAtPosition(31).toString());
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void tapPlaysTheRowThenTheNextUntilTheEnd() {
        ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player's shadow as MediaPlayer.create makes it, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Row 30 plays, and its completion plays row 31. That completion asks for row 32, which is
        // past the end, so no player is made. Then row 0 starts and the tap on row 1 releases it,
        // which is why the third shadow ends in END and the fourth in STARTED.
        list.performItemClick(null, 30, 30);
        players.get(0).invokeCompletionListener();
        players.get(1).invokeCompletionListener();
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        int[] played = {R.raw.f, R.raw.ff, R.raw.a, R.raw.aa};
        assertEquals(played.length, players.size());
        for (int i = 0; i < played.length; i++) {
            assertEquals(played[i], players.get(i).getSourceResId());
        }
        assertEquals(State.END, players.get(2).getState());
        assertEquals(State.STARTED, players.get(3).getState());
    }

    @Test
    public void refreshUIDropsOnlyAListedTrack() {
        Object next = list.getItemAtPosition(4);
        // Removing row 3 shifts the same row-4 object up. A new Track that is not in the list must
        // change nothing, so the count drops by exactly one.
        activity.refreshUI(activity.tracks.get(3));
        activity.refreshUI(new Track());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, list.getCount());
        assertSame(next, list.getItemAtPosition(3));
    }

    @Test
    public void okAddsTheTrackToTickedAndNewPlaylistsButNoneWithAnEmptyName() {
        TrackDal trackDal = new TrackDal(activity);
        // With an empty table, Old gets id 1 and the playlist named on OK gets id 2; the loop
        // below expects those ids.
        trackDal.insertPlaylist("Old");
        // OK with nothing ticked and no name adds no playlist, and the final count of two rows
        // shows it adds no track either.
        ok(longPress(0));
        assertEquals(1, trackDal.getPlaylists().size());
        AlertDialog dialog = longPress(2);
        // Ticks Old, the only item, then names a new playlist, so row 2's track should land in
        // both.
        dialog.getListView().performItemClick(null, 0, 0);
        ((EditText) shadowOf(dialog).getView()).setText("New");
        ok(dialog);
        Cursor rows = trackDal.getReadableDatabase().rawQuery("SELECT title, raw_id, playlist_id FROM track ORDER BY playlist_id", null);
        assertEquals(2, rows.getCount());
        for (int playlist = 1; rows.moveToNext(); playlist++) {
            assertEquals("ردح_خرافي ", rows.getString(0));
            assertEquals(R.raw.aaa, rows.getInt(1));
            assertEquals(playlist, rows.getInt(2));
        }
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() throws InterruptedException {
        // The first press shows the toast without finishing. After more than two seconds a press
        // counts as a first press again, and only a second press inside the window finishes.
        activity.onBackPressed();
        assertEquals("رجوع", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Calls the long-press listener directly, then idles so the dialog fragment's show completes
     * before the latest dialog is fetched.
     */
    private AlertDialog longPress(int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Stores playlists and their tracks in SQLite, and onCreate makes both tables on first open. Track
 * rows refer to a playlist only through playlist_id, with no constraint. insertTrack writes
 * through the handle that getConnect stores, so getConnect must run first. getPlaylists and
 * insertPlaylist open a handle on each call.
 */
package com.evtatia.iq.jadidaa.dals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtatia.iq.jadidaa.models.Playlist;
import com.evtatia.iq.jadidaa.models.Track;

import java.util.ArrayList;

/**
 * The app's database: the playlists, which the select-playlist dialog reads and adds, and the
 * tracks stored in them. getConnect opens it, insertTrack adds a track to a playlist.
 */
public class TrackDal extends SQLiteOpenHelper {
    /**
     * Set only by getConnect and null until then.
     */
    private SQLiteDatabase db;

    public TrackDal(Context context) {
        super(context, "tracks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE track (title TEXT, raw_id INTEGER, playlist_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void getConnect() {
        db = getWritableDatabase();
    }

    /**
     * Writes one row per call, so adding the same track to a playlist twice stores it twice.
     */
    public void insertTrack(Track track, long playlistId) {
        ContentValues values = new ContentValues();
        values.put("title", track.getTitle());
        values.put("raw_id", track.getRawId());
        values.put("playlist_id", playlistId);
        db.insert("track", null, values);
    }

    public ArrayList<Playlist> getPlaylists() {
        ArrayList<Playlist> playlists = new ArrayList<Playlist>();
        Cursor cursor = getReadableDatabase().query("playlist", new String[] {"id", "name"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return playlists;
    }

    public Playlist insertPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // insert returns the new row id, which the id INTEGER PRIMARY KEY column takes, so the
        // returned Playlist matches what getPlaylists reads later.
        return new Playlist(getWritableDatabase().insert("playlist", null, values), name);
    }
}

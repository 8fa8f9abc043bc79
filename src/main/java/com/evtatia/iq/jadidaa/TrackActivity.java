/*
 * Lists a fixed set of bundled audio tracks, shows a banner ad, and lets the user add a track to
 * playlists. onCreate asks for storage permissions and builds Track objects that each pair a raw
 * resource id with a display title, then hands the list, the ListView and the fragment manager to
 * Ultils.sendTrackToPlayer. refreshUI later removes a track from that same shared list and redraws
 * the rows. addTrackToPlaylist writes the track once for each chosen playlist through TrackDal,
 * and the back key must be pressed twice within two seconds to leave.
 */
package com.evtatia.iq.jadidaa;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evtatia.iq.jadidaa.business.Ultils;
import com.evtatia.iq.jadidaa.dals.ArtistDal;
import com.evtatia.iq.jadidaa.dals.TrackDal;
import com.evtatia.iq.jadidaa.interfaces.CustomSelectPlaylistDialogComunicator;
import com.evtatia.iq.jadidaa.models.Playlist;
import com.evtatia.iq.jadidaa.models.Track;

import java.util.ArrayList;

public class TrackActivity extends ActionBarParentActivity implements CustomSelectPlaylistDialogComunicator {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * The same list object is passed to Ultils.sendTrackToPlayer and later changed by refreshUI,
     * so removals act on the list that was already handed over.
     */
    ArrayList<Track> tracks = new ArrayList<Track>();
    ListView list;
    TrackDal trackDal;
    ArtistDal artistDal;
    /**
     * Time in milliseconds of the last back press that did not close the screen. It starts at 0,
     * so the first press is never inside the window.
     */
    private long mBackPressed;
    /**
     * Length of the double-press window for leaving, in milliseconds.
     */
    private static final int TIME_INTERVAL = 2000;
    /**
     * Removes the first element equal to the given track. If none matches, the list stays
     * unchanged but the rows are still redrawn.
     */
    public void refreshUI(Track track) {
        tracks.remove(track);
        list.invalidateViews();
    }
    /**
     * Runtime permissions exist only from API 23 (M). Below that they are granted at install, so
     * it returns at once.
     */
    private void checkPermission(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        int hasWriteStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Asks for both permissions together, with request code 1001, if either one is missing.
        if (hasWriteStorage != PackageManager.PERMISSION_GRANTED || hasReadStorage != PackageManager.PERMISSION_GRANTED) {
            // The system returns true here only after an earlier denial, so the short toast
            // appears before the repeated request.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this,"Read/Write external storage",Toast.LENGTH_SHORT).show();
            }
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1001);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set, so the request goes out before
        // any view exists.
        checkPermission();


        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_container_layout);

        // Makes two more requests on API 23 and above, one per permission, both with request code
        // 1. It does not check whether they are already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // Gives the support action bar a solid light-blue background.
        ColorDrawable colorDrawable = new ColorDrawable(
                Color.parseColor("#9ddef4"));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        // The banner ad view comes from the layout, so this must follow setContentView, or
        // findViewById returns null.
        mAdView = findViewById(R.id.adtrack);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Only assigns the field. addTrackToPlaylist creates its own TrackDal instead.
        trackDal = new TrackDal(this);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        list = findViewById(R.id.list);

        // Each block below creates a fresh Track, sets its raw resource id and title, and appends
        // it. Every list entry is therefore a distinct object, in the order added.
        Track track = new Track();

         track = new Track();
        track.setRawId(R.raw.a);
        track.setTitle("احب واحد مو لي ");
        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.aa);
        track.setTitle( "يا ويلي ع الايام لمن تختلف  ريمكس");
        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.aaa);
        track.setTitle("ردح_خرافي ");
        tracks.add(track);
        track = new Track();
        track.setTitle(" ريمكس مصلحجيه - سيف عامر ");
        track.setRawId(R.raw.aaaa);

        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.aaaaa);
        track.setTitle("  عمر ما بقى شي منه  ");
        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.aaaaaa);
        track.setTitle(  "يمكس الدنيا ذلتني");
        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.aaaaaaa);
        track.setTitle(  "ريمكس الويل يا ويل ");
        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.aaaaaaaa);
        track.setTitle("ريمكس تالي وكت");
        tracks.add(track);
        track = new Track();
        track.setTitle("انذليت وانت ماكو ");
        track.setRawId(R.raw.b);
        tracks.add(track);
        track = new Track();
        track.setRawId(R.raw.bb);
        track.setTitle("اخ قلبي");
        tracks.add(track);

        track = new Track();
        track.setRawId(R.raw.bbb);
        track.setTitle("اذا شافت عيوني اثنين عشاق");
        tracks.add(track);


        track = new Track();
        track.setRawId(R.raw.bbbb);
        track.setTitle("ذا مرتاح من دوني");
        tracks.add(track);
        track = new Track();
        track.setTitle("بعدك لمن اشكي حالي");
        track.setRawId(R.raw.bbbbb);
        tracks.add(track);

        track = new Track();
        track.setTitle(" تعبت جروحي ويلي يا روحي");
        track.setRawId(R.raw.c);
        tracks.add(track);
        track = new Track();
        track.setTitle(" حبيته وكبر همي   ");
        track.setRawId(R.raw.cc);
        tracks.add(track);
        track = new Track();
        track.setTitle("شايف مطر بالصيف  قالولي الأصحاب");
        track.setRawId(R.raw.ccc);
        tracks.add(track);
        track = new Track();
        track.setTitle(" قبل يومين  ريمكس");
        track.setRawId(R.raw.cccc);
        tracks.add(track);
        track = new Track();
        track.setTitle(" كلها ايام - بيه حسرة ومختنق");
        track.setRawId(R.raw.ccccc);
        tracks.add(track);
        track = new Track();
        track.setTitle("وانت تجيني هسه  صحيح جرحك هدني");
        track.setRawId(R.raw.d);
        tracks.add(track);
        track = new Track();
        track.setTitle("ردح  طابخين النومي  ");
        track.setRawId(R.raw.dd);
        tracks.add(track);
        track = new Track();
         track.setTitle("عشك موت");
        track.setRawId(R.raw.ddd);
        tracks.add(track);
         track = new Track();
         track.setTitle(" كـآفي تـمثيل و لـعـب");
         track.setRawId(R.raw.dddd);
         tracks.add(track);
         track = new Track();
         track.setTitle( " بلا غيبة  ريمكس");
         track.setRawId(R.raw.ddddd);
         tracks.add(track);
        // The raw resource names from here on follow a different suffix pattern from the earlier
        // ones. Each id must still exist under res/raw or the build fails.
        track = new Track();
        track.setTitle(" عشق موت");
        track.setRawId(R.raw.ddddo);
        tracks.add(track);
        track = new Track();
        track.setTitle("ريمكس قافل - نور الزين و حنين ");
        track.setRawId(R.raw.ddddoo);
        tracks.add(track);
        track = new Track();
        track.setTitle(" ديجي ظاهر  ");
        track.setRawId(R.raw.ddddooo);
        tracks.add(track);
        track = new Track();
        track.setTitle("ريمكس لاتشوفني  ");
        track.setRawId(R.raw.ddddoooo);
        tracks.add(track);
        track = new Track();
        track.setTitle("ريمكس   ");
        track.setRawId(R.raw.ddddooooo);
        tracks.add(track);
        track = new Track();
        track.setTitle(" ريمكسات");
        track.setRawId(R.raw.ddddoooooo);
        tracks.add(track);
        track = new Track();
        track.setTitle(" صدق مقهور ريمكس  ");
        track.setRawId(R.raw.ddddooooooo);
        tracks.add(track);
        // The last two entries use the f-prefixed raw resources. A new track is added by copying
        // one three-line block before the hand-off below.
        track = new Track();
        track.setTitle(" قاسم السلطان حرامات ريمكس  ");
        track.setRawId(R.raw.f);
        tracks.add(track);
        track = new Track();
        track.setTitle(" نصر البحار - عشرة عمر ");
        track.setRawId(R.raw.ff);
        tracks.add(track);

        // Runs only after the whole list is built, so everything added above is in the list passed
        // on.
        Ultils.sendTrackToPlayer(this,tracks,list,getSupportFragmentManager());
    }

    @Override
    public void addTrackToPlaylist(Track track, ArrayList<Playlist> playlists) {
        // Opens a fresh connection, inserts the track once per selected playlist using that
        // playlist's id, then closes. With an empty list it just opens and closes.
        TrackDal trackDal = new TrackDal(this);
        trackDal.getConnect();
        for(int i=0;i<playlists.size();i++)
        {
            trackDal.insertTrack(track,playlists.get(i).getId());
        }
        trackDal.close();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 then
        // passes, since 12000 > 11500, and the screen closes. A press at 12500 would instead show
        // the toast again.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), "رجوع", Toast.LENGTH_SHORT).show();
        }

        // Reached only when the screen stays open, so the window restarts from this press.
        mBackPressed = System.currentTimeMillis();
    }
}

/*
 * Shows a scrolling list of match tips read live from the "NewMatches" node of a Firebase Realtime
 * Database, with a banner ad, a timed interstitial ad, a navigation drawer and an options menu.
 * onCreate wires the ads, toolbar, drawer and list, sets the database reference and starts a
 * single-thread scheduler. onStart binds a new list adapter to that reference, and onStop detaches
 * it, so the list only follows the database while the activity is visible. Every 30 seconds the
 * scheduler shows the current interstitial if it has loaded and then replaces it through
 * prepareAds. onDestroy shuts the scheduler down.
 */
package com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own drawer listener, so all drawer item clicks arrive in onNavigationItemSelected.
 */
public class NewTips extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Besides animating the drawer icon, it gets the first look at every options-menu click, which
     * lets the home button open and close the drawer.
     */
    private ActionBarDrawerToggle mitemexToggle;
    private DrawerLayout mitemexDrawer;
    /**
     * Created once in onCreate and reused; ShowPopupvip sets its content again each time it is
     * shown.
     */
    private Dialog vipDialog;
    /**
     * Replaced by a fresh instance on every prepareAds call, so the scheduler always checks the
     * newest load.
     */
    private InterstitialAd mInterstitialAd;
    private RecyclerView mitemexList;
    private DatabaseReference mitemexDatabase;
    private AdView mAdView;
    /**
     * A single worker thread, so the interstitial ticks can never overlap; it lives from onCreate
     * until onDestroy.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Built anew in every onStart and cleaned up in every onStop.
     */
    private FirebaseRecyclerAdapter<NewMatches, BlogViewHolder> firebaseRecyclerAdapter;
    /**
     * The twelve parts are joined in numeric order in onCreate, and the result is compared with
     * getPackageName().
     */
    String packageNamePart1="c";
    String packageNamePart2="om.m";
    String packageNamePart3="itemex.";
    String packageNamePart4="fixed.HT";
    String packageNamePart5="FT.bett";
    String packageNamePart6="ing.tips";
    String packageNamePart7=".";
    String packageNamePart8="pre";
    String packageNamePart9="dictions.f";
    String packageNamePart10="oo";
    String packageNamePart11="tball.socce";
    String packageNamePart12="r2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tips);
        // Starts the first interstitial load here, so it has about 30 seconds before the first
        // tick. This also ensures mInterstitialAd is not null when the tick reads it.
        prepareAds();
        setTitle("");
        //Banner
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // tool bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // toggle
        mitemexDrawer = findViewById(R.id.mitemex_drawer);
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        mitemexToggle = new ActionBarDrawerToggle(this,mitemexDrawer,R.string.open_draw,R.string.close_draw);
        mitemexDrawer.addDrawerListener(mitemexToggle);
        // Matches the toolbar indicator to the drawer's current open or closed state, including
        // after a restore.
        mitemexToggle.syncState();
        // Shows the home button; its clicks reach onOptionsItemSelected, where the toggle handles
        // them.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //navigation
        NavigationView navigationView = findViewById(R.id.mitemex_navigation);
        navigationView.setNavigationItemSelectedListener(this);
        vipDialog = new Dialog(this);

        // data_base connect
        mitemexDatabase = FirebaseDatabase.getInstance().getReference().child("NewMatches");
        mitemexList = findViewById(R.id.mitemex_matches_list);
        // Tells RecyclerView that item changes never resize the list itself, so it can skip a full
        // relayout.
        mitemexList.setHasFixedSize(true);
        mitemexList.setLayoutManager(new LinearLayoutManager(this));
        // crash on purpose when the app runs under another package name
        if (this.getPackageName()
                .compareTo(packageNamePart1+packageNamePart2+packageNamePart3+packageNamePart4+packageNamePart5+ packageNamePart6+packageNamePart7+packageNamePart8+packageNamePart9+
                        packageNamePart10+packageNamePart11+packageNamePart12)
                != 0){
            String error=null;
            error.getBytes();
        }

        // A new executor on each onCreate; onDestroy stops it, so a recreated activity never
        // leaves an old one running.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Fires first after 30 seconds, then every 30 seconds, on a background thread.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // show an interstitial every 30 seconds
                NewTips.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // If the ad has not finished loading by the tick, it is skipped. The
                        // prepareAds call below then drops that load and starts a new one.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "Interstitial not loaded");
                        }
                        // Runs on every tick, whether or not an ad was shown, so a shown ad is
                        // never shown twice. Each new load gets the next 30 seconds.
                        prepareAds();

                    }
                });
            }
        }, 30, 30, TimeUnit.SECONDS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh adapter each time, because onStop cleans up the previous one. The arguments are
        // the model type each child is read into, the row layout, the holder class it creates, and
        // the database location it listens to.
        firebaseRecyclerAdapter=
                new FirebaseRecyclerAdapter<NewMatches, BlogViewHolder>(
                        NewMatches.class,
                        R.layout.my_mitemex_row,
                        NewTips.BlogViewHolder.class,
                        mitemexDatabase
                ) {
                    @Override
                    protected void populateViewHolder(NewTips.BlogViewHolder viewHolder, NewMatches model, int position) {
                        viewHolder.setTime(model.getTime());
                        viewHolder.setCompi(model.getCompi());
                        viewHolder.setDate(model.getDate());
                        viewHolder.setHome(model.getHome());
                        viewHolder.setAway(model.getAway());
                        viewHolder.setTips(model.getTips());

                    }
                };

        // Replaces any adapter set by an earlier onStart.
        mitemexList.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the adapter's database listeners, so no updates arrive while the activity is
        // stopped.
        firebaseRecyclerAdapter.cleanup();
    }

    @Override
    protected void onDestroy() {
        // Cancels the 30-second task before the activity goes away. Without this, ticks would keep
        // posting ad work to a destroyed activity.
        scheduler.shutdownNow();
        super.onDestroy();
    }


    /**
     * The adapter creates this holder from its class object, so it is public and static with a
     * single View constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{
        /**
         * The inflated row; each setter looks up its text view inside it.
         */
        View mView;
        public BlogViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }
        public void setTime(String time){
            TextView match_time = mView.findViewById(R.id.time);
            match_time.setText(time);
        }
        public void setCompi(String compi){
            TextView match_compi = mView.findViewById(R.id.compi);
            match_compi.setText(compi);
        }
        public void setDate(String date){
            TextView match_date = mView.findViewById(R.id.date);
            match_date.setText(date);
        }
        public void setHome(String home){
            TextView match_home = mView.findViewById(R.id.home);
            match_home.setText(home);
        }
        public void setAway(String away){
            TextView match_away = mView.findViewById(R.id.away);
            match_away.setText(away);
        }
        public void setTips(String tips){
            TextView match_tips = mView.findViewById(R.id.tips);
            match_tips.setText(tips);
        }

    }

    //when press the button back
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer already closed falls
        // through to the default behaviour.
        if (mitemexDrawer.isDrawerOpen(Gravity.START)){
            mitemexDrawer.closeDrawer(Gravity.START);
        }else
            super.onBackPressed();
    }


    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_mitemex_menu,menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }


    public void ShowPopupvip() {
        // Re-sets the layout on each call, so the close listener is attached to fresh views every
        // time.
        vipDialog.setContentView(R.layout.my_vip_popup);
        TextView textclose2 = vipDialog.findViewById(R.id.popclose2);
        textclose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
        // A transparent window background lets only the popup layout's own shapes show, without
        // the default dialog frame.
        vipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        vipDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle take home-button clicks before the item checks below.
        if (mitemexToggle.onOptionsItemSelected(item)){
            return true;
        }
        // share button
        if (item.getItemId()==R.id.share_id2){
            Intent i =new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "101% HT/FT FIXED");
            String sAux = "\nEnjoy With This Great App, Download it From Here:\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2 \n\n";
            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            // The chooser asks the user to pick a target app for the share text each time.
            startActivity(Intent.createChooser(i, "Share via"));

        }
        // rate button
        if (item.getItemId()==R.id.rate_id2){
            // Opens the store page in any app that handles web links, such as a browser or the
            // store app.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2"));
            startActivity(intent);

        }

        //exit button
        if (item.getItemId()==R.id.exit_id2){
            // finish only schedules the activity to close, so the toast call after it still runs.
            finish();
            Toast.makeText(this,"HT/FT is Closed",Toast.LENGTH_SHORT).show();

        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        //vip button
        if (item.getItemId()==R.id.vip_id){
            ShowPopupvip();
        }
        //share button
        if (item.getItemId()==R.id.share_id){
            Intent i =new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            // This subject line differs from the one used by the options-menu share.
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "HT/FT FIXED");
            String sAux = "\nEnjoy With This Great App, Download it From Here:\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2 \n\n";
            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "Share via"));
        }
        // rate button
        if (item.getItemId()==R.id.rate_id){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2"));
            startActivity(intent);

        }
        // more from us button
        if (item.getItemId()==R.id.more_id){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));

            startActivity(intent);
        }

        // facebook page button
        if (item.getItemId()==R.id.face_id){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://www.facebook.com/examplepage"));

            startActivity(intent);
        }

        if (item.getItemId()==R.id.groupe_id){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse("https://www.facebook.com/groups/examplegroup/"));

            startActivity(intent);
        }


        // Closes the drawer after any item, even one that matched no branch. Returning true marks
        // that item as selected.
        mitemexDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void prepareAds(){
        // Replaces the previous instance, whose reference is dropped whether or not it loaded.
        mInterstitialAd=new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The load runs asynchronously, and isLoaded stays false until it completes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }
}

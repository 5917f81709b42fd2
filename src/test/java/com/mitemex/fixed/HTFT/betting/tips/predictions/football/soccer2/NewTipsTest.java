/*
 * Drives the NewTips activity under Robolectric through its toolbar, drawer menu, back key, match
 * list, share and link intents, and timed interstitial, checking what each one produces. Every
 * test works on the activity and drawer built in the field initializers, which JUnit creates anew
 * for each test method, so no test sees another's state. The match list test points the "database"
 * system property at a temporary JSON file before it builds its own activity, and it clears the
 * property afterwards so other activities read the default database file.
 */
package com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewTipsTest {

    /**
     * The expected store address ends with the activity's package name, which the first test
     * checks is the Java package.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=" + NewTips.class.getPackage().getName();

    private final NewTips activity = Robolectric.buildActivity(NewTips.class).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.mitemex_drawer);

    /** Lets the drawer slide: it moves only while the window is drawn. */
    private void settle() {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 20 ms each give the drawer 1.2 s of main-looper time, enough for its
        // open or close slide to finish.
        for (int i = 0; i < 60; i++) {
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Runs the item's action as a tap in the navigation menu would, so the activity's
     * item-selection handling receives it.
     */
    private void selectDrawerItem(int id) {
        ((NavigationView) activity.findViewById(R.id.mitemex_navigation)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void opensUnderItsOwnPackageWithToolbarDrawerAndBanner() {
        assertEquals(NewTips.class.getPackage().getName(), activity.getPackageName());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(drawer);
        assertTrue(activity.findViewById(R.id.adView).isShown());
    }

    @Test
    public void listsEachMatchInKeyOrder() throws Exception {
        File database = File.createTempFile("database", ".json");
        // Key "9" must come before "10" because the database sorts integer keys by value, not as
        // text. Match "10" has no tips, so its row shows an empty tip.
        Files.write(database.toPath(), ("{'NewMatches': {"
                + "'10': {'time': '21:00', 'compi': 'Serie A', 'date': '13/12', 'home': 'Roma', 'away': 'Lazio'},"
                + "'9': {'time': '18:00', 'compi': 'Ligue 1', 'date': '12/12', 'home': 'Lyon', 'away': 'Nice', 'tips': '1/1'}"
                + "}}").replace('\'', '"').getBytes());
        // Set before the activity is built, because the file is read when the activity starts
        // listening.
        System.setProperty("database", database.getPath());
        try {
            NewTips shown = Robolectric.buildActivity(NewTips.class).setup().get();
            // Runs the delivery the database posted to the main looper, which fills the rows.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = shown.findViewById(R.id.mitemex_matches_list);
            assertEquals(2, list.getChildCount());
            assertRow(list.getChildAt(0), "18:00", "Ligue 1", "12/12", "Lyon", "Nice", "1/1");
            assertRow(list.getChildAt(1), "21:00", "Serie A", "13/12", "Roma", "Lazio", "");
        } finally {
            // Cleared even on failure, so later activities read the default file.
            System.clearProperty("database");
        }
    }

    private static void assertRow(View row, String... texts) {
        int[] ids = {R.id.time, R.id.compi, R.id.date, R.id.home, R.id.away, R.id.tips};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void showsTheLoadedInterstitialEveryThirtySeconds() throws Exception {
        Field field = NewTips.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd first = (InterstitialAd) field.get(activity);
        assertTrue(first.isLoaded());
        // This activity is destroyed right after setup, so its interstitial field must still hold
        // the same object after the wait.
        NewTips destroyed = Robolectric.buildActivity(NewTips.class).setup().destroy().get();
        Object unshown = field.get(destroyed);
        // An empty "Ads" log means neither activity has shown an interstitial yet.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        // A real 31-second wait passes the 30-second interval. Idling then runs whatever the
        // activity posted to the main looper.
        Thread.sleep(31000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isLoaded());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.endsWith("shown"));
        // The first ad is spent, yet the field holds a loaded one, so the activity has put a
        // different, loaded interstitial in its place.
        assertTrue(((InterstitialAd) field.get(activity)).isLoaded());
        assertSame(unshown, field.get(destroyed));
    }

    @Test
    public void hamburgerAndBackOpenAndCloseTheDrawer() {
        // The toolbar's home button toggles the drawer, and each toggle needs settle() for the
        // slide to finish.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // Opened without animation, so no settle() is needed before pressing back.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first back only closes the open drawer. The second back, with the drawer closed,
        // finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipItemShowsThePopupAndItsCloseTextDismissesIt() {
        selectDrawerItem(R.id.vip_id);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.popclose2).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void shareItemsOfferTheStoreLink() {
        selectDrawerItem(R.id.share_id);
        assertShared("HT/FT FIXED");
        shadowOf(activity).clickMenuItem(R.id.share_id2);
        assertShared("101% HT/FT FIXED");
    }

    private void assertShared(String subject) {
        // Takes the next started activity from the queue, so each share must be checked right
        // after it fires.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(subject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
    }

    @Test
    public void linkItemsOpenTheirAddressesAndCloseTheDrawer() {
        // Opening the drawer first lets the test check that choosing a link item also closes it.
        drawer.openDrawer(Gravity.START, false);
        selectDrawerItem(R.id.rate_id);
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertOpened(STORE_LINK);
        selectDrawerItem(R.id.more_id);
        assertOpened("https://play.google.com/store/apps/developer?id=Example+Developer");
        selectDrawerItem(R.id.face_id);
        assertOpened("https://www.facebook.com/examplepage");
        selectDrawerItem(R.id.groupe_id);
        assertOpened("https://www.facebook.com/groups/examplegroup/");
        shadowOf(activity).clickMenuItem(R.id.rate_id2);
        assertOpened(STORE_LINK);
    }

    private void assertOpened(String address) {
        // Each call consumes one started intent, so the items must be checked in the order they
        // were chosen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void exitItemFinishesWithAToast() {
        shadowOf(activity).clickMenuItem(R.id.exit_id2);
        assertTrue(activity.isFinishing());
        assertEquals("HT/FT is Closed", ShadowToast.getTextOfLatestToast());
    }
}

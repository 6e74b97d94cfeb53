/*
 * Checks under Robolectric when the details and celebrity screens place banners: online with no
 * flags, each ad slot gets one banner and the loading dialog closes once the interstitial load
 * fails; with REMOVE_ADS set or no active network, no banner and no dialog appear; and an EEA user
 * without stored consent first gets the consent dialog and no banner, after which the recreated
 * screen shows one. FastSave flags are stored before each screen is launched.
 */
package org.jalvivia.vehicleinfo;

import static org.jalvivia.vehicleinfo.RCDetailsActivityTest.detailsIntent;
import static org.jalvivia.vehicleinfo.RCDetailsActivityTest.launch;
import static org.jalvivia.vehicleinfo.RCDetailsActivityTest.vehicle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.appizona.yehiahd.fastsave.FastSave;

import java.util.Arrays;

import org.jalvivia.vehicleinfo.celebrityvehicle.CelebrityActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts the children of the LinearLayout with that id, which is where a placed AdView shows
     * up; the stubbed AdView has no height, so visibility could not tell instead.
     */
    private static int banners(Activity activity, int id) {
        return ((LinearLayout) activity.findViewById(id)).getChildCount();
    }

    /** The banners in linearAds and linearAds2 of the details screen, then in linearAds of the celebrity screen. */
    private static String bannersOnBothScreens() {
        // The details screen needs a vehicle in its intent, so the shared helper from
        // RCDetailsActivityTest supplies one.
        RCDetailsActivity details = launch(vehicle("MH 01 AA 1111"));
        CelebrityActivity celebrities = Robolectric.setupActivity(CelebrityActivity.class);
        return Arrays.toString(new int[] {
                banners(details, R.id.linearAds), banners(details, R.id.linearAds2),
                banners(celebrities, R.id.linearAds)
        });
    }

    @Test
    public void onlineScreensShowBannersAndCloseTheLoader() {
        assertEquals("[1, 1, 1]", bannersOnBothScreens());

        Dialog loader = ShadowDialog.getLatestDialog();
        assertNotNull(loader);
        // Idling the main looper runs the failure callback the stubbed InterstitialAd posted there
        // on loadAd; the loader is expected to be gone after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
    }

    @Test
    public void noAdsWithRemoveAdsOrOffline() {
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        assertEquals("[0, 0, 0]", bannersOnBothScreens());

        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With REMOVE_ADS cleared and no active network reported, this half checks the offline
        // case on its own.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("[0, 0, 0]", bannersOnBothScreens());
        // getLatestDialog spans the whole test, so null means neither half opened a loader or
        // consent dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eeaUserChoosesBeforeAnyAd() {
        FastSave.getInstance().saveBoolean("EEA_USER", true);
        // Each screen is built but not yet set up, so consentThenBanner controls when it starts.
        consentThenBanner(Robolectric.buildActivity(RCDetailsActivity.class, detailsIntent(vehicle("MH 01 AA 1111"))));
        consentThenBanner(Robolectric.buildActivity(CelebrityActivity.class));
    }

    /** Starts the screen without consent, picks non-personalised ads and checks the recreated screen. */
    private static void consentThenBanner(ActivityController<? extends Activity> screen) {
        // Both flags are cleared before every screen because the previous call leaves them true.
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        Activity first = screen.setup().get();
        assertEquals(0, banners(first, R.id.linearAds));

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The negative button is the non-personalised choice, so SHOW_NON_PERSONALIZE_ADS should
        // become true; idling then runs what the click queued on the main looper before the
        // checks.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET"));
        assertTrue(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS"));
        // recreate replaces the activity the controller holds, so a different instance proves the
        // screen restarted, and that new one now holds its banner.
        assertTrue(screen.get() != first);
        assertEquals(1, banners(screen.get(), R.id.linearAds));
    }
}

/*
 * Robolectric tests of InterstitialAds against the shared FullScreenAds flag: a shown ad raises
 * the flag until its dialog is dismissed and then reloads, an immediate second show is refused, a
 * video already up keeps it from opening, and a failed load is tried again.
 */
package com.common.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdsEvents events = new AdsEvents();

    /**
     * The flag is static, so it is cleared before each test to keep an ad left up in one test from
     * blocking show in the next.
     */
    @Before
    public void noFullScreenAdIsUp() {
        FullScreenAds.setFullScreenAdsShowing(false);
    }

    private InterstitialAds preloaded() {
        InterstitialAds ad = new InterstitialAds(activity, "interstitial");
        ad.setListener(events);
        ad.preload();
        shadowOf(getMainLooper()).idle();
        return ad;
    }

    @Test
    public void showOpensTheAdAndClosingItReloadsButThe30SecondGapHolds() {
        InterstitialAds ad = preloaded();
        assertTrue(ad.show());
        shadowOf(getMainLooper()).idle();
        assertTrue(FullScreenAds.isFullScreenAdsShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        assertFalse(FullScreenAds.isFullScreenAdsShowing());
        assertEquals(List.of("loaded", "opened", "closed", "loaded"), events.list);

        // Straight after the close and reload, show returns false and no second dialog appears.
        assertFalse(ad.show());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void whileAnotherFullScreenAdIsUpShowOpensNothing() {
        InterstitialAds ad = preloaded();
        RewaredAds video = new RewaredAds(activity, "reward");
        video.preload();
        shadowOf(getMainLooper()).idle();
        video.show();
        shadowOf(getMainLooper()).idle();

        // While the video's dialog is up, show still returns true, yet no second dialog opens and
        // the listener hears nothing after loaded.
        assertTrue(ad.show());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("loaded"), events.list);
    }

    @Test
    public void aFailedLoadIsRetriedThreeSecondsLater() throws InterruptedException {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        preloaded();
        assertEquals(List.of("failed"), events.list);
        // Waits 3.5 s of real time, past the three seconds in the name, then drains the main
        // looper; the network is still gone, so the retry fails too.
        Thread.sleep(3500);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("failed", "failed"), events.list);
    }
}

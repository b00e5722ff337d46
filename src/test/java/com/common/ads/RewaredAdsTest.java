/*
 * Robolectric tests of RewaredAds: watchFor loads, shows and dismisses the video after a chosen
 * play time, and the listener's words show which reward callback the close sent and the reload
 * after it; a last test covers auto-show.
 */
package com.common.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMFullScreenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewaredAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdsEvents events = new AdsEvents();
    private final RewaredAds ad = new RewaredAds(activity, "reward");

    @Before
    public void preload() {
        FullScreenAds.setFullScreenAdsShowing(false);
        ad.setListener(events);
    }

    private void watchFor(long millis) {
        ad.preload();
        shadowOf(getMainLooper()).idle();
        ad.show();
        // Advances the looper clock by millis; the video end is posted VIDEO_MILLIS after show, so
        // 5000 reaches it and 2500 leaves it pending when the dialog is dismissed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aVideoWatchedToTheEndIsRewarded() {
        watchFor(MMFullScreenAd.VIDEO_MILLIS);
        assertEquals(List.of("loaded", "opened", "rewarded Reward 1 false", "loaded"), events.list);
    }

    @Test
    public void aVideoClosedBeforeTheEndIsNotRewarded() {
        watchFor(MMFullScreenAd.VIDEO_MILLIS / 2);
        assertEquals(List.of("loaded", "opened", "rewarded Reward -1 true", "loaded"), events.list);
    }

    @Test
    public void withAutoShowTheVideoShowsOnceLoaded() {
        ad.setAutoShow(true);
        ad.preload();
        shadowOf(getMainLooper()).idle();
        // With no show call the ad opens once loaded; no closed follows, as its dialog is still
        // up.
        assertEquals(List.of("loaded", "opened"), events.list);
    }
}

/*
 * Robolectric tests of BannerAds. Each test gets a new activity and AdsEvents log, uses preloaded
 * to build, listen to and load a banner, then checks the panel that getAdView returns against the
 * words the log kept: a good load, no network, an empty unit id, position codes with setVisible,
 * and destroy.
 */
package com.common.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdsEvents events = new AdsEvents();

    private BannerAds preloaded(String unitId) {
        BannerAds banner = new BannerAds(activity, unitId);
        banner.setListener(events);
        banner.preload();
        // Runs the queued main-looper work, where a load result arrives after preload has
        // returned, so the listener has heard the outcome before the test asserts on it.
        shadowOf(getMainLooper()).idle();
        return banner;
    }

    @Test
    public void aLoadedBannerShowsInAPanelOnTheContentView() {
        ViewGroup panel = (ViewGroup) preloaded("banner").getAdView();
        assertEquals(List.of("loaded"), events.list);
        assertSame(activity.findViewById(android.R.id.content), panel.getParent());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1, panel.getChildCount());
    }

    @Test
    public void withoutNetworkTheLoadFailsAndNothingShows() {
        // Removes the active network from Robolectric's ConnectivityManager, which the loader
        // reads; the banner then reports failed, and its panel exists but stays invisible and
        // empty.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ViewGroup panel = (ViewGroup) preloaded("banner").getAdView();
        assertEquals(List.of("failed"), events.list);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(0, panel.getChildCount());
    }

    @Test
    public void anEmptyUnitIdLoadsNothing() {
        // An empty id yields no panel at all and no callback, neither loaded nor failed.
        assertNull(preloaded("").getAdView());
        assertTrue(events.list.isEmpty());
    }

    @Test
    public void positionCodesPlaceThePanelFullWidthAndSetVisibleHidesIt() {
        BannerAds banner = preloaded("banner");
        // Pairs of position code and expected gravity; each setLayout is read back through the
        // panel's FrameLayout.LayoutParams, whose width must also fill the parent.
        int[][] gravityByCode = {{167, Gravity.BOTTOM}, {161, Gravity.TOP}, {160, Gravity.TOP | Gravity.LEFT}};
        for (int[] codeAndGravity : gravityByCode) {
            banner.setLayout(codeAndGravity[0]);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getAdView().getLayoutParams();
            assertEquals(codeAndGravity[1], params.gravity);
            assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        }
        banner.setVisible(false);
        assertEquals(View.INVISIBLE, banner.getAdView().getVisibility());
    }

    @Test
    public void destroyRemovesThePanelAndTheBannerAndTellsTheListener() {
        BannerAds banner = preloaded("banner");
        banner.destroy();
        // After destroy, getAdView still returns the panel, now detached and emptied rather than
        // null, and the listener has heard closed after loaded.
        ViewGroup panel = (ViewGroup) banner.getAdView();
        assertNull(panel.getParent());
        assertEquals(0, panel.getChildCount());
        assertEquals(List.of("loaded", "closed"), events.list);
    }
}

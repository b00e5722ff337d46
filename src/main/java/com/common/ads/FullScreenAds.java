package com.common.ads;

/**
 * The flag that the full-screen ads share, so that only one of them is up at a time.
 */
public class FullScreenAds {
    /**
     * Static, so it spans every ad instance; the tests reset it before each case.
     */
    private static boolean fullScreenAdsShowing;

    public static boolean isFullScreenAdsShowing() {
        return fullScreenAdsShowing;
    }

    public static void setFullScreenAdsShowing(boolean showing) {
        fullScreenAdsShowing = showing;
    }
}

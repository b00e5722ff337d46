package com.common.ads;

/**
 * What the game hears from an ad. Each callback is given the ad that raised it.
 */
public interface AdsListener {
    void onLoadedSuccess(AdsPlatform ads);

    /**
     * A load that finds no network ends here instead of onLoadedSuccess.
     */
    void onLoadedFail(AdsPlatform ads);

    void onAdsOpened(AdsPlatform ads);

    /**
     * A destroyed banner reports here too, as its test expects.
     */
    void onAdsClosed(AdsPlatform ads);
}

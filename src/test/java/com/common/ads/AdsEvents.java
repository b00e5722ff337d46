package com.common.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's listener in the tests and the example: logs each callback and keeps it as a word.
 */
public class AdsEvents implements RewaredAds.RewaredAdsListener {
    /**
     * Public so that the tests can compare the whole sequence of callbacks, in order.
     */
    public final List<String> list = new ArrayList<>();

    private void add(String event) {
        Log.i("AdsEvents", event);
        list.add(event);
    }

    @Override
    public void onLoadedSuccess(AdsPlatform ads) {
        add("loaded");
    }

    @Override
    public void onLoadedFail(AdsPlatform ads) {
        add("failed");
    }

    @Override
    public void onAdsOpened(AdsPlatform ads) {
        add("opened");
    }

    @Override
    public void onAdsClosed(AdsPlatform ads) {
        add("closed");
    }

    @Override
    public void onRewarded(String rewardName, int rewardCount, boolean isSkipped) {
        // All three values go into one word, e.g. "rewarded Reward 1 false" for a video watched to
        // the end.
        add("rewarded " + rewardName + " " + rewardCount + " " + isSkipped);
    }
}

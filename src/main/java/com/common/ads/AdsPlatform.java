package com.common.ads;

import android.app.Activity;

/**
 * Base of the ads. The game hands in its activity, the listener and whether an ad shows as soon
 * as it has loaded.
 */
public abstract class AdsPlatform {
    protected Activity contextActivity;
    protected boolean isLoad;
    /**
     * When true, opened follows loaded with no show call, as the reward test expects.
     */
    protected boolean isAutoShow;
    protected AdsListener listener;

    public AdsPlatform(Activity activity) {
        contextActivity = activity;
    }

    public boolean isLoaded() {
        return isLoad;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    public void setAutoShow(boolean autoShow) {
        isAutoShow = autoShow;
    }

    public abstract int getAdsType();

    public abstract void preload();

    /**
     * A true result does not prove an ad opened: the interstitial test gets true while another
     * full-screen ad is up.
     */
    public abstract boolean show();

    public abstract void destroy();
}

/*
 * Stand-in for the Xiaomi ad-mediation SDK: a loaded full-screen interstitial (blue placeholder).
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMFullScreenAd;

public class MMFullScreenInterstitialAd extends MMFullScreenAd<MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener> {
    MMFullScreenInterstitialAd() {
        super(Color.rgb(30, 60, 160));
    }

    @Override
    protected void onShown() {
        listener.onAdShown(this);
    }

    @Override
    protected void onVideoComplete() {
        listener.onAdVideoComplete(this);
    }

    @Override
    protected void onVideoSkipped() {
        listener.onAdVideoSkipped(this);
    }

    @Override
    protected void onClosed() {
        listener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}

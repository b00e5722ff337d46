/*
 * Stand-in for the Xiaomi ad-mediation SDK: a loaded reward video (green placeholder). A video
 * that plays to the end grants its reward.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMFullScreenAd;

public class MMRewardVideoAd extends MMFullScreenAd<MMRewardVideoAd.RewardVideoAdInteractionListener> {
    MMRewardVideoAd() {
        super(Color.rgb(20, 130, 60));
    }

    @Override
    protected void onShown() {
        listener.onAdShown(this);
    }

    @Override
    protected void onVideoComplete() {
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward());
    }

    @Override
    protected void onVideoSkipped() {
        listener.onAdVideoSkipped(this);
    }

    @Override
    protected void onClosed() {
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}

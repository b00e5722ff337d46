/*
 * Stand-in for the Xiaomi ad-mediation SDK: the reward video unit.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdUnit;

public class MMAdRewardVideo extends MMAdUnit {
    public MMAdRewardVideo(Context context, String adUnitId) {
        super(context);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        load(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}

/*
 * Stand-in for the Xiaomi ad-mediation SDK: the banner unit. A load delivers one banner made from
 * the request.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdUnit;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends MMAdUnit {
    public MMAdBanner(Context context, String adUnitId) {
        super(context);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        load(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}

/*
 * Stand-in for the Xiaomi ad-mediation SDK: a loaded banner. show() puts a plain placeholder of the
 * request's view size into the request's banner container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;
    private View placeholder;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        destroy();
        placeholder = new View(config.bannerContainer.getContext());
        placeholder.setBackgroundColor(Color.rgb(255, 140, 0));
        config.bannerContainer.addView(placeholder, config.viewWidth, config.viewHeight);
        listener.onAdShow();
    }

    public void destroy() {
        if (placeholder != null) {
            config.bannerContainer.removeView(placeholder);
        }
    }

    public interface AdBannerActionListener {
        void onAdDismissed();

        void onAdClicked();

        void onAdShow();

        void onAdRenderFail(int code, String message);
    }
}

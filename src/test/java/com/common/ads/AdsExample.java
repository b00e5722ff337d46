package com.common.ads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMFullScreenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The example: plays the game's part. The app starts from its manifest, an activity opens, the
 * three ads load and show, and the player closes the interstitial, then the video once watched.
 * Run it as the README says; the log lines go to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    @Test
    public void playTheGamesPart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAds banner = new BannerAds(activity, "banner-unit");
        InterstitialAds interstitial = new InterstitialAds(activity, "interstitial-unit");
        RewaredAds video = new RewaredAds(activity, "reward-unit");
        for (AdsPlatform ads : new AdsPlatform[] {banner, interstitial, video}) {
            ads.setListener(new AdsEvents());
            ads.preload();
        }
        // Loads answer only on the main looper, so no callback has arrived until this idle runs
        // them.
        shadowOf(getMainLooper()).idle();

        interstitial.show();
        shadowOf(getMainLooper()).idle();
        // Dismissing the latest dialog stands in for the player closing the interstitial.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();

        video.show();
        // Letting the full video length pass before the dismiss makes the video count as watched.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMFullScreenAd.VIDEO_MILLIS));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
    }
}

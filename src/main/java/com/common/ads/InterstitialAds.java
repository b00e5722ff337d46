/*
 * Loads and shows a full-screen interstitial ad through the mediation SDK. preload() creates the
 * SDK object on first use and requests a portrait-sized ad on the UI thread. The load listener
 * stores the ad in mAd, sets isLoad, and retries failures up to three times, 3 seconds apart.
 * show() hands the stored ad to the SDK unless another full-screen ad is on screen or the last one
 * closed under 30 seconds ago, and starts a load when none is ready. The interaction listener sets
 * and clears the shared FullScreenAds flag and preloads the next ad when one closes.
 */
package com.common.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialAds extends AdsPlatform {
    private String TAG = "AdCommon InterstitialAds:";
    private String adUnitId;
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd = null;
    /**
     * Time the last interstitial closed, in epoch milliseconds; -1 means none has closed yet and
     * turns the 30 second check off.
     */
    private long lastShowSysTime = -1;
    /**
     * Number of load failures in a row; a successful load sets it back to 0.
     */
    private int preLoadTimes = 0;
    public InterstitialAds(Activity activity, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    @Override
    public int getAdsType() {
        return 4;
    }
    /**
     * Creates the SDK object at most once; with an empty unit id it stays null and preload() does
     * nothing.
     */
    void initConfig() {
        if (mFullScreenInterstitialAd == null && adUnitId.length() > 0) {
            mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(contextActivity, adUnitId);
            if (mFullScreenInterstitialAd != null) {
                mFullScreenInterstitialAd.onCreate();
            }
        }
    }

    @Override
    public void preload() {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initConfig();
                if (mFullScreenInterstitialAd != null) {
                    // isLoad is cleared before each request, so show() won't use the previous ad
                    // until this load succeeds.
                    isLoad = false;
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageHeight = 1920;
                    adConfig.imageWidth = 1080;
                    adConfig.viewWidth = 1080;
                    adConfig.viewHeight = 1920;
                    adConfig.setInsertActivity(contextActivity);
                    mFullScreenInterstitialAd.load(adConfig,  mFullScreenInterstitialAdListener);
                }
            }
        });
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            Log.i(TAG, "loaded");
            // A null ad is handled as a failed load, with an error built from -100, and no retry
            // is scheduled.
            if (mmFullScreenInterstitialAd == null) {
                mAdError.setValue(new MMAdError(-100));
                isLoad = false;
                if (listener != null)
                    listener.onLoadedFail(InterstitialAds.this);
            } else {
                mAd.setValue(mmFullScreenInterstitialAd);
                isLoad = true;
                preLoadTimes = 0;
                if (listener != null)
                    listener.onLoadedSuccess(InterstitialAds.this);
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            Log.i(TAG, "load failed:" + mmAdError.errorMessage);
            mAdError.setValue(mmAdError);
            isLoad = false;
            preLoadTimes++;
            // Failures one to three each schedule one more preload() 3 seconds later. A fourth
            // failure in a row stops retrying, and the counter only returns to 0 after a success.
            if (preLoadTimes <= 3) {
                Log.e(TAG,"preLoadTimesInter:"+preLoadTimes);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Ends the timer's thread once the retry has fired.
                        timer.cancel();
                        preload();
                    }
                },3*1000);
            }
            if (listener != null)
                listener.onLoadedFail(InterstitialAds.this);
        }
    };

    @Override
    public boolean show() {
        // While any full-screen ad is showing, this returns true and does nothing, so the caller
        // sees success without a new ad.
        if (FullScreenAds.isFullScreenAdsShowing()) {
            return true;
        }
        if (mFullScreenInterstitialAd != null && contextActivity != null && isLoaded()) {
            long curTime = System.currentTimeMillis();
            // at most one interstitial per 30 seconds
            if (lastShowSysTime > 0) {
                if (curTime - lastShowSysTime < 30 *  1000) {
                    Log.i(TAG, "Ad show to many:" + (curTime - lastShowSysTime));
                    return false;
                }
            }
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The interaction listener is attached right before showAd() so that the
                    // shown, closed and other callbacks reach this instance.
                    mAd.getValue().setInteractionListener(mFullScreenInterstitialAdInteractionListener);
                    mAd.getValue().showAd(contextActivity);
                }
            });
            return true;
        }
        // No ad is ready, so this requests a load and reports failure.
        preload();
        return false;
    }

    /**
     * Swaps the requested orientation between portrait and landscape; any other configuration
     * value, such as undefined, leaves it untouched.
     */
    private void changeScreenOrientation() {
        int orientation = contextActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contextActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            contextActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    private MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener mFullScreenInterstitialAdInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

        @Override
        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            Log.i(TAG, "show ads");
            // Setting the shared flag makes show() here and in the rewarded ad class return early
            // until this ad closes.
            FullScreenAds.setFullScreenAdsShowing(true);
            if (listener != null)
                listener.onAdsOpened(InterstitialAds.this);
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            Log.i(TAG, "ads closed");
            isLoad = false;
            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null)
                listener.onAdsClosed(InterstitialAds.this);
            // Closing clears isLoad and the shared flag, then requests the next ad, then records
            // the close time that starts the 30 second gap.
            preload();
            lastShowSysTime = System.currentTimeMillis();
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errCode, String errMsg) {

        }
    };

    @Override
    public void destroy() {
    }
}

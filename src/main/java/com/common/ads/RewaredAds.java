/*
 * Loads and shows a rewarded video ad through the mediation SDK and reports whether the user
 * earned the reward. preload() either reports an ad that is already loaded or starts a new load,
 * and mLock with mIsRewardedVideoLoading keeps this to one load at a time. Failed loads retry up
 * to three times, 3 seconds apart. show() resets the reward state and plays the stored ad. The
 * interaction listener marks the reward when the video completes or the SDK grants it, and on
 * close passes the result to a RewaredAdsListener or calls onAdsClosed. The shared FullScreenAds
 * flag stops this ad from showing while another full-screen ad is on screen.
 */
package com.common.ads;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Timer;
import java.util.TimerTask;

public class RewaredAds extends AdsPlatform {
    private String TAG = "AdCommon RewardAds:";
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MMAdRewardVideo mAdRewardVideo = null;
    private String adId;
    /**
     * Guards the check-and-set of mIsRewardedVideoLoading in preload() so two calls can't both
     * start a load.
     */
    private final Object mLock = new Object();
    private boolean mIsRewardedVideoLoading;
    /**
     * Reward result of the current showing: show() resets it to skipped with count -1, and
     * completion or the reward callback sets it to not skipped with count 1.
     */
    private boolean isSkip = true;
    private int count = -1;
    private int preLoadTimes = 0;

    /**
     * Listeners of this type get onRewarded instead of onAdsClosed when the ad closes.
     */
    public interface RewaredAdsListener extends AdsListener {
        void onRewarded(String rewardName, int rewardCount, boolean isSkipped);
    }

    public RewaredAds(Activity activity, String adId) {
        super(activity);
        this.adId = adId;
    }

    @Override
    public int getAdsType() {
        return 1;
    }

    /**
     * Creates the SDK object at most once; with an empty id it logs and leaves the object null, so
     * preload() returns without loading.
     */
    private void initConfig() {
        if (adId.length() == 0) {
            Log.e(TAG, "ad is empty");
            return;
        }
        if (mAdRewardVideo == null) {
            mAdRewardVideo = new MMAdRewardVideo(contextActivity, adId);
            if (mAdRewardVideo != null) {
                mAdRewardVideo.onCreate();
            }
        }
    }

    @Override
    public void preload() {
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An ad that is already loaded is reported again, and shown when isAutoShow is
                // set, without requesting a new one.
                if (isLoaded()) {
                    if (listener != null) {
                        listener.onLoadedSuccess(RewaredAds.this);
                    }
                    if (isAutoShow) {
                        show();
                    }
                } else {
                    initConfig();
                    if (mAdRewardVideo == null) {
                        return;
                    }
                    synchronized (mLock) {
                        // Only the first caller starts a load. Either load callback clears the
                        // flag, so overlapping preload() calls, such as a timed retry and a manual
                        // call, send one request.
                        if (!mIsRewardedVideoLoading) {
                            Log.e(TAG, "mIsRewardedVideoLoading:GOGOGO");
                            isLoad = false;
                            mIsRewardedVideoLoading = true;
                            MMAdConfig adConfig = new MMAdConfig();
                            adConfig.supportDeeplink = true;
                            adConfig.imageHeight = 1920;
                            adConfig.imageWidth = 1080;
                            adConfig.viewWidth = 1080;
                            adConfig.viewHeight = 1920;
                            // The reward count and name go to the SDK; the count reported to
                            // listeners comes from the count field, not from this value.
                            adConfig.rewardCount = 1;
                            adConfig.rewardName = "金币";
                            adConfig.setRewardVideoActivity(contextActivity);
                            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
                        }
                    }
                }
            }
        });
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            Log.e(TAG, "onRewardVideoAdLoaded");
            mIsRewardedVideoLoading = false;
            // A null ad only clears the loading flag: isLoad stays false, no listener is called
            // and no retry is scheduled.
            if (mmRewardVideoAd != null) {
                mAd.setValue(mmRewardVideoAd);
                isLoad = true;
                if (listener != null) {
                    listener.onLoadedSuccess(RewaredAds.this);
                    preLoadTimes = 0;
                    if (isAutoShow) {
                        show();
                    }
                }
            } else {
                Log.e(TAG, "onRewardVideoAdLoaded but ad is null");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.e(TAG, "onRewardVideoAdLoadError" + mmAdError.errorMessage);
            isLoad = false;
            mIsRewardedVideoLoading = false;
            preLoadTimes++;
            // Failures one to three each schedule one preload() 3 seconds later. Later failures
            // stop retrying until a successful load sets the counter back to 0.
            if (preLoadTimes <= 3) {
                Log.e(TAG, "preLoadTimes:" + preLoadTimes);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Ends the timer's thread once the retry has fired.
                        timer.cancel();
                        preload();
                    }
                }, 3*1000);
            }
            if (listener != null)
                listener.onLoadedFail(RewaredAds.this);
        }

    };

    @Override
    public boolean show() {
        if (FullScreenAds.isFullScreenAdsShowing()) {
            return true;
        }
        // isSkip and count are reset before each showing, so a video closed before completion
        // reports onRewarded("Reward", -1, true).
        if (isLoaded()) {
            isSkip = true;
            count = -1;
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initConfig();
                    mAd.getValue().setInteractionListener(interactionListener);
                    mAd.getValue().showAd(contextActivity);
                }
            });
            return true;
        }
        preload();
        return false;
    }

    private MMRewardVideoAd.RewardVideoAdInteractionListener interactionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {

        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            FullScreenAds.setFullScreenAdsShowing(true);
            if (listener != null) {
                listener.onAdsOpened(RewaredAds.this);
            }
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            Log.i(TAG, "onAdVideoComplete");
            // Completion alone counts as earned: it sets the same values as onAdReward, so the
            // reward is reported even without a reward callback.
            isSkip = false;
            count = 1;
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

        }
        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            // The reward result is read here, after the video has ended; a completed video gives
            // onRewarded("Reward", 1, false).
            isLoad = false;
            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null) {
                if (listener instanceof RewaredAdsListener) {
                    ((RewaredAdsListener)listener).onRewarded("Reward",count,isSkip);
                } else {
                    listener.onAdsClosed(RewaredAds.this);
                }
                preload();
            }
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
            isSkip = false;
            count = 1;
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {

        }

    };

    @Override
    public void destroy() {

    }
}

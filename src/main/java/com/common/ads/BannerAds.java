/*
 * Shows a banner ad from the mediation SDK inside a half-transparent panel laid over the
 * activity's content view. preload() builds the SDK banner and the panel on the UI thread if they
 * don't exist yet, then requests an ad sized for the screen orientation. The load listener keeps
 * the first returned ad, shows it, and retries failed loads on a timer. isActive records whether
 * the caller wants the banner visible, so a load that finishes after setVisible(false) or
 * destroy() still ends hidden. setLayout() may be called before or after preload(), and destroy()
 * cancels any pending retry, detaches the panel and destroys the loaded ad.
 */
package com.common.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerAds extends AdsPlatform {
    private String TAG = "AdCommon BannerAds:";
    String adUnitId;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    // Whether the caller wants the banner on screen: cleared by setVisible(false) and destroy().
    protected boolean isActive = true;
    /**
     * The activity's content root, looked up once in the constructor; the panel is added to and
     * removed from it.
     */
    protected ViewGroup adViewContainer;
    /**
     * Created on the first preload() and handed to the SDK as the banner container; it is null
     * until then, so getAdView() returns null before that.
     */
    protected FrameLayout adViewPanel;
    /**
     * Layout for the panel, set either by setLayout() or by the default in preload(), and applied
     * to the panel on the UI thread.
     */
    protected FrameLayout.LayoutParams adViewLayoutParams;
    /**
     * Holds only the latest retry timer, replaced on each load failure, so destroy() can cancel
     * the one that is pending.
     */
    private Timer retryTimer;
    public BannerAds(Activity activity, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
        adViewContainer = contextActivity.findViewById(android.R.id.content);
    }

    @Override
    public int getAdsType() {
        return 8;
    }
    /**
     * Runs on the UI thread from preload(). Once mAdBanner is set, later calls return at once.
     * With an empty unit id nothing is built, mAdBanner stays null, and preload() stops there.
     */
    private void initBanner() {
        if (mAdBanner != null) {
            return;
        }
        if (adUnitId.length() == 0) {
            Log.e(TAG, "ad is empty");
            return;
        }
        Log.i(TAG, "initBanenr");
        mAdBanner = new MMAdBanner(contextActivity, adUnitId);
        if (mAdBanner != null) {
            mAdBanner.onCreate();
            if (adViewPanel == null) {
                adViewPanel = new FrameLayout(contextActivity);
            }
            // The panel is attached once here and starts invisible, with a white background at
            // alpha 128 out of 255, so nothing shows until show() or setVisible(true) runs after a
            // load.
            adViewContainer.addView(adViewPanel);

            adViewPanel.setBackgroundColor(Color.WHITE);
            adViewPanel.getBackground().setAlpha(128);
            adViewPanel.setVisibility(View.INVISIBLE);
        }
    }

    private MMAdBanner.BannerAdListener bannerAdListener =  new MMAdBanner.BannerAdListener() {

        @Override
        public void onBannerAdLoaded(List<MMBannerAd> mmBannerAds) {
            Log.i(TAG, "loaded");
            // A null or empty list sets nothing, calls no listener and schedules no retry.
            if (mmBannerAds != null && mmBannerAds.size() > 0) {
                mBannerAd = mmBannerAds.get(0);
                isLoad = true;
                // Shows the banner as soon as it loads, then hides it again if the caller has
                // hidden or destroyed the banner.
                boolean visible = isActive;
                // isActive is read before show() because show() sets it to true;
                // setVisible(visible) then restores the caller's earlier choice, for example false
                // after destroy().
                show();
                setVisible(visible);
                if (listener != null)
                    listener.onLoadedSuccess(BannerAds.this);
            }
        }

        @Override
        public void onBannerAdLoadError(MMAdError mmAdError) {
            // A failure retries after 15 seconds with no limit on attempts, until destroy().
            Log.i(TAG, "loade failed:" + mmAdError.errorMessage);
            isLoad = false;
            if (listener != null)
                listener.onLoadedFail(BannerAds.this);
            retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread, which ends once the retry has fired.
                    // preload() moves its work onto the UI thread.
                    retryTimer.cancel();
                    preload();
                }
            },15*1000);
        }

    };
    @Override
    public void preload() {
        synchronized (this) {
            contextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initBanner();
                    if (mAdBanner == null) {
                        return;
                    }
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageWidth = 640;
                    adConfig.imageHeight = 320;
                    DisplayMetrics dm = new DisplayMetrics();
                    contextActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                    // Orientation picks the requested view size: a 2400x1080 landscape screen gets
                    // 300x45, while a 1080x2400 portrait screen gets 600x90. The image size stays
                    // 640x320 either way.
                    if (dm.widthPixels > dm.heightPixels) {
                        adConfig.viewWidth = 300;
                        adConfig.viewHeight = 45;
                    }
                    else {
                        adConfig.viewWidth = 600;
                        adConfig.viewHeight = 90;
                    }

                    // Params set earlier through setLayout() are kept.
                    if (adViewLayoutParams == null) {
                        adViewLayoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER_HORIZONTAL);
                        // Replaces the CENTER_HORIZONTAL passed to the constructor, so the banner
                        // sits at the bottom centre.
                        adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    }
                    // The SDK renders the banner into adViewPanel, so initBanner() must already
                    // have created the panel at this point.
                    adConfig.setBannerContainer(adViewPanel);
                    adConfig.setBannerActivity(contextActivity);
                    mAdBanner.load(adConfig, bannerAdListener);

                    // The layout is applied after load() is requested, and this is where
                    // setLayout() calls made before the first preload() take effect.
                    adViewPanel.setLayoutParams(adViewLayoutParams);
                }
            });
        }
    }

    @Override
    public void destroy() {
        // isActive is cleared first so that a load still in flight ends hidden when its callback
        // calls setVisible(false).
        isActive = false;
        if (retryTimer != null)
            retryTimer.cancel();
        remove();
        if (mBannerAd != null)
            mBannerAd.destroy();
    }

    @Override
    public boolean show() {
        // Marks the banner as wanted even when no ad is loaded yet, so the next successful load
        // leaves it visible. The return value is true whether or not anything was shown.
        isActive = true;
        synchronized (this) {
            if (mBannerAd != null && contextActivity != null) {
                contextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isLoaded() is checked when the runnable runs, not when it is posted. The
                        // panel is made visible before the SDK's show call, and that call's
                        // callbacks do nothing.
                        if (isLoaded()) {
                            adViewPanel.setVisibility(View.VISIBLE);
                            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdRenderFail(int errCode, String errMsg) {

                                }
                            });
                        }
                    }
                });
            }
        }
        return true;
    }

    public void setVisible(boolean visible) {
        // isActive is stored before the ad check, so a call made before any ad has loaded still
        // decides whether the first loaded banner stays visible. INVISIBLE keeps the panel
        // attached and laid out, unlike remove().
        isActive = visible;
        synchronized (this) {
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            if (mBannerAd != null && contextActivity != null) {
                contextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adViewPanel != null) {
                            adViewPanel.setVisibility(visibility);
                        }
                    }
                });
            }
        }
    }
    // position codes: 167 bottom, 161 top, 160 top-left
    public void setLayout( int position) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The params start at full width, content height and bottom gravity. An unlisted code such
        // as 0 falls to default and keeps that bottom gravity.
        switch (position) {
            case 167:
                params.gravity = Gravity.BOTTOM;
                break;
            case 161:
                params.gravity = Gravity.TOP;
                break;
            case 160:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            default:
                break;
        }

        setLayout(params);
    }

    public void setLayout(FrameLayout.LayoutParams param) {
        if (param == null)
            return;
        adViewLayoutParams = param;
        // Width is forced to MATCH_PARENT on the passed object itself, so the caller's params are
        // changed and kept by reference.
        adViewLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        contextActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Params set before the first preload are stored, and preload() applies them.
                if (adViewPanel != null){
                    adViewPanel.setLayoutParams(adViewLayoutParams);
                }
            }
        });
    }
    public View getAdView() {
        return adViewPanel;
    }
    public void remove() {
        synchronized (this) {
            // The removal is posted to the UI thread, and the getParent() check makes a repeated
            // call find no parent and do nothing.
            if (adViewPanel != null && contextActivity != null) {
                contextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adViewPanel != null && adViewPanel.getParent() != null)
                            adViewContainer.removeView(adViewPanel);
                    }
                });
                // onAdsClosed is called on the caller's thread straight away, before the posted
                // removal has run, and only when the panel exists.
                if (listener != null) {
                    listener.onAdsClosed(BannerAds.this);
                }
            }
        }
    }


}

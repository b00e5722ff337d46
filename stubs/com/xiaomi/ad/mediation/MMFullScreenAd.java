/*
 * Stand-in for the Xiaomi ad-mediation SDK: what its full-screen ads share. showAd opens a
 * full-screen dialog that shows a plain placeholder while a "video" plays for VIDEO_MILLIS on the
 * main thread. Closing the dialog (back or dismiss) before the end skips the video.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class MMFullScreenAd<L> {
    public static final long VIDEO_MILLIS = 5000;
    protected L listener;
    private final int color;
    private boolean videoComplete;

    protected MMFullScreenAd(int color) {
        this.color = color;
    }

    public void setInteractionListener(L listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable videoEnd = () -> {
            videoComplete = true;
            onVideoComplete();
        };
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(color);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(videoEnd);
            if (!videoComplete) {
                onVideoSkipped();
            }
            onClosed();
        });
        videoComplete = false;
        dialog.show();
        onShown();
        handler.postDelayed(videoEnd, VIDEO_MILLIS);
    }

    protected abstract void onShown();

    protected abstract void onVideoComplete();

    protected abstract void onVideoSkipped();

    protected abstract void onClosed();
}

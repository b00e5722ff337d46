/*
 * Stand-in for the Xiaomi ad-mediation SDK: the loading part of its ad units. A load answers
 * later on the main thread, never inside the call: an error when the device has no connected
 * network, else the ad.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class MMAdUnit {
    public static final int ERROR_NO_NETWORK = -1;
    private final Context context;

    protected MMAdUnit(Context context) {
        this.context = context;
    }

    public void onCreate() {
    }

    protected void load(Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                MMAdError error = new MMAdError(ERROR_NO_NETWORK);
                error.errorMessage = "no network connection";
                failed.accept(error);
            }
        });
    }
}

/*
 * Stand-in for the Xiaomi game-center SDK: what its init reports to the app.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> initResults, int result);

    void onMiSplashEnd();
}

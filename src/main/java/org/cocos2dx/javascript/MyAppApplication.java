/*
 * Starts the Xiaomi game center SDK when the app process is created. It hands the SDK an app info
 * object holding the app id and key.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyAppApplication extends Application {
    @Override
    public void onCreate() {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");    //设置你的appid
        appInfo.setAppKey("YOUR_MI_APP_KEY");   //设置你的appkey
        // The SDK calls back through this listener: finishInitProcess writes one fixed log line,
        // and onMiSplashEnd does nothing.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> initResults, int result) {
                Log.i("MISDK", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
            }
        });
    }
}

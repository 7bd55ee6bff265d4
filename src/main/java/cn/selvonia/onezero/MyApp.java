/*
 * On application start, installs multidex support and pre-initializes Umeng analytics. If the
 * "isFirst" flag in the "game1010" preferences is already false, it also tells the vivo union SDK
 * that the privacy policy was agreed and enables dynamic shortcuts. On a first run this step is
 * left to RSplashActivity, after the user accepts.
 */
package cn.selvonia.onezero;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APPKEY", "vivo");

        SharedPreferences sp = getSharedPreferences("game1010", MODE_PRIVATE);
        boolean isFirst = sp.getBoolean("isFirst", true);
        // isFirst defaults to true when unset, so a fresh install skips this block.
        if (!isFirst) {
            //SDK在用户同意隐私政策后调用
            VivoUnionSDK.onPrivacyAgreed(this);
            VivoUnionSDK.setDynamicShortcuts(this, true, new DynamicShortcutsCallback() {
                @Override
                public void onDynamicShortcutsStatus(int statusCode) {
                }
            });
        }
    }
}

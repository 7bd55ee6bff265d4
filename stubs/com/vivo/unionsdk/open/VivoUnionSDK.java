// Stand-in for the vivo account SDK (com.vivo.unionsdk.open), which no registry serves: plain
// dialogs take the place of its sign-in and exit screens.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Context context) {
        Log.d("VivoUnionSDK", "onPrivacyAgreed");
    }

    public static void setDynamicShortcuts(Context context, boolean enable, DynamicShortcutsCallback callback) {
        callback.onDynamicShortcutsStatus(0);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("账号登录").setCancelable(false)
                .setPositiveButton("登录", (d, w) -> accountCallback.onVivoAccountLogin(
                        UUID.randomUUID().toString(), "玩家", UUID.randomUUID().toString()))
                .setNegativeButton("取消", (d, w) -> accountCallback.onVivoAccountLoginCancel())
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
                .setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onExitCancel())
                .show();
    }
}

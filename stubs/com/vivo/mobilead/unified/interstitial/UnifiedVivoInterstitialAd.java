// Stand-in for the vivo ad SDK (com.vivo.mobilead), which no registry serves.
// A plain dialog stands for the ad.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdReady();
    }

    public void showAd() {
        new AlertDialog.Builder(activity).setMessage("广告").setCancelable(false)
                .setPositiveButton("关闭", (d, w) -> listener.onAdClose())
                .show();
        listener.onAdShow();
    }
}

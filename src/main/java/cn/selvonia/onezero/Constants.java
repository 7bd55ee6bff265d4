/*
 * Holds the interstitial ad position id and one helper that puts an activity's window into sticky
 * immersive full screen. WebActivity calls the helper on every resume.
 */
package cn.selvonia.onezero;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class Constants {
    public static final String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";

    /**
     * Hides the status and navigation bars. Safe before setContentView and on every resume.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With IMMERSIVE_STICKY, a swipe from the edge shows the bars for a moment, and they then
        // hide again by themselves.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

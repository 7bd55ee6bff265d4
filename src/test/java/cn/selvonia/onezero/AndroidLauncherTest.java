/*
 * Tests the game launcher under Robolectric without running onCreate. One test drives the
 * interstitial ad by hand and checks the full screen state before and after it closes; the other
 * checks that Back finishes the activity.
 */
package cn.selvonia.onezero;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * libGDX can't start under Robolectric (no GL ES 2.0 through EGL), so the launcher is taken before
 * onCreate, and the ad calls run in the order onCreate and the game make them.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void adShowsWhenReadyAndClosingRestoresFullScreen() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        // Called in the same order onCreate uses, so the ad is set up before it is shown.
        launcher.initInterstitialAdparams();
        launcher.showChapingAD();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // onCreate never ran, so nothing has made the window full screen yet. The later true can
        // only come from closing the ad.
        assertFalse(WebActivityTest.fullScreen(launcher));
        // Presses the ad dialog's close button. answer then idles the main looper, so work posted
        // by the close runs before the checks.
        GameActivityTest.answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ad.isShowing());
        assertTrue(WebActivityTest.fullScreen(launcher));
    }

    @Test
    public void backLeavesTheGame() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }
}

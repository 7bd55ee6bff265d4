/*
 * Tests the splash screen's first-launch flow under Robolectric. It covers the consent dialog with
 * its underlined agreement links, declining it, accepting it and the later launches that skip it.
 * Accepting stores isFirst false and, after a 1500 ms delay, opens GameActivity and finishes the
 * splash. The static helpers here are shared by the other activity tests.
 */
package cn.selvonia.onezero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RSplashActivityTest {
    /**
     * isFirst lives in the same "game1010" file as the sound setting.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("game1010", 0);

    static String started(Activity activity) {
        // Takes the next started intent off the shadow's queue, so each call sees a start only
        // once. It gives null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the link at start in the view: WebActivity opens with the title. */
    static void assertLinkOpens(Activity from, TextView view, int start, String title) {
        ((Spanned) view.getText()).getSpans(start, start + 1, ClickableSpan.class)[0].onClick(view);
        // The span clicked above is the first ClickableSpan over the character at start. Its
        // onClick must have started WebActivity from the given activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
    }

    /** The menu opens 1500 ms after the SDKs are set up, which happens at the time since. */
    static Intent assertMenuAfterDelay(Activity splash, long since) {
        // Moves the paused main looper clock to 1 ms before since + 1500. With since = 100 and the
        // clock at 100, it idles for 1499 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(since + 1499 - SystemClock.uptimeMillis()));
        // Nothing has started 1 ms early, so the delay is at least 1500 ms.
        assertNull(started(splash));
        // One more millisecond reaches exactly since + 1500, when the menu must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void declineClosesAndSavesNothing() {
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.diy_dialog_cancle).performClick();
        assertTrue(splash.isFinishing());
        // Declining must not store isFirst, so the dialog shows again on the next launch.
        assertFalse(sp.contains("isFirst"));
    }

    @Test
    public void underlinedLinkOpensItsAgreement() {
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_msg);
        Spanned text = (Spanned) msg.getText();
        // The link text includes both brackets, 6 characters, and exactly one underline must cover
        // them.
        int at = text.toString().indexOf("《服务协议》");
        assertEquals(1, text.getSpans(at, at + 6, UnderlineSpan.class).length);
        assertLinkOpens(splash, msg, at, "服务协议");
    }

    @Test
    public void launcherStartsThroughConsentToMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // The application class comes from the manifest, like the launcher activity checked next.
        assertTrue(app instanceof MyApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RSplashActivity.class.getName(), launch.getComponent().getClassName());
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class, launch).setup().get();
        // Read before the ok click, because accepting is what sets up the SDKs and starts the
        // delay.
        long since = SystemClock.uptimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok).performClick();
        // The default of true stands for a launch with no stored value.
        assertFalse(sp.getBoolean("isFirst", true));
        Intent menu = assertMenuAfterDelay(splash, since);
        // The menu built from that intent opens the login dialog as soon as it is set up.
        Robolectric.buildActivity(GameActivity.class, menu).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void laterLaunchSkipsDialog() {
        sp.edit().putBoolean("isFirst", false).commit();
        // Read before setup, because on a later launch the SDKs are set up during create.
        long since = SystemClock.uptimeMillis();
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The splash records the screen size in static fields.
        assertTrue(RSplashActivity.screenWidth > 0 && RSplashActivity.screenHeight > 0);
        assertMenuAfterDelay(splash, since);
    }
}

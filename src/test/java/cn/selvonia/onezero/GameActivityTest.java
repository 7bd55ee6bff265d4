/*
 * Tests the main menu, GameActivity, under Robolectric. Each test starts with the menu resumed and
 * the account SDK's login dialog already open. The tests answer that dialog through answer, then
 * check toasts, which activity starts next, the sound button label, the stored "sound" value and
 * the exit prompts.
 */
package cn.selvonia.onezero;

import static cn.selvonia.onezero.RSplashActivityTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The same "game1010" file the game reads its sound setting from, so the tests see exactly
     * what the button stores.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("game1010", 0);
    /**
     * setup() runs create, start and resume, so the login dialog is open before any test body
     * runs.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    private final GameActivity menu = controller.get();

    /** Taps a button of the account SDK's latest dialog: login or cancel, exit or cancel. */
    static void answer(int which) {
        // Acts on the most recent AlertDialog only, so it must be called right after the dialog it
        // means has appeared. AndroidLauncherTest reuses it for the ad dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // The click can post its callbacks, so idling the main looper lets them run before the
        // test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button button(int id) {
        return menu.findViewById(id);
    }

    @Test
    public void buttonsWaitForLogin() {
        for (int id : new int[]{R.id.btn_start, R.id.btn_sound, R.id.btn_abort}) {
            // Cleared on each pass so every button's own toast is the one checked.
            ShadowToast.reset();
            button(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // Before login, none of the buttons starts an activity, and the sound button stores
        // nothing.
        assertNull(started(menu));
        assertFalse(sp.contains("sound"));
    }

    @Test
    public void cancelledLoginCanLeave() {
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling login shows this toast and then a custom dialog whose cancel button finishes
        // the menu.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_cancle).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void retriedLoginOpensScreens() {
        answer(AlertDialog.BUTTON_NEGATIVE);
        // The dialog's ok button asks for login again, which opens a new login dialog that the
        // next answer accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        button(R.id.btn_start).performClick();
        // started takes the intent off the queue, so the next check sees only the About screen.
        assertEquals(AndroidLauncher.class.getName(), started(menu));
        button(R.id.btn_abort).performClick();
        assertEquals(AboutActivity.class.getName(), started(menu));
    }

    @Test
    public void soundSwitchSavesAndShowsSavedValue() {
        answer(AlertDialog.BUTTON_POSITIVE);
        // With no stored value, the label shows sound on, matching the game's default of 1.
        assertEquals("音效开", button(R.id.btn_sound).getText().toString());
        button(R.id.btn_sound).performClick();
        assertEquals("音效关", button(R.id.btn_sound).getText().toString());
        assertEquals(0, sp.getInt("sound", -1));
        button(R.id.btn_sound).performClick();
        assertEquals("音效开", button(R.id.btn_sound).getText().toString());
        assertEquals(1, sp.getInt("sound", -1));

        // The value is written behind the menu's back, so after the pause and resume the label
        // must come from preferences, not from the last click.
        sp.edit().putInt("sound", 0).commit();
        controller.pause().resume();
        assertEquals("音效关", button(R.id.btn_sound).getText().toString());
    }

    @Test
    public void exitAndBackAskFirst() {
        // Exit and Back both open the SDK's exit dialog. Cancel leaves the menu running, and
        // confirm finishes it.
        button(R.id.btn_exit).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }
}

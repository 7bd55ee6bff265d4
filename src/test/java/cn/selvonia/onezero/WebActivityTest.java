/*
 * Opens WebActivity for each agreement title under Robolectric. It checks that the window is full
 * screen and that the loaded asset page has the same text in its title tag. fullScreen is also
 * used by AndroidLauncherTest.
 */
package cn.selvonia.onezero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /** Whether the screen hides the status and navigation bars. */
    static boolean fullScreen(android.app.Activity activity) {
        // Requires both the window flag and the sticky immersive bit, which are the two settings
        // Constants.setFullScreen makes.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0;
    }

    @Test
    public void eachTitleShowsItsOwnPage() throws Exception {
        for (String title : new String[]{"服务协议", "隐私政策"}) {
            Intent intent = new Intent().putExtra("title", title);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertTrue(fullScreen(web));
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("file:///android_asset/"));
            try (InputStream page = web.getAssets().open(url.substring(22))) {
                // The pages are read as UTF-8, so the Chinese titles compare correctly.
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
            }
        }
    }
}

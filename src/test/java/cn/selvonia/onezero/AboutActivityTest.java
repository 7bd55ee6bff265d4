/*
 * Builds AboutActivity under Robolectric and checks its version label. It then checks that each
 * agreement link starts WebActivity with the matching title, using the link helper from
 * RSplashActivityTest.
 */
package cn.selvonia.onezero;

import static cn.selvonia.onezero.RSplashActivityTest.assertLinkOpens;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionAndOpensAgreements() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本：V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Offset 0: the clickable span must cover the first character of that TextView.
        assertLinkOpens(about, about.findViewById(R.id.about_fuwu), 0, "服务协议");
        assertLinkOpens(about, about.findViewById(R.id.about_yinsi), 0, "隐私政策");
    }
}

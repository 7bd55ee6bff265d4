/*
 * Shows one of two bundled HTML agreement pages in a WebView, chosen by the "title" extra. It
 * reports resume and pause to MobclickAgent and puts the window back into full screen on every
 * resume.
 */
package cn.selvonia.onezero;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

/**
 * Shows the agreement page named by the "title" extra, 服务协议 or 隐私政策, from the assets.
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Any title other than 隐私政策, including a missing extra, loads fuwu.html.
        String page = "隐私政策".equals(getIntent().getStringExtra("title")) ? "yinsi.html" : "fuwu.html";
        ((WebView) findViewById(R.id.web_view)).loadUrl("file:///android_asset/" + page);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Constants.setFullScreen(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

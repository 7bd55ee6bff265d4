/*
 * Shows an about screen with two tappable labels and the installed version name. Each label opens
 * WebActivity with a "title" extra that names the agreement page. onCreate builds the clickable
 * text once. onResume and onPause pass lifecycle events to MobclickAgent analytics, and onResume
 * also reapplies full-screen mode every time the screen returns.
 */
package cn.selvonia.onezero;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity{
    private TextView about_fuwu,about_yinsi,tv_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        about_fuwu = findViewById(R.id.about_fuwu);
        about_yinsi = findViewById(R.id.about_yinsi);
        tv_version = findViewById(R.id.tv_version);

        SpannableString spannableString=new SpannableString("服务协议");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AboutActivity.this,WebActivity.class);
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }
        };
        // The span runs from 0 to the string's length, so a tap anywhere on the label opens the
        // page.
        spannableString.setSpan(clickableSpan, 0 , spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // label would not react.
        about_fuwu.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored background Android otherwise draws behind a
        // tapped span.
        about_fuwu.setHighlightColor(Color.TRANSPARENT);
        about_fuwu.setText(spannableString);

        SpannableString spannableString2=new SpannableString("隐私政策");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AboutActivity.this,WebActivity.class);
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        };
        spannableString2.setSpan(clickableSpan2, 0 , spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        about_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        about_yinsi.setHighlightColor(Color.TRANSPARENT);
        about_yinsi.setText(spannableString2);

        // The version text is set once in onCreate and is not refreshed on resume.
        tv_version.setText("版本：V "+getVersion());
    }

    /**
     * 得到本地版本名称
     */
    public String getVersion() {
        // Reads versionName for this app's own package. Any exception, such as
        // NameNotFoundException, returns the fallback text instead of failing onCreate.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "未知";
        }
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

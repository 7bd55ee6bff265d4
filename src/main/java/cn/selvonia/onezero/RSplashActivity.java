/*
 * Splash screen that holds back SDK startup until the user accepts the agreements. On first
 * launch, when "isFirst" is unset or true, it shows a modal dialog with two tappable links.
 * Accepting stores false and calls initVivoYM; refusing finishes the activity. Later launches call
 * initVivoYM directly. initVivoYM starts Umeng and the vivo union and ad SDKs, then posts a
 * delayed message whose handler calls jump to open GameActivity. onResume stores the screen size
 * in static fields.
 */
package cn.selvonia.onezero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class RSplashActivity extends Activity {
    private SharedPreferences sp;
    private boolean isFirst;
    /**
     * Any message that arrives triggers jump. Only initVivoYM posts one, with what 0.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jump();
        }
    };


    /**
     * Public static fields, overwritten on every onResume with the current display size in pixels.
     */
    public static int screenWidth = 0,screenHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Constants.setFullScreen(this);
        setContentView(R.layout.splash);

        sp = getSharedPreferences("game1010",MODE_PRIVATE);
        isFirst = sp.getBoolean("isFirst",true);
        if(isFirst){
            showDialog();
        }else{
            initVivoYM();
        }
    }
    /**
     * If the window has no focus, jumpWhenCanClick sets this flag instead of jumping. The next
     * onRestart calls it again, and the flag then forces the jump even without focus.
     */
    public boolean waitingOnRestart = false;
    private void jumpWhenCanClick() {
        Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (this.hasWindowFocus() || waitingOnRestart) {
            startActivity(new Intent(this, GameActivity.class));
            finish();
        } else {
            waitingOnRestart = true;
        }
    }
    private void jump(){
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (waitingOnRestart) {
            jumpWhenCanClick();
        }
    }

    public void showDialog(){
        String content = getString(R.string.xieyi_content);
        SpannableString spannableString=new SpannableString(content);

        UnderlineSpan xieyiSpan = new UnderlineSpan();
        UnderlineSpan yinsiSpan = new UnderlineSpan();
        // Both bracketed titles must appear in xieyi_content. A missing one gives -1, and setSpan
        // would then throw.
        int c1 = content.indexOf("《服务协议》");
        int c2 = content.indexOf("《隐私政策》");

        // Each bracketed title is 6 characters (the two brackets plus four characters), so the
        // span covers the whole title. For example, c1 = 10 gives the range 10 to 16.
        spannableString.setSpan(xieyiSpan, c1 , c1+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RSplashActivity.this,WebActivity.class);
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }
        }, c1, c1+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The underline and the click share the same range, so the visible mark matches the area
        // that can be tapped.
        spannableString.setSpan(yinsiSpan, c2 , c2+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RSplashActivity.this,WebActivity.class);
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        }, c2, c2+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi,null,false);
        final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
        dialogSystem.setContentView(v);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView diy_dialog_msg = v.findViewById(R.id.diy_dialog_msg);
        TextView diy_dialog_cancle = v.findViewById(R.id.diy_dialog_cancle);
        TextView diy_dialog_ok = v.findViewById(R.id.diy_dialog_ok);

        diy_dialog_msg.setText(spannableString);
        // LinkMovementMethod is required for taps on the ClickableSpans to reach their onClick.
        diy_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        diy_dialog_msg.setHighlightColor(Color.TRANSPARENT);

        diy_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing stores nothing, so the dialog appears again on the next launch.
                finish();
            }
        });

        diy_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the SDKs start, so later launches skip the dialog and
                // MyApp runs the privacy-agreed setup itself.
                sp.edit().putBoolean("isFirst",false).apply();
                dialogSystem.dismiss();
                initVivoYM();
            }
        });
        dialogSystem.show();
    }
    public void initVivoYM(){
        UMConfigure.init(this.getApplicationContext(), "YOUR_UMENG_APPKEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        //SDK在用户同意隐私政策后调用
        VivoUnionSDK.onPrivacyAgreed(this.getApplicationContext());
        VivoUnionSDK.setDynamicShortcuts(this.getApplicationContext(), true, new DynamicShortcutsCallback() {
            @Override
            public void onDynamicShortcutsStatus(int statusCode) {
            }
        });

        VOpenLog.setEnableLog(false);

        long start = System.currentTimeMillis();
        Log.d("SDKInit", "start:" + start);

        // Success or failure is reported only to the log. The jump to the menu is scheduled either
        // way.
        VivoAdManager.getInstance().init(getApplication(),"YOUR_VIVO_MEDIA_ID",new VInitCallback(){
            @Override
            public void suceess(){
                VOpenLog.d("SDKInit", "suceess");
            }
            @Override
            public void failed(VivoAdError vivoAdError){
                VOpenLog.e("SDKInit", "failed: "+vivoAdError.toString());
            }
        });

        // The logged total covers only the time spent inside the init call.
        long end = System.currentTimeMillis();
        Log.d("SDKInit", "end:" + end + ", total=" + (end - start));
        // Holds the splash for 1500 ms before jump opens GameActivity and finishes this activity.
        handler.sendEmptyMessageDelayed(0,1500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed message, so a splash that is already destroyed, for example
        // after back during the 1500 ms wait, does not open the menu.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        // widthPixels and heightPixels report the size of the default display in its current
        // orientation.
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        Log.e("hel", "onResume: "+screenHeight+","+screenWidth );
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

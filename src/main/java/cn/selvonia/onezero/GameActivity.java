/*
 * Main menu that starts a vivo account login when created and blocks the start, sound and about
 * buttons until the login succeeds. The result arrives through mAccountCallback. A successful
 * login sets loginSuccess, while a logout or a cancel calls vivoLoginFail, which offers to retry
 * loginVivo or close the menu. The sound setting is an int stored in the "game1010" preferences
 * under "sound"; onResume reads it on every resume and the sound button toggles it. Exiting, from
 * the button or from back, goes through VivoUnionSDK.exit and finishes only on confirmation.
 */
package cn.selvonia.onezero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameActivity extends Activity {
	private Button btn_start,btn_sound,btn_abort,btn_exit;
	private SharedPreferences sp;
	private int soundon;
	/**
	 * Only onVivoAccountLogin sets this to true.
	 */
	private boolean loginSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		btn_start = findViewById(R.id.btn_start);
		btn_sound = findViewById(R.id.btn_sound);
		btn_abort = findViewById(R.id.btn_abort);
		btn_exit = findViewById(R.id.btn_exit);

		loginVivo();
		sp = getSharedPreferences("game1010",MODE_PRIVATE);
		btn_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!loginSuccess){
					Toast.makeText(GameActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(GameActivity.this,AndroidLauncher.class);
				startActivity(intent);
			}
		});

		btn_sound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!loginSuccess){
					Toast.makeText(GameActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
					return;
				}
				// Any nonzero stored value counts as on, so a tap always stores 0 or 1. For
				// example, 1 becomes 0 and 0 becomes 1.
				if(soundon==0){
					soundon = 1;
				}else{
					soundon = 0;
				}
				// commit writes synchronously, so the value is stored before the label changes;
				// onResume reads it back later.
				sp.edit().putInt("sound",soundon).commit();
				if(soundon==0){
					btn_sound.setText("音效关");
				}else {
					if (soundon == 1) {
						btn_sound.setText("音效开");
					}
				}
			}
		});
		btn_abort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!loginSuccess){
					Toast.makeText(GameActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(GameActivity.this,AboutActivity.class);
				startActivity(intent);
			}
		});

		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only onExitConfirm closes the menu. Cancelling leaves it open.
				VivoUnionSDK.exit(GameActivity.this, new VivoExitCallback() {
					@Override
					public void onExitCancel() {

					}

					@Override
					public void onExitConfirm() {
						finish();

					}
				});
			}
		});

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back can close the menu only through
		// confirmation in the SDK exit dialog.
		VivoUnionSDK.exit(GameActivity.this, new VivoExitCallback() {
			@Override
			public void onExitCancel() {

			}

			@Override
			public void onExitConfirm() {
				finish();

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		Constants.setFullScreen(this);
		Log.e("hel", "onResume: " );
		MobclickAgent.onResume(this);

		// The default of 1 means sound is on when nothing has been stored yet. A stored value
		// other than 0 or 1 leaves the label unchanged.
		soundon = sp.getInt("sound",1);
		if(soundon==0){
			btn_sound.setText("音效关");
		}else{
			if(soundon==1){
				btn_sound.setText("音效开");
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void loginVivo(){
		Constants.setFullScreen(this);
		// The callback is registered before login starts, so the login result has a receiver.
		VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
		VivoUnionSDK.login(this);
	}

	private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
		/**
		 * vivo帐户登录成功回调方法
		 * @param openId 用户openId
		 * @param nickName 用户昵称
		 * @param authToken 用户authToken
		 */
		@Override
		public void onVivoAccountLogin(String openId, String nickName, String authToken) {
			Constants.setFullScreen(GameActivity.this);
			loginSuccess = true;
		}

		/**
		 * vivo帐户登出回调方法
		 * @param code 登出码
		 */
		@Override
		public void onVivoAccountLogout(int code) {
			vivoLoginFail();
			Log.e("hel", "onVivoAccountLogout: " );
		}

		/**
		 * 用户主动取消登录
		 */
		@Override
		public void onVivoAccountLoginCancel() {
			vivoLoginFail();
			Log.e("hel", "onVivoAccountLoginCancel: " );
		}
	};

	/**
	 * Called for both logout and a cancelled login.
	 */
	public void vivoLoginFail(){
		Toast.makeText(this,"登录失败",Toast.LENGTH_SHORT).show();

		View v = LayoutInflater.from(this).inflate(R.layout.dialog_common,null,false);
		final Dialog dialogSystem = new Dialog(this, R.style.DiyDialog);
		dialogSystem.setContentView(v);
		// The dialog cannot be closed with back or by tapping outside it. The user must pick
		// cancel, which finishes the menu, or OK, which starts the login again.
		dialogSystem.setCancelable(false);
		dialogSystem.setCanceledOnTouchOutside(false);
		TextView diy_dialog_msg = v.findViewById(R.id.diy_dialog_msg);
		TextView diy_dialog_cancle = v.findViewById(R.id.diy_dialog_cancle);
		TextView diy_dialog_ok = v.findViewById(R.id.diy_dialog_ok);

		diy_dialog_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				dialogSystem.dismiss();
			}
		});

		diy_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginVivo();
				dialogSystem.dismiss();
			}
		});
		dialogSystem.show();
	}


}

/*
 * Hosts the libGDX game MyGdxGame and shows vivo interstitial ads on request. onCreate stores the
 * activity in a static field, starts the game and builds the ad parameters once. showChapingAD
 * creates and loads a new ad, and the listener shows it as soon as onAdReady fires, so loading and
 * showing are linked through that callback. When the ad closes, full-screen mode is restored.
 */
package cn.selvonia.onezero;

import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class AndroidLauncher extends AndroidApplication {
	static AndroidLauncher instance;
	static int showad = 1;
	private boolean isOnClick=true;

	private UnifiedVivoInterstitialAd vivoInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new MyGdxGame(), config);

		// Must run before showChapingAD, because loadImgAd passes imageAdParams into every new ad
		// object.
		initInterstitialAdparams();

	}
	@Override
	public void onResume() {
		super.onResume();
		Constants.setFullScreen(this);
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs only while isOnClick is true.
		if(isOnClick) {
			super.onBackPressed();
		}
	}

	private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener()
	{

		@Override
		public void onAdReady() {
			Log.e("hel", "onAdReady" );
			// The ad is shown the moment it finishes loading, with no further call needed from the
			// game.
			showImgAd();
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			Log.e("hel", "onAdFailed: "+vivoAdError.toString() );
		}

		//曝光回调
		@Override
		public void onAdShow() {
			Log.e("hel", "onAdShow" );

		}

		//点击回调
		@Override
		public void onAdClick() {
			Log.e("hel", "onAdClick" );
		}

		//关闭回调
		@Override
		public void onAdClose() {
			Log.e("hel", "onAdClose" );
			// Full-screen mode is reapplied after the ad closes, so the game returns without
			// system bars.
			Constants.setFullScreen(AndroidLauncher.this);
		}
	};


	private AdParams imageAdParams;
	public void showChapingAD(){
		loadImgAd();
	}
	protected void initInterstitialAdparams() {
		AdParams.Builder builder = new AdParams.Builder(Constants.INTERSTITIAL_POSITION_ID);
		builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
		imageAdParams = builder.build();
	}
	private void loadImgAd() {
		// Each request replaces the previous ad object with a new one, so only the most recently
		// loaded ad can be shown.
		vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, imageAdParams, interstitialAdListener);
		vivoInterstitialAd.loadAd();
	}

	private void showImgAd(){
		if (vivoInterstitialAd != null) {
			vivoInterstitialAd.showAd();
		}

	}



}

/*
 * Sends the host activity's game and menu actions to the application as analytics events, and
 * manages AdMob banners and one interstitial. The constructor logs a view event named after the
 * activity's class and registers on the EventBus, so the activity must call OnDestroy to
 * unregister. Most Do* methods send a custom event under the "Game" category, and some then open a
 * space, a URL, the rate dialog or the share screen. Banners are built per layout, while one
 * static interstitial is shared by every instance and loads again after each close.
 */
package com.ca.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.widget.RelativeLayout;

import com.ca.events.RewardsEvent;
import com.ca.ui.ShareActivity;
import com.cainterface.FmodApplication;
import com.cainterface.FmodFacade;
import com.cainterface.FmodListener;
import com.cyveria.silentcamera.activities.CamerNodes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.greenrobot.event.EventBus;

public class InnerFacade {
	/**
	 * Receives the reward callback; when null, reward events are dropped.
	 */
	private FmodListener mKmListener = null;
	private Activity mActivity = null;
	FmodApplication mGlobalApplication;
	/**
	 * Static so InitFull, ShowFullAd and LoadAd share one interstitial across instances; it stays
	 * null until InitFull runs.
	 */
	private static InterstitialAd mFullAd = null;

	public InnerFacade(Activity activity, FmodListener listener) {
		mKmListener = listener;
		mActivity = activity;
		// The cast assumes the application class is an FmodApplication; any other application
		// class makes this throw ClassCastException.
		mGlobalApplication = (FmodApplication) mActivity.getApplication();
		mGlobalApplication
				.sendViewEvent(mActivity.getClass().getSimpleName());
		EventBus.getDefault().register(this);
	}

	/**
	 * Takes the facade off the bus; the activity calls it from onDestroy.
	 */
	public void OnDestroy() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on a background thread for each posted RewardsEvent, so the listener
	 * runs off the UI thread; the event's contents are not read and the fixed value "10" is passed
	 * instead.
	 */
	public void onEventBackgroundThread(RewardsEvent event) {
		if (mKmListener != null) {
			mKmListener.OnJavaAdShowFinish("10");
		}
	}

	public void DoInit() {
		mGlobalApplication.sendCustomEvent("Init", mActivity.getPackageName());
	}

	public void Track(String category, String action) {
		mGlobalApplication.sendCustomEvent(category, action);
	}

	/**
	 * Static variant usable without an instance: isShowFull picks the smart banner size, otherwise
	 * the standard banner. The view is added to the layout at once and fills in when the request
	 * completes.
	 */
	public static void CreateBanner(Activity activity,
			RelativeLayout layout, boolean isShowFull) {

		AdView adView = new AdView(activity);
		if (isShowFull) {
			adView.setAdSize(AdSize.SMART_BANNER);
		} else {
			adView.setAdSize(AdSize.BANNER);
		}
		adView.setAdUnitId(CamerNodes.AdBanid());
		adView.loadAd(new AdRequest.Builder().build());
		layout.addView(adView);
	}

	/**
	 * Does nothing once the interstitial exists. The static ad keeps the application context, so
	 * it outlives the activity that made it.
	 */
	public static void InitFull(Context context) {
		if (mFullAd != null)
			return;

		mFullAd = new InterstitialAd(context.getApplicationContext());
		mFullAd.setAdUnitId(CamerNodes.AdFulid());
		// After a close the interstitial starts loading again, so a later ShowFullAd can find one
		// ready; the other callbacks only call the defaults.
		mFullAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				LoadAd();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			public void onAdLoaded() {
				super.onAdLoaded();
			}

			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		// The first load starts as soon as the interstitial is created.
		LoadAd();
	}

	/**
	 * Instance variant of CreateBanner that always uses the smart size, then makes sure the shared
	 * interstitial exists.
	 */
	public void InitAds(RelativeLayout layout) {
		AdView adView = new AdView(mActivity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(CamerNodes.AdBanid());
		adView.loadAd(new AdRequest.Builder().build());
		layout.addView(adView);
		InitFull(mActivity);
	}

	/**
	 * Does nothing before InitFull. If the ad is not loaded yet, this call starts a new load and
	 * shows nothing, so only a later call can show it.
	 */
	public static void ShowFullAd() {
		if (mFullAd != null) {
			if (mFullAd.isLoaded()) {
				mFullAd.show();
			} else {
				LoadAd();
			}
		}
	}

	/**
	 * Needs mFullAd to be non-null, which every caller checks or sets up first; the request marks
	 * one device as a test device.
	 */
	private static void LoadAd() {
		mFullAd.loadAd(new AdRequest.Builder().addTestDevice(
				"3E81E2CB12292245E27708132570B0AE").build());
	}

	public void OnMainMenu() {
		mGlobalApplication.sendCustomEvent("Game", "OnMainMenu");
	}

	public void DoPlay() {
		mGlobalApplication.sendCustomEvent("Game", "DoPlay");
	}

	public void DoNewGame() {
		mGlobalApplication.sendCustomEvent("Game", "DoNewGame");
		// The event is sent before the space is shown, so the action is logged even if ShowSpace
		// throws.
		FmodFacade.ShowSpace(FmodFacade.space.create);
	}

	public void DoMoreGame() {
		mGlobalApplication.sendCustomEvent("Game", "DoMoreGame");
		FmodFacade.ShowSpace(FmodFacade.space.more);
	}

	public void DoRemoveAds() {
		mGlobalApplication.sendCustomEvent("Game", "DoRemoveAds");
	}

	public void DoRate() {
		mGlobalApplication.sendCustomEvent("Game", "DoRate");
		GooglePlayUtil.ShowRateDialog(false, mActivity);
	}

	/**
	 * The Boolean is unboxed here, so a null argument throws NullPointerException; DoSound and
	 * DoVoice behave the same way.
	 */
	public void DoMusic(Boolean on) {
		if (on) {
			mGlobalApplication.sendCustomEvent("Game", "DoMusicOn");
		} else {
			mGlobalApplication.sendCustomEvent("Game", "DoMusicClose");
		}
	}

	public void DoSound(Boolean on) {
		if (on) {
			mGlobalApplication.sendCustomEvent("Game", "DoSoundOn");
		} else {
			mGlobalApplication.sendCustomEvent("Game", "DoSoundClose");
		}
	}

	public void DoVoice(Boolean on) {
		if (on) {
			mGlobalApplication.sendCustomEvent("Game", "DoVoiceOn");
		} else {
			mGlobalApplication.sendCustomEvent("Game", "DoVoiceClose");
		}
	}
	
	
	public void DoOnstart() {
		mGlobalApplication.sendCustomEvent("Game", "DoOnstart");
	}
	
	public void DoIGmenu() {
		mGlobalApplication.sendCustomEvent("Game", "DoIGmenu");
	}

	public void DoIGMainMenu() {
		mGlobalApplication.sendCustomEvent("Game", "DoIGMainMenu");
	}

	public void DoArchievement() {
		mGlobalApplication.sendCustomEvent("Game", "DoArchievement");
	}

	public void DoChallenges() {
		mGlobalApplication.sendCustomEvent("Game", "DoChallenges");
	}

	public void DoHightScores() {
		mGlobalApplication.sendCustomEvent("Game", "DoHightScores");
	}

	public void DoShoot() {
		mGlobalApplication.sendCustomEvent("Game", "DoShoot");
	}

	public void DoSwitchWeapon(String str) {
		mGlobalApplication.sendCustomEvent("Game", "DoSwitchWeapon");
	}
	
	public void ShowHighScores() {
		mGlobalApplication.sendCustomEvent("Game", "ShowHighScores");
	}
	
	public void CommitAchievement(String id) {
		// The action joins the label, a space and the id; for example, id "a1" gives
		// "UnlockAchievement  a1" with two spaces.
		mGlobalApplication.sendCustomEvent("Game", "UnlockAchievement "+" "+id);
	}
	
	public void CommitHighScores(int score,String attachment) {
		// Only the score goes into the event; for example, 500 gives "CommitHighScores  500", and
		// attachment is not sent.
		mGlobalApplication.sendCustomEvent("Game", "CommitHighScores "+" "+score);
	}
	
	public void ShowAchievement() {
		mGlobalApplication.sendCustomEvent("Game", "ShowAchievement "+" ");
	}
	
	public void ShowConfirm() {
	}
	
	public void DoGift() {
	
	}
	
	public void DoShare() {
		// Any exception from logging or from starting the share screen is caught here, so the
		// caller carries on.
		try{
		mGlobalApplication.sendCustomEvent("Game", "DoShare");
		Intent intent = new Intent(mActivity, ShareActivity.class);
		// Restricting the intent to this app's own package keeps it from resolving to another app.
		intent.setPackage(mActivity.getPackageName());
		if (!(mActivity instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mActivity.startActivity(intent);
		}
		catch(Exception e){
		}
	}

	public void DoFacebook() {
		mGlobalApplication.sendCustomEvent("Game", "DoFacebook");
		String url = CamerNodes.FacebookAddr();
		GooglePlayUtil.OpenUrl(mActivity, url);
	}

	public void DoTwitter() {
		mGlobalApplication.sendCustomEvent("Game", "DoTwitter");
		String url = CamerNodes.TwitterAddr();
		GooglePlayUtil.OpenUrl(mActivity, url);
	}

	public void DoVideo() {
		mGlobalApplication.sendCustomEvent("Game", "DoVideo");	
	}
	
	public void DoGplus() {
		mGlobalApplication.sendCustomEvent("Game", "DoGplus");	
	}
	
	public void DoBackpress() {
		mGlobalApplication.sendCustomEvent("Game", "DoBackpress");	
	}


}

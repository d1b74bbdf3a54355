/*
 * Keeps the single Application instance for static access through FmodFacade.GetGlobalApp and
 * subscribes it to the default EventBus for the app's lifetime. The analytics methods only write
 * to the log under tag FmodApplication, which the tests read back. For example,
 * sendCustomEvent("Level", "3") logs "Level 3".
 */
package com.cainterface;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.util.Log;

import com.ca.events.FeedbackEvent;
import com.ca.events.RateEvent;

import de.greenrobot.event.EventBus;

/**
 * Records the SDK's view and custom events in the log, and answers the rating events that
 * DialogUtil.RequestSmartRate posts on the default EventBus.
 */
public class FmodApplication extends Application {

	private static final String TAG = "FmodApplication";

	/**
	 * Set in onCreate, which runs before any activity is created, so it is null only before the
	 * app itself exists.
	 */
	static FmodApplication sInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		EventBus.getDefault().register(this);
	}

	@Override
	public void onTerminate() {
		EventBus.getDefault().unregister(this);
		super.onTerminate();
	}

	public void sendViewEvent(String viewName) {
		Log.i(TAG, "view " + viewName);
	}

	public void sendCustomEvent(String category, String action) {
		Log.i(TAG, category + " " + action);
	}

	/**
	 * EventBus delivers methods named onEventMainThread on the main thread, whatever thread posted
	 * the event.
	 */
	public void onEventMainThread(RateEvent event) {
		GooglePlayUtil.OpenMarket(this, getPackageName());
	}

	public void onEventMainThread(FeedbackEvent event) {
		// A mailto: URI makes ACTION_SENDTO match only apps that handle mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + event.email));
		intent.putExtra(Intent.EXTRA_SUBJECT, event.subject);
		intent.putExtra(Intent.EXTRA_TEXT, event.body);
		// Started from the event's activity, because starting it from the Application context
		// would need FLAG_ACTIVITY_NEW_TASK.
		event.activity.startActivity(intent);
	}
}

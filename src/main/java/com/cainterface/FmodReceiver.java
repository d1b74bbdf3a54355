/*
 * Writes the referrer extra of each broadcast it receives into the app's log as an InstallReferrer
 * event.
 */
package com.cainterface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes Google Play's INSTALL_REFERRER broadcast and records the referrer, so installs from the
 * share links (utm_medium qr or share) can be told apart.
 */
public class FmodReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The cast requires FmodApplication to be the app's Application class; otherwise it throws
		// ClassCastException.
		FmodApplication app = (FmodApplication) context.getApplicationContext();
		// A broadcast without the extra logs "InstallReferrer null".
		app.sendCustomEvent("InstallReferrer", intent.getStringExtra("referrer"));
	}
}

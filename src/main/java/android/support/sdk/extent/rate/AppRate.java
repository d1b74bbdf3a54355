/*
 * Keeps the never-rate choice as the string "true" under the key "never" in the "apprate"
 * preferences file.
 */
package android.support.sdk.extent.rate;

import android.app.Activity;
import android.content.Context;
import android.support.sdk.common.utils.PreferenceUtil;

/**
 * Remembers whether the user chose never to be asked to rate again.
 */
public class AppRate {

	private static final String FILE = "apprate";
	private static final String KEY_NEVER = "never";

	public static boolean showRateDialogIfMeetsConditions(Activity activity) {
		// When nothing is stored the value reads as "", so this stays true until neverShow has run
		// once; that flag is the only condition checked.
		return !"true".equals(PreferenceUtil.GetData(activity, KEY_NEVER, FILE));
	}

	public static void neverShow(Context context) {
		PreferenceUtil.SaveData(context, KEY_NEVER, "true", FILE);
	}
}

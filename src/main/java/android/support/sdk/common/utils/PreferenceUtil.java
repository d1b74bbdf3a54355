/*
 * Reads and writes single strings in a named private SharedPreferences file; the key and the file
 * name together pick the value.
 */
package android.support.sdk.common.utils;

import android.content.Context;

/**
 * Strings kept in the SharedPreferences file named file.
 */
public class PreferenceUtil {

	/**
	 * Returns "" when nothing is stored under key.
	 */
	public static String GetData(Context context, String key, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void SaveData(Context context, String key, String value, String file) {
		// apply() updates the in-memory copy at once and writes to disk in the background, so a
		// GetData right after already sees the value.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}

/*
 * Holds one shared activity reference in a public static field that MainActivity sets in onCreate.
 */
package android.support.sdk.core.ads;

import android.app.Activity;

/**
 * The game's main activity, set by its launcher; the exit prompt finishes it.
 */
public class KMethod {
	public static Activity MainActivity;
}

/*
 * Callback for a two-button dialog, with one method for each button.
 */
package android.support.sdk.core.ads;

/**
 * Told which button of a DialogUtil dialog was pressed.
 */
public interface DialogListener {
	void OnLeftClick();

	void OnRightClick();
}

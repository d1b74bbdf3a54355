/*
 * Builds ACTION_SEND intents and starts them through the system chooser, either as plain text or
 * with a PNG file attached by file URI. Both public methods fill the subject and text in the same
 * way through sendIntent.
 */
package android.support.sdk.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AppUtil {

	/**
	 * Offers the text to every app that can send it, under chooserTitle.
	 */
	public static void shareToOtherApp(Context context, String subject, String text, String chooserTitle) {
		context.startActivity(Intent.createChooser(sendIntent("text/plain", subject, text), chooserTitle));
	}

	/**
	 * The same with the image file at imagePath attached.
	 */
	public static void shareToOtherAppImage(Context context, String subject, String text, String imagePath) {
		Intent intent = sendIntent("image/png", subject, text);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		// Here the subject also serves as the chooser's title. The activity actually started is
		// the chooser, which carries the send intent in EXTRA_INTENT.
		context.startActivity(Intent.createChooser(intent, subject));
	}

	private static Intent sendIntent(String type, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}
}

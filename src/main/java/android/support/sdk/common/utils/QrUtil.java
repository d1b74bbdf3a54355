/*
 * Writes a given bitmap to qr.png in the app's external cache and remembers the path for sharing;
 * getmQrimgPath stays null until a CreateQr call has run without an IOException.
 */
package android.support.sdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the app's QR code as a PNG file that other apps can be sent.
 */
public class QrUtil {

	private static final String TAG = QrUtil.class.getSimpleName();

	private static String mQrimgPath;

	public static void CreateQr(Context context, Bitmap qr) {
		// The same file name is used on every call, so each QR code overwrites the previous one.
		File file = new File(context.getExternalCacheDir(), "qr.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			qr.compress(Bitmap.CompressFormat.PNG, 100, out);
			mQrimgPath = file.getPath();
		} catch (IOException e) {
			Log.e(TAG, "can't write " + file, e);
		}
	}

	public static String getmQrimgPath() {
		return mQrimgPath;
	}
}

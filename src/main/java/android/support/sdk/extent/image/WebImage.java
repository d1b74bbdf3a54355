/*
 * Downloads and decodes a picture from a URL on demand. Each getBitmap call fetches the picture
 * again and blocks the calling thread until the stream is read.
 */
package android.support.sdk.extent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A picture named by its URL.
 */
public class WebImage {
	private final String mUrl;

	public WebImage(String url) {
		mUrl = url;
	}

	/**
	 * Returns null when the URL can't be read or holds no picture.
	 */
	public Bitmap getBitmap(Context context) {
		// Any read failure gives null, the same result as a stream that does not decode.
		try (InputStream in = new URL(mUrl).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}

/*
 * Downloads the SDK's own ad list and opens the screen for an ad space. LoadAllAds reads the list
 * as text. ShowSpace parses that text and gives one randomly chosen ad to the exit prompt or to
 * the full-screen ad. Every ShowSpace call other than "more" downloads the list again, on the
 * calling thread.
 */
package android.support.sdk.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ca.ui.ExitActivity;
import com.ca.ui.FullActivity;
import com.ca.ui.MoreActivity;
import com.cyveria.silentcamera.activities.CamerNodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;

/**
 * The SDK's own ads: the JSON list at CamerNodes.MoreAppUrl(), one object an ad with the keys
 * icon, title, content, storePath and pic.
 */
public class AdsUtil {

	private static final String TAG = AdsUtil.class.getSimpleName();

	private static final Random RANDOM = new Random();

	/**
	 * Returns "[]" when the list can't be read.
	 */
	public static String LoadAllAds() {
		try (InputStream in = new URL(CamerNodes.MoreAppUrl()).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// read returns -1 only at the end of the stream, so the loop copies chunks of up to
			// 1024 bytes until then; a read of 0 bytes just loops again.
			for (int read; (read = in.read(buffer)) >= 0; ) {
				out.write(buffer, 0, read);
			}
			// Decoded only once every byte is in, so a UTF-8 character split across two chunks
			// still comes out whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "no ad list", e);
			return "[]";
		}
	}

	/**
	 * "more" opens the more-apps list, "exit" the exit prompt and any other space a full-screen
	 * ad; those two get one ad of the list, picked at random, as their "data" extra.
	 */
	public static void ShowSpace(Activity activity, String space) {
		Intent intent;
		if ("more".equals(space)) {
			intent = new Intent(activity, MoreActivity.class);
		} else {
			intent = new Intent(activity, "exit".equals(space) ? ExitActivity.class : FullActivity.class);
			try {
				JSONArray ads = new JSONArray(LoadAllAds());
				// With n ads the index runs from 0 to n-1, for example 0, 1 or 2 for three ads. An
				// empty list makes nextInt(0) throw IllegalArgumentException, and text that is not
				// a JSON array throws JSONException. Both land in the catch, so the screen gets no
				// "data" extra.
				intent.putExtra("data", ads.getJSONObject(RANDOM.nextInt(ads.length())).toString());
			} catch (Exception e) {
				// no ad to show: the screen keeps its layout
			}
		}
		activity.startActivity(intent);
	}
}

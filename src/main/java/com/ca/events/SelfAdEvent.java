/*
 * Parses one ad's JSON once, at construction, so the getters can read its fields without ever
 * throwing.
 */
package com.ca.events;

import android.content.Context;

import org.json.JSONObject;

/**
 * One of the SDK's own ads, parsed from its JSON. Each getter gives "" where the key is missing,
 * and all give "" when data is null or not a JSON object.
 */
public class SelfAdEvent {
	private JSONObject mAd;

	public SelfAdEvent(Context context, String data) {
		try {
			mAd = new JSONObject(data);
		} catch (Exception e) {
			mAd = new JSONObject();
		}
	}

	public String getContent() {
		return mAd.optString("content");
	}

	public String getPic() {
		// The picture's URL; a screen that gets "" here shows no picture.
		return mAd.optString("pic");
	}

	public String getStorePath() {
		return mAd.optString("storePath");
	}
}

/*
 * Static entry points that forward to InnerFacade and AdsUtil.
 */
package com.cainterface;

import android.support.sdk.common.utils.AdsUtil;
import android.support.sdk.core.ads.KMethod;

import com.ca.android.InnerFacade;

/**
 * Static entry points of the SDK for code that holds no InnerFacade.
 */
public class FmodFacade {

	/**
	 * The ad spaces; each name is the space AdsUtil.ShowSpace opens.
	 */
	public enum space {
		/**
		 * The names go to AdsUtil.ShowSpace unchanged. "create" matches neither "more" nor "exit",
		 * so it opens the full-screen ad.
		 */
		create, more
	}

	public static FmodApplication GetGlobalApp() {
		return FmodApplication.sInstance;
	}

	public static void ShowFullAd() {
		InnerFacade.ShowFullAd();
	}

	public static void ShowSpace(space adSpace) {
		// KMethod.MainActivity must have been set by MainActivity.onCreate before this call.
		AdsUtil.ShowSpace(KMethod.MainActivity, adSpace.name());
	}
}

/*
 * Builds and shows Android dialogs: AlertDialog builders, tip boxes, two-button prompts that
 * report clicks to a DialogListener, and rating prompts. The rating prompts share state in
 * PreferenceUtil storage. Every call increments a counter under "timesr", and any non-blank value
 * under "rate" stops the prompt for good. RequestSmartRate chains three dialogs and hands the
 * final choice to EventBus subscribers as a RateEvent or FeedbackEvent.
 */
package android.support.sdk.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.support.sdk.core.R;
import android.support.sdk.core.ads.DialogListener;
import android.support.sdk.threeparty.flycodialog.animation.ZoomEnter.ZoomInEnter;
import android.support.sdk.threeparty.flycodialog.animation.ZoomExit.ZoomOutExit;
import android.support.sdk.threeparty.flycodialog.dialog.listener.OnBtnClickL;
import android.support.sdk.threeparty.flycodialog.dialog.widget.NormalDialog;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.ca.events.FeedbackEvent;
import com.ca.events.RateEvent;
import com.cainterface.FmodFacade;

import de.greenrobot.event.EventBus;

public class DialogUtil {
	
	/**
	 * 获得AlertDialog.Builder对象
	 * @param context
	 * @param title
	 * @param message
	 * @return
	 */
	public static AlertDialog.Builder dialogBuilder(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A null message or title is simply not set, so the dialog shows only what was given.
		if (message != null) {
			builder.setMessage(message);
		}
		if (title != null) {
			builder.setTitle(title);
		}
		return builder;
	}
	
	/**
	 * 获得AlertDialog.Builder对象
	 * @param context
	 * @param title
	 * @param message
	 * @return
	 */
	public static AlertDialog.Builder dialogBuilder(Context context, String title, String message, int is_html) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (message != null) {
			// Html.fromHtml turns tags in the message into styled text instead of showing them
			// literally.
			builder.setMessage(Html.fromHtml(message));
		}
		if (title != null) {
			builder.setTitle(title);
		}
		return builder;
	}
	
	public static AlertDialog.Builder dialogBuilder(Context context, int titleResId, View content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (content != null) {
			builder.setView(content);
		}
		// A titleResId of zero or less means no title; a null content view leaves the body empty.
		if (titleResId > 0) {
			builder.setTitle(titleResId);
		}
		return builder;
	}
	
	public static AlertDialog.Builder dialogBuilder(Context context, int titleResId, int messageResId) {
		String message = null;
		String title = null;
		// Non-positive IDs become null strings, which the String overload then skips.
		if (messageResId > 0) {
			message = context.getResources().getString(messageResId);
		}
		if (titleResId > 0) {
			title = context.getResources().getString(titleResId);
		}
		return dialogBuilder(context, title, message);
	}
	
	public static Dialog showTips(Context context, String title, String message) {
		return showTips(context, title, message, null, null);
	}
	
	public static Dialog showTips(Context context, int titleResId, int messageResId) {
		// Unlike the dialogBuilder overloads, both IDs are resolved without a zero check, so each
		// must name a real string resource.
		return showTips(context, context.getString(titleResId), context.getString(messageResId));
	}
	
	public static Dialog showTips(Context context, int titleResId, int messageResId, int okButtonResId, DialogInterface.OnDismissListener listener) {
		String title = context.getString(titleResId);
		String message = context.getString(messageResId);
		String okText = context.getString(okButtonResId);
		return showTips(context, title, message, okText, listener);
	}
	
	public static Dialog showTips(Context context, String title, String message, String okText, DialogInterface.OnDismissListener listener) {
		AlertDialog.Builder builder = dialogBuilder(context, title, message);
		// The dialog is cancelable and also closes on an outside touch. The positive button has no
		// click listener, so a click just closes the dialog. A null okText, as the three-argument
		// overload passes, shows no button at all.
		builder.setCancelable(true);
		builder.setPositiveButton(okText, null);
		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
        // The dismiss listener fires for every way of closing: button, back key or outside touch.
        dialog.setOnDismissListener(listener);
		return dialog;
	}

	public static void RequestPermission(final Activity context, String message, String negativeText, String positiveText, final DialogListener listener){
		// Not cancelable, so back and outside touches do nothing. The caller learns the choice
		// only through OnLeftClick (negative) or OnRightClick (positive). A null listener just
		// closes the dialog.
		new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
				.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null){
							listener.OnLeftClick();
						}
					}
				})
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
						if (listener != null){
							listener.OnRightClick();
						}
					}
				})
				.create().show();
	}

	public static void RequestServiceDialog(Context context, String title, String message, String negativeText, String positiveText, final DialogListener listener, boolean cancelable){
		// Same two-button contract as RequestPermission, but the caller picks cancelability and a
		// title; cancelling gives the listener no callback.
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null){
							listener.OnLeftClick();
						}
					}
				})
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null){
							listener.OnRightClick();
						}
					}
				})
				.create();
		// With the overlay right, an overlay window type keeps the dialog above application windows
		// (TYPE_APPLICATION_OVERLAY from Android 8); it has to be set before show(). Without it the
		// dialog stays an ordinary window of the context.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
			dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		dialog.show();
	}

	public static void RequestRate(final Activity activity, String title, String content, String negativeText, String positiveText, String exitText, int times){
        String strKeyRate = "rate";
		// Any non-blank value under "rate" means the user already chose, so nothing is counted or
		// shown; both "0" and "1" are written below.
		String result = PreferenceUtil.GetData(activity, strKeyRate, "android");
		if (result != null && !result.trim().equals("")){
			return;
		}
		result = PreferenceUtil.GetData(activity, "timesr", "android");
		try {
			if (result != null){
				if (result.trim().equals("")) result = "0";
			}else{
				result = "0";
			}
		}catch (Exception e){
			result = "0";
		}
		// A null or blank counter starts at 0. parseInt sits outside the try, so a non-numeric
		// stored value throws NumberFormatException to the caller.
		int timesr = Integer.parseInt(result);
		timesr += 1;
        // The counter is saved before deciding, so calls that show nothing still advance it.
        PreferenceUtil.SaveData(activity, "timesr", timesr + "", "android");

		// With times = 3, the first two calls store 1 and 2 and return. The third stores 3 and
		// shows the prompt, and so does each later call until a button changes the stored state.
		if (timesr >= times){
			ZoomInEnter zoomInEnter = new ZoomInEnter();
			ZoomOutExit zoomOutExit = new ZoomOutExit();
			final NormalDialog dialog = new NormalDialog(activity);
			dialog.content(content)
					.style(1)
					.btnNum(3)
					.btnText(negativeText, positiveText, exitText)
					.title(title)
					.showAnim(zoomInEnter)
					.dismissAnim(zoomOutExit)
					.show();
			dialog.setOnBtnClickL(new OnBtnClickL() {
				@Override
				public void onBtnClick() {
					dialog.dismiss();
                    // First button: records "0", which is non-blank and so still counts as
                    // answered; the prompt never returns.
                    PreferenceUtil.SaveData(activity, strKeyRate, "0", "android");
				}
			}, new OnBtnClickL() {
				@Override
				public void onBtnClick() {
					dialog.dismiss();
					// Second button: opens this app's store page through its package name and
					// records "1".
					GooglePlayUtil.OpenMarket(activity, activity.getPackageName());
                    PreferenceUtil.SaveData(activity, strKeyRate, "1", "android");
				}
			}, new OnBtnClickL() {
				@Override
				public void onBtnClick() {
					dialog.dismiss();
                    // Third button: resets only the counter, so the prompt reappears after another
                    // times calls.
                    PreferenceUtil.SaveData(activity, "timesr", "0", "android");
				}
			});
		}
	}
	public static void RequestSmartRate(final Activity activity, int defaultTimes, String contactEmail, String appName, boolean ad) {
        String strKeyRate = "rate";
		String result = PreferenceUtil.GetData(activity, strKeyRate, "android");
		// Already answered: FmodFacade.ShowFullAd runs when ad is true, and no dialog is built.
		if (result != null && !result.trim().equals("")){
			if (ad)
			FmodFacade.ShowFullAd();
			return;
		}
		result = PreferenceUtil.GetData(activity, "timesr", "android");
		try {
			if (result != null){
				if (result.trim().equals("")) result = "0";
			}else{
				result = "0";
			}
		}catch (Exception e){
			result = "0";
		}
		int timesr = Integer.parseInt(result);
		timesr += 1;
        PreferenceUtil.SaveData(activity, "timesr", timesr + "", "android");

		// With defaultTimes = 5, calls one to four store 1 to 4 and only take the ad step. The
		// fifth shows the prompt and skips the ad.
		if (timesr < defaultTimes){
			if (ad)
			FmodFacade.ShowFullAd();
			return;
		}

		ZoomInEnter zoomInEnter = new ZoomInEnter();
		ZoomOutExit zoomOutExit = new ZoomOutExit();
		// All three dialogs are built up front, but only dialog is shown at the end; ratedialog
		// and feedbackdialog open from its buttons.
		final NormalDialog ratedialog = new NormalDialog(activity);
		final NormalDialog dialog = new NormalDialog(activity);
		final NormalDialog feedbackdialog = new NormalDialog(activity);
		// All three are set non-cancelable, so each closes only through one of its buttons.
		dialog.content(activity.getResources().getString(R.string.rate_text))
				.style(1)
				.btnNum(2)
				.btnText(activity.getResources().getString(R.string.button_yes), activity.getResources().getString(R.string.button_no))
				.title(appName)
				.showAnim(zoomInEnter)
				.dismissAnim(zoomOutExit)
				.setCancelable(false);
		// The first button leads to feedbackdialog and the second to ratedialog.
		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
				feedbackdialog.show();
                // Either answer writes "1" under "rate", so later calls go straight to the ad
                // step.
                PreferenceUtil.SaveData(activity, strKeyRate, "1", "android");
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
				ratedialog.show();
                PreferenceUtil.SaveData(activity, strKeyRate, "1", "android");
			}
		});

		ratedialog.content(activity.getResources().getString(R.string.rate_2))
				.style(1)
				.btnNum(2)
				.btnText(activity.getResources().getString(R.string.button_whatever), activity.getResources().getString(R.string.button_ok))
				.title(activity.getResources().getString(R.string.rate_3))
				.showAnim(zoomInEnter)
				.dismissAnim(zoomOutExit)
				.setCancelable(false);
		ratedialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				ratedialog.dismiss();
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				ratedialog.dismiss();
				// Only the second button of the rating dialog posts a RateEvent; the first just
				// closes it.
				EventBus.getDefault().post(new RateEvent(""));
			}
		});

		feedbackdialog.content(activity.getResources().getString(R.string.rate_1))
				.style(1)
				.btnNum(2)
				.btnText(activity.getResources().getString(R.string.button_whatever), activity.getResources().getString(R.string.button_ok))
				.title(activity.getResources().getString(R.string.rate_4))
				.showAnim(zoomInEnter)
				.dismissAnim(zoomOutExit)
				.setCancelable(false);
		feedbackdialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				feedbackdialog.dismiss();
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				feedbackdialog.dismiss();
				// The activity, contactEmail, appName joined with the rate_4 text, and appName
				// followed by CRLF go to any FeedbackEvent subscriber.
				EventBus.getDefault().post(new FeedbackEvent(activity, contactEmail, appName + " " + activity.getResources().getString(R.string.rate_4), appName + "\r\n"));
			}
		});
		// Shown last, after all three dialogs and their button chains are wired.
		dialog.show();
	}


}

/*
 * Builds and starts view intents for store links, web URLs and in-app actions, and opens the
 * rating screen. OpenMarket and OpenUrl both go through AssembleIntent, which picks the intent
 * form from the string's prefix and whether it contains a slash. ShowRateDialog passes a JSON
 * string extra to RateActivity, and in strong mode lets AppRate decide whether to start it.
 */
package android.support.sdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.sdk.extent.rate.AppRate;

import com.ca.ui.RateActivity;

import org.json.JSONObject;

public class GooglePlayUtil {

    /**
     * Adds the store scheme to the package name, so AssembleIntent takes its market branch.
     */
    public static void OpenMarket(Context ctx, String packageName){
        Intent intent = AssembleIntent(ctx, "market://details?id="+packageName);
        ctx.startActivity(intent);
    }

    public static void OpenUrl(Context ctx, String url){
        // Null, empty or whitespace-only URLs are skipped, because AssembleIntent calls trim on
        // the string and would throw on null.
        if(url!=null && !url.trim().equals("")) {
            Intent intent = AssembleIntent(ctx, url);
            ctx.startActivity(intent);
        }
    }

    public static Intent AssembleIntent(Context ctx, String url){
        Intent intent = new Intent();
        if(url.trim().startsWith("market://")) {
            if(PackageUtil.getPackageInfo(ctx, "com.android.vending")!=null) {
                intent.setPackage("com.android.vending");
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Starting an activity from a non-Activity context needs a new task.
            if(!(ctx instanceof Activity)){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }else{
            if(url.indexOf("/")<0) {
                // No slash: treat the string as an action handled inside this app
                intent.setAction(url);
                intent.setPackage(ctx.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }else{
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if(!(ctx instanceof Activity)){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        }
        return intent;
    }

    public static void ShowRateDialog(boolean isStrong, Activity activity){
        try {
            JSONObject data = new JSONObject();

            Intent intent = new Intent(activity, RateActivity.class);
            if(!(activity instanceof  Activity)){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Strong mode sets is_show_never to true and starts the screen only when
            // showRateDialogIfMeetsConditions returns true; weak mode sets it to false and always
            // starts the screen.
            if (isStrong) {
                data.put("is_show_never", "true");
                intent.putExtra("data", data.toString());
                if (AppRate.showRateDialogIfMeetsConditions(activity)) {
                    activity.startActivity(intent);
                }
            } else {
                data.put("is_show_never", "false");
                intent.putExtra("data", data.toString());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

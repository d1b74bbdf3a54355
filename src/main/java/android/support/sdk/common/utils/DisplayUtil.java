/*
 * Static helpers that return the display metrics of the resources reachable from a given Context.
 */
package android.support.sdk.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    private static final String TAG = DisplayUtil.class.getSimpleName();

    public static DisplayMetrics getDisplayMetrics(Context context){
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Returns the metrics exactly as getDisplayMetrics gives them.
     */
    public static DisplayMetrics printDisplayInfo(Context context){

        DisplayMetrics metrics = getDisplayMetrics(context);

        return metrics;
    }

}

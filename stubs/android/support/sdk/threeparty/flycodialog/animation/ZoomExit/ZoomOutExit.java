// Replacement for the dialog library's zoom-out (the library is not served by a registry): the
// dialog shrinks to its centre before it closes.
package android.support.sdk.threeparty.flycodialog.animation.ZoomExit;

import android.support.sdk.threeparty.flycodialog.animation.ZoomEnter.ZoomInEnter;
import android.view.animation.Animation;

public class ZoomOutExit {

    public Animation create() {
        return ZoomInEnter.zoom(1f, 0f);
    }
}

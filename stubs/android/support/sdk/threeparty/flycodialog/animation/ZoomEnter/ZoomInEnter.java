// Replacement for the dialog library's zoom-in (the library is not served by a registry): the
// dialog grows from its centre when it shows.
package android.support.sdk.threeparty.flycodialog.animation.ZoomEnter;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ZoomInEnter {
    public static final long DURATION = 200;

    public Animation create() {
        return zoom(0f, 1f);
    }

    /** Scales the view about its centre from one size to another. */
    public static Animation zoom(float from, float to) {
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}

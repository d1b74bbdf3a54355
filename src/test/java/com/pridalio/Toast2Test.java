/*
 * Checks that Toast2 shows toasts one at a time in the order that show was called, each for its
 * style's time: 3000 ms for STYLE_INFO and 5000 ms for STYLE_LONG. Each toast's view is added
 * straight to the activity's content frame, and each style has its own background drawable.
 */
package com.pridalio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cyveria.silentcamera.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Toast2Test {

    @Test
    public void toastsShowOneAtATimeEachForItsDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Toast2 info = Toast2.makeText(activity, "Info", Toast2.STYLE_INFO);
        Toast2 slow = Toast2.makeText(activity, "Long", Toast2.STYLE_LONG);
        Toast2 warning = Toast2.makeText(activity, "Warning", Toast2.STYLE_WARNING);
        info.show();
        slow.show();
        warning.show();

        assertShown(info, "Info", R.drawable.toast_second);
        assertFalse(slow.isShowing());
        // At 2999 ms the info toast is still up; one more ms hides it and brings up the next toast
        // in the queue.
        idle(2999);
        assertTrue(info.isShowing());
        idle(1);
        assertFalse(info.isShowing());
        assertShown(slow, "Long", R.drawable.toast_first);
        // The long toast lasts 5000 ms, and the warning waits for all of that time.
        idle(4999);
        assertFalse(warning.isShowing());
        idle(1);
        assertFalse(slow.isShowing());
        assertShown(warning, "Warning", R.drawable.toast_third);
    }

    private static void assertShown(Toast2 toast, String text, int background) {
        // The view must be a direct child of the content frame, with its text in
        // android.R.id.message.
        assertSame(toast.getActivity().findViewById(android.R.id.content), toast.getView().getParent());
        TextView message = toast.getView().findViewById(android.R.id.message);
        assertEquals(text, message.getText().toString());
        assertEquals(background, shadowOf(toast.getView().getBackground()).getCreatedFromResId());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

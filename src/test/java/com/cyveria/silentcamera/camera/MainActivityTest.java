/*
 * A single test follows the launcher through setup, surface creation, back press, pause and
 * destroy, with only one back camera registered. Robolectric's fake surface holder never calls its
 * callbacks, so the test fires surfaceCreated itself, which starts the preview on the holder's
 * Camera.
 */
package com.cyveria.silentcamera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.support.sdk.core.ads.KMethod;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ca.events.RewardsEvent;
import com.ca.ui.ExitActivity;
import com.cyveria.silentcamera.activities.MainActivity;
import com.google.android.gms.ads.AdView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

/** The launcher, in this package to reach the camera its holder opened. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensBackCameraPreviewAndSdk() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The content frame's first child is a RelativeLayout whose child 0 is the preview and
        // whose child 1 is the banner.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SurfaceView preview = (SurfaceView) layout.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = CameraHolder.getInstance().camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(layout.getChildAt(1) instanceof AdView);
        // Starting the launcher stores it in KMethod.MainActivity and logs the app's init with its
        // package name.
        assertSame(activity, KMethod.MainActivity);
        assertTrue(ShadowLog.getLogsForTag("FmodApplication").stream()
                .anyMatch(log -> log.msg.equals("Init com.cyveria.silentcamera")));

        // Back does not simply finish the activity: it starts ExitActivity.
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Pausing releases the camera, but the RewardsEvent subscriber stays on the bus until
        // destroy.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(RewardsEvent.class));
        controller.destroy(); // the SDK's facade leaves the bus with its activity
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(RewardsEvent.class));
    }
}

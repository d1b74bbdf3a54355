/*
 * Shows the back camera's preview full-screen and hosts the SDK. In onCreate it registers itself
 * as KMethod.MainActivity, builds its layout in code, creates the InnerFacade and lets it put its
 * ads into that layout. The camera is opened in onResume and released in onPause, while the
 * surface comes and goes through the SurfaceHolder callbacks. startPreview is called from both
 * sides and starts only once both the camera and the surface are ready, whichever arrives last.
 */
package com.cyveria.silentcamera.activities;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.sdk.common.utils.AdsUtil;
import android.support.sdk.core.ads.KMethod;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.ca.android.InnerFacade;
import com.cyveria.silentcamera.camera.CameraHolder;

import java.io.IOException;

/**
 * The launcher: the back camera's preview under the SDK's banner. Back shows the exit prompt.
 */
public class MainActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Indexed by Display.getRotation(), whose ROTATION_0 to ROTATION_270 are 0 to 3; for example
     * ROTATION_90, which is 1, gives 90 degrees.
     */
    private static final int[] DEGREES = {0, 90, 180, 270};

    private SurfaceView preview;
    private boolean surfaceReady;
    private Camera camera;
    private InnerFacade facade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the exit prompt's quit button or FmodFacade.ShowSpace reads it.
        KMethod.MainActivity = this;
        RelativeLayout layout = new RelativeLayout(this);
        preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        layout.addView(preview, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        // No FmodListener is given. InitAds runs after DoInit and gets the layout so its views can
        // be added to it.
        facade = new InnerFacade(this, null);
        facade.DoInit();
        facade.InitAds(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraHolder holder = CameraHolder.getInstance();
        int cameraId = holder.getBackCameraId();
        // openCamera may give null, in which case no orientation or preview is set and the screen
        // stays empty.
        camera = holder.openCamera(cameraId);
        if (camera != null) {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            // For example, a back camera with orientation 90 on a display at rotation 0 gets 90.
            camera.setDisplayOrientation(holder.getDisplayOrientation(cameraId, DEGREES[rotation]));
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The camera is released through the holder, and the field is set to null so that a
            // surfaceCreated arriving while paused does not start a preview.
            CameraHolder.getInstance().release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        facade.OnDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: finishing is left to the exit prompt's quit button.
        AdsUtil.ShowSpace(this, "exit");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later onResume does not attach the preview to a surface that no longer
        // exists.
        surfaceReady = false;
    }

    /**
     * Starts once both the camera and the preview's surface are there.
     */
    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Log.e("MainActivity", "no preview", e);
        }
    }
}

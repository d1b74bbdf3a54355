package com.cyveria.silentcamera.camera;

import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyveria.silentcamera.CameraException;
import com.cyveria.silentcamera.Preconditions;

/**
 * Process-wide holder for one shared Camera. Subclasses supply device-specific opening, ids and
 * orientation. At most one client holds the camera at a time (refCount 0 or 1).
 */
public abstract class CameraHolder {

    private static CameraHolder instance;
    protected final Handler handler;

    protected Camera camera;
    protected Camera.Parameters parameters;

    protected int cameraId;

    /**
     * Wall-clock millis before which a released camera stays open. 0 means it is released at once.
     */
    protected long keepUntil;
    protected int refCount;

    protected int numberOfCameras;

    protected CameraHolder() {
        // Delayed camera releases are handled on a separate thread.
        HandlerThread ht = new HandlerThread("CameraHolder");
        ht.start();
        handler = new CameraHandler(ht.getLooper());

        keepUntil = 0;
        refCount = 0;
        cameraId = -1;
    }

    /**
     * Picks the subclass once, by API level and device model, and reuses it for the rest of the
     * process. It is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CameraHolder getInstance() {
        if (instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // Some models need their own rotation handling.
                if (Build.MODEL.equals("PC36100") || Build.MODEL.equals("HTC Desire S")) {
                    instance = new PortraitRotationHolder();
                } else if(Build.MODEL.equals("SAMSUNG-SGH-I897")) {
                    instance = new InvertedRotationHolder();
                } else {
                    instance = new StandardCameraHolder();
                }
            } else {
                // Older API levels: two devices get their own holder.
                if (Build.DEVICE.equals("p990") || Build.DEVICE.equals("p999")) {
                    instance = new LegacyDeviceCameraHolder();
                } else {
                    instance = new LegacyCameraHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Open camera for use, used for both back and front depending on cameraID provided
     *
     * @param cameraId We use separated numbers for different cameras, typically they
     *                 are the front (or 1) and rear (or 0) camera.
     * @return The instance of Camera if camera is successfully open, or null otherwise.
     */
    public final synchronized Camera openCamera(int cameraId) {
        Camera receiveCamera = null;
        try {
            // While the camera is held, a second open returns null rather than sharing it.
            if (refCount == 0) {
                receiveCamera = this.openCameraDevice(cameraId);
            }
        } catch (CameraException cameraException) {
            // Outside eng builds, a failed open is swallowed and reported as null.
            if ("eng".equals(Build.TYPE)) {        // Don't suppress failures in eng builds
                throw new RuntimeException(cameraException);
            }
        }
        return receiveCamera;
    }

    /**
     * Need to implement the open camera on each version of the subclass.
     * This method is called from openCamera.
     *
     * @param cameraId index of the camera to open
     * @return instance of Camera that has been opened for use
     * @throws CameraException if the camera cannot be connected
     */
    public abstract Camera openCameraDevice(final int cameraId) throws CameraException;


    /**
     * Opening shared by the holders: Camera.open(cameraId) when byId, else Camera.open(), as below
     * API 9. A camera kept alive for the same id is reused.
     */
    protected final synchronized Camera openDevice(int cameraId, boolean byId) throws CameraException {
        Preconditions.checkState(refCount == 0);
        // A camera kept alive for a different id is closed first, because Camera.open() takes no
        // id.
        if ((camera != null) && (this.cameraId != cameraId)) {
            camera.release();
            camera = null;
            this.cameraId = -1;
        }

        if (camera == null) {
            try {
                Log.v("CameraHolder", "open camera " + cameraId);
                camera = byId ? Camera.open(cameraId) : Camera.open();
                this.cameraId = cameraId;
            } catch (RuntimeException exception) {
                Log.e("CameraHolder", "fail to connect Camera", exception);
                throw new CameraException(exception);
            }
            parameters = camera.getParameters();
        } else {
            // Reuses the kept camera: it is relocked and its saved parameters are restored.
            camera.lock();
            camera.setParameters(parameters);
        }
        ++refCount;
        // The camera is held again, so any pending deferred release and keep-alive window are
        // cancelled.
        handler.removeMessages(1);
        keepUntil = 0;
        return camera;
    }

    /**
     * Stop the preview and release the opened camera
     */

    public final synchronized void release() {
        // Only the single holder may release, so a second call fails this check.
        Preconditions.checkState(refCount == 1);
        refCount--;

        // Preview and callback stop even when the real release is deferred, so a kept camera
        // delivers no frames.
        camera.stopPreview();
        camera.setPreviewCallback(null);

        releaseCamera();
    }

    protected final synchronized void releaseCamera() {
        Preconditions.checkState(refCount == 0);
        Preconditions.checkState(camera != null);
        long now = System.currentTimeMillis();
        // Inside the keep-alive window, the release is retried when the window ends. For example,
        // keepUntil set 3000 ms after now gives a 3000 ms delay. Message 1 is handled by
        // CameraHandler.
        if (now < keepUntil) {
            handler.sendEmptyMessageDelayed(1, keepUntil - now);
        } else {
            camera.release();
            camera = null;
            cameraId = -1;
        }
    }


    /**
     * Sets the keep-alive window to 3000 ms from now. It only has an effect if set before the next
     * releaseCamera.
     */
    public final synchronized void keepAlive() {
        Preconditions.checkState(refCount == 1 || refCount == 0);
        keepUntil = System.currentTimeMillis() + 3000;
    }

    public abstract boolean isFrontFacing(int cameraId);

    public abstract int getDisplayOrientation(int cameraId, int degrees);

    public abstract int getNumberOfCameras();

    public abstract double getPictureAspectRatio();

    public abstract int getFrontCameraId();

    public abstract int getBackCameraId();

    protected final class CameraHandler extends Handler {
        CameraHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    synchronized (CameraHolder.this) {
                        // If the camera was reopened during the delay, refCount is 1 and the
                        // camera stays open.
                        if (refCount == 0) {
                            releaseCamera();
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }
}

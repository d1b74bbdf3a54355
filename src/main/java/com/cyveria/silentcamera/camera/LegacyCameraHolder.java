package com.cyveria.silentcamera.camera;

import android.hardware.Camera;
import android.util.Log;

import com.cyveria.silentcamera.CameraException;
import com.cyveria.silentcamera.Preconditions;

/**
 * Single-camera holder: one camera, never front-facing, with 0 as both front and back id.
 */
public final class LegacyCameraHolder extends CameraHolder {

    protected LegacyCameraHolder() {
        numberOfCameras = 1;
    }

    @Override
    public final boolean isFrontFacing(int cameraId) {
        return false;
    }


    @Override
    public final int getDisplayOrientation(int cameraId, int degrees) {
        return 90;
    }


    @Override
    public final int getNumberOfCameras() {
        return this.numberOfCameras;
    }

    @Override
    public final synchronized Camera openCameraDevice(int cameraId) throws CameraException {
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
                Log.v("CameraHolder", new StringBuilder().append("open camera ").append(cameraId).toString());
                camera = Camera.open();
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


    @Override
    public final double getPictureAspectRatio() {
        Camera.Size size = parameters.getPictureSize();
        // Width over height; for example, 2048x1536 gives about 1.333.
        return (double) size.width / size.height;
    }

    @Override
    public final int getFrontCameraId() {
        return 0;
    }

    @Override
    public final int getBackCameraId() {
        return 0;
    }

}

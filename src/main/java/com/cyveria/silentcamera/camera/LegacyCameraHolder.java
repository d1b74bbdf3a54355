/*
 * Holder for a device with a single camera: it reports one camera, never front-facing, with id 0
 * for both front and back. It always uses a fixed 90-degree display orientation and opens through
 * openDevice without an id.
 */
package com.cyveria.silentcamera.camera;

import android.hardware.Camera;

import com.cyveria.silentcamera.CameraException;

public class LegacyCameraHolder extends CameraHolder {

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
        // Passing false makes openDevice call Camera.open() with no argument, so cameraId is only
        // recorded for the reuse check.
        return openDevice(cameraId, false);
    }


    @Override
    public final double getPictureAspectRatio() {
        // parameters stays null until a camera has been opened; a 640x480 picture size gives 640 /
        // 480 ≈ 1.33.
        Camera.Size size = parameters.getPictureSize();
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

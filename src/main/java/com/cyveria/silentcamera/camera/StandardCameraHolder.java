/*
 * Reads every camera's CameraInfo once, when the holder is built, and answers facing, orientation
 * and id lookups from that array, where the index is the camera id. Opening a camera goes through
 * the inherited openDevice.
 */
package com.cyveria.silentcamera.camera;

import android.hardware.Camera;

import com.cyveria.silentcamera.CameraException;

/**
 * Holder for API 9 and above: every camera the device reports, opened by id.
 */
public class StandardCameraHolder extends CameraHolder {

    /**
     * Entry i holds the info for camera id i, from 0 to numberOfCameras-1; an id outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    protected final Camera.CameraInfo[] cameraInfos;

    protected StandardCameraHolder() {
        numberOfCameras = Camera.getNumberOfCameras();
        cameraInfos = new Camera.CameraInfo[numberOfCameras];
        for (int i = 0; i < numberOfCameras; i++) {
            cameraInfos[i] = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfos[i]);
        }
    }

    @Override
    public boolean isFrontFacing(int cameraId) {
        return cameraInfos[cameraId].facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * The rotation for Camera.setDisplayOrientation, as its documentation computes it: a front
     * camera's image is mirrored, so its angle is turned back.
     */
    @Override
    public int getDisplayOrientation(int cameraId, int degrees) {
        int orientation = cameraInfos[cameraId].orientation;
        if (isFrontFacing(cameraId)) {
            // For a front camera with orientation 270 on a display turned 90 degrees: (270+90)%360
            // = 0, then (360-0)%360 = 0. On a display at 0 degrees: 270, then (360-270)%360 = 90.
            return (360 - (orientation + degrees) % 360) % 360;
        }
        // For a back camera with orientation 90: a display at 0 gives 90, and a display at 270
        // gives (90-270+360)%360 = 180. Adding 360 keeps the left operand of % from going
        // negative.
        return (orientation - degrees + 360) % 360;
    }

    @Override
    public final int getNumberOfCameras() {
        return numberOfCameras;
    }

    @Override
    public final Camera openCameraDevice(int cameraId) throws CameraException {
        return openDevice(cameraId, true);
    }

    @Override
    public final double getPictureAspectRatio() {
        Camera.Size size = parameters.getPictureSize();
        // Width over height; for example, 4000 by 3000 gives 1.333.
        return (double) size.width / size.height;
    }

    @Override
    public final int getFrontCameraId() {
        return firstCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    @Override
    public final int getBackCameraId() {
        return firstCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * The id of the first camera facing that way, or -1 when there is none.
     */
    private int firstCamera(int facing) {
        // The lowest matching id wins. With a back camera at 0 and a front camera at 1,
        // getBackCameraId gives 0 and getFrontCameraId gives 1.
        for (int i = 0; i < numberOfCameras; i++) {
            if (cameraInfos[i].facing == facing) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Flips each right-angle screen rotation by 180 degrees for the preview, so 0 gives 180, 90 gives
 * 270, 180 gives 0 and 270 gives 90.
 */
package com.cyveria.silentcamera.camera;

public final class InvertedRotationHolder extends StandardCameraHolder {

    @Override
    public final int getDisplayOrientation(int cameraId, int degrees) {
        int angle = 0;
        switch (degrees) {
            case 0:
                angle = 180;
                break;
            case 90:
                angle = 270;
                break;
            case 180:
                angle = 0;
                break;
            case 270:
                angle = 90;
                break;
            default:
                // Any other value, such as 45, falls back to the sensor orientation stored in
                // cameraInfos for that id.
                angle = cameraInfos[cameraId].orientation;
        }

        return angle;
    }
}

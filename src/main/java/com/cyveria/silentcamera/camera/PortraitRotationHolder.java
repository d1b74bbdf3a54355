/*
 * Overrides display orientation only for front cameras: 0 and 180 degrees give 90, while 90 and
 * 270 give 270.
 */
package com.cyveria.silentcamera.camera;

public final class PortraitRotationHolder extends StandardCameraHolder {

    @Override
    public final int getDisplayOrientation(int cameraId, int degrees) {
        if (isFrontFacing(cameraId))
            switch (degrees) {
                case 0:
                case 180:
                    return 90;
                case 90:
                    return 270;
                case 270:
                    return 270;
                default:
                    break;
            }

        // Back cameras, and front cameras at any other angle, use the sensor orientation stored in
        // cameraInfos.
        return cameraInfos[cameraId].orientation;
    }

}

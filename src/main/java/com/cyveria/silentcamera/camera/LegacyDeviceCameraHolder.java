package com.cyveria.silentcamera.camera;

/**
 * Holder for the p990 and p999 below API 9: like LegacyCameraHolder, one camera opened without
 * an id.
 */
public final class LegacyDeviceCameraHolder extends LegacyCameraHolder {
}

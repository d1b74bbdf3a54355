/*
 * Checked exception that wraps the failure that stopped a camera from opening.
 */
package com.cyveria.silentcamera;

/**
 * A camera that could not be opened.
 */
public class CameraException extends Exception {

    public CameraException(Throwable cause) {
        super(cause);
    }
}

/*
 * Robolectric tests for CameraHolder: which subclass getInstance picks from Build fields and the
 * SDK level, the display orientation each subclass computes, and when release and keepAlive really
 * release the held Camera. Every test relies on the two cameras registered beforehand, and pick
 * forces a new choice by clearing the cached singleton.
 */
package com.cyveria.silentcamera.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Build;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraHolderTest {

    @Before
    public void cameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Ids double as facing values, so camera 0 faces back at 90 degrees and camera 1 faces
            // front at 270.
            info.facing = id;
            info.orientation = 90 + id * 180;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void getInstanceOpensHeldCameraAndReleasesIt() {
        CameraHolder holder = pick("MODEL", "Pixel");
        assertEquals(StandardCameraHolder.class, holder.getClass());
        assertEquals(0, holder.getBackCameraId());
        Camera camera = holder.openCamera(holder.getFrontCameraId());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(4 / 3.0, holder.getPictureAspectRatio(), 1e-9); // 1280x960
        // A second open while a camera is still held gives null.
        assertNull(holder.openCamera(1));
        camera.startPreview();
        holder.release();
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test // instrumented: the holder's wall clock is then Robolectric's
    @Config(instrumentedPackages = "com.cyveria.silentcamera.camera")
    public void keepAliveKeepsReleasedCameraUntilWindowEnds() {
        CameraHolder holder = new StandardCameraHolder();
        Camera camera = holder.openCamera(0);
        holder.keepAlive();
        holder.release();
        // keepAlive turns the next release into a delayed one, so reopening the same id returns
        // the same Camera object.
        assertSame(camera, holder.openCamera(0));
        holder.keepAlive();
        holder.release();
        // The release window is 3000 ms after keepAlive and release: at 0 and 2999 ms the camera
        // is still open, and one more millisecond lets the holder's looper run the release.
        for (int ms : new int[] {2999, 1}) {
            assertFalse(shadowOf(camera).isReleased());
            ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
            shadowOf(holder.handler.getLooper()).idle();
        }
        assertTrue(shadowOf(camera).isReleased());

        camera = holder.openCamera(0);
        holder.keepAlive();
        holder.release();
        // Opening a different id while a kept-alive camera is waiting releases that camera at
        // once.
        holder.openCamera(1);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void holdersByModelAndApiLevelWithTheirRotationTables() {
        CameraHolder standard = new StandardCameraHolder();
        CameraHolder portrait = pick("MODEL", "HTC Desire S");
        CameraHolder inverted = pick("MODEL", "SAMSUNG-SGH-I897");
        // Back at 90: (90 - d + 360) % 360, so d = 90 gives 0. Mirrored front at 270: (360 - (270
        // + d) % 360) % 360 gives the same row.
        int[] standardRows = {90, 0, 270, 180}; // back at 90, mirrored front at 270
        int[] portraitFront = {90, 270, 90, 270};
        for (int i = 0; i < 4; i++) {
            int d = i * 90;
            assertEquals(standardRows[i], standard.getDisplayOrientation(0, d));
            assertEquals(standardRows[i], standard.getDisplayOrientation(1, d));
            assertEquals(90, portrait.getDisplayOrientation(0, d));
            assertEquals(portraitFront[i], portrait.getDisplayOrientation(1, d));
            assertEquals((d + 180) % 360, inverted.getDisplayOrientation(0, d));
        }
        // The inverted holder gives 270 for the front camera even at a rotation of 45.
        assertEquals(270, inverted.getDisplayOrientation(1, 45));
        assertEquals(PortraitRotationHolder.class, pick("MODEL", "PC36100").getClass());

        // Below SDK 9, the DEVICE field chooses between the two legacy holders, and
        // LegacyCameraHolder can still open camera 0.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 8);
        assertEquals(LegacyDeviceCameraHolder.class, pick("DEVICE", "p999").getClass());
        CameraHolder legacy = pick("DEVICE", "generic");
        assertEquals(LegacyCameraHolder.class, legacy.getClass());
        assertNotNull(legacy.openCamera(0));
    }

    private static CameraHolder pick(String field, String value) {
        ReflectionHelpers.setStaticField(Build.class, field, value);
        // Without clearing instance, getInstance would return the holder chosen in the previous
        // call.
        ReflectionHelpers.setStaticField(CameraHolder.class, "instance", null);
        return CameraHolder.getInstance();
    }
}

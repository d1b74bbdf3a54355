/*
 * Exposes configuration strings as static native methods backed by the "cameras" library. The
 * static block loads that library when the class is first initialized, so none of these getters
 * can run unless it loads.
 */
package com.cyveria.silentcamera.activities;

// Values are provided by the native "cameras" library
public class CamerNodes {
    public static native String StartappDeveloper();

    public static native String Startapp();

    public static native String Unity();

    public static native String TrackeId();

    public static native String Dimei();

    public static native String UMKey();

    public static native String ServUrl();

    public static native String Key();

    public static native String AdBanid();

    public static native String AdFulid();

    public static native String AppId();

    public static native String GlobalUrl();

    public static native String MoreAppUrl();

    public static native String FacebookAddr();

    public static native String TwitterAddr();

    public static native String Email();

    static {
        // Runs once at class initialization; if the library is not found, initialization throws
        // and no getter is usable.
        System.loadLibrary("cameras");
    }
}

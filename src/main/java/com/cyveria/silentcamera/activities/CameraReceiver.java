/*
 * Broadcast receiver that passes every intent unchanged to FmodReceiver and adds nothing of its
 * own.
 */
package com.cyveria.silentcamera.activities;

import android.content.Context;
import android.content.Intent;

import com.cainterface.FmodReceiver;

public class CameraReceiver extends FmodReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}

/*
 * Activity that only performs the base Activity creation, with no content view set here.
 */
package com.cyveria.silentcamera.activities;

import android.app.Activity;
import android.os.Bundle;

public class MoreAppsActivity extends Activity {

    private String label = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

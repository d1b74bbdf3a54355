/*
 * Shows a full-screen interstitial image for one promoted app described by the "data" intent
 * extra. The picture is loaded once in onCreate. Tapping it reports FullClick, opens the store
 * path and closes the screen, while the close icon reports FullClose and only closes it. A missing
 * image is reported as FullImgNull, but the screen still opens.
 */
package com.ca.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.support.sdk.extent.image.WebImage;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.b.a.a;
import com.ca.events.SelfAdEvent;
import com.cainterface.FmodFacade;

public class FullActivity extends Activity {
    String storeUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(a.c.a);
        final String data = getIntent().getStringExtra("data");
        final SelfAdEvent e = new SelfAdEvent(this, data);
        final Bitmap bitmap = new WebImage(e.getPic()).getBitmap(this);
        storeUrl = e.getStorePath();
        // The screen is shown even without an image; setImageBitmap(null) below leaves the picture
        // view empty, yet it stays clickable.
        if (bitmap == null) {
            FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "FullImgNull");
        }
        ImageView imvClose = (ImageView) findViewById(a.b.f);

        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "FullClose");

                finish();
            }
        });

        ImageView imvPicture = (ImageView) findViewById(a.b.e);
        imvPicture.setImageBitmap(bitmap);
        imvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "FullClick");

                GooglePlayUtil.OpenUrl(FullActivity.this, storeUrl);
                // The screen is finished right after the store is opened, so returning to the app
                // skips the interstitial.
                finish();
            }
        });
    }

}

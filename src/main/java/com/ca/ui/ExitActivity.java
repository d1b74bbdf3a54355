/*
 * Shows a full-screen exit prompt built from a promoted-app record that arrives as the "data"
 * intent extra and is parsed by SelfAdEvent. Tapping the picture or the get button opens the
 * record's store path, and the more button shows the "more" ad space. Quit finishes
 * KMethod.MainActivity and then this screen, while cancel closes only this screen. Each of the
 * five taps also reports a custom event through FmodFacade's global app.
 */
package com.ca.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.sdk.common.utils.AdsUtil;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.support.sdk.core.ads.KMethod;
import android.support.sdk.extent.image.WebImage;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a;
import com.ca.events.SelfAdEvent;
import com.cainterface.FmodFacade;

public class ExitActivity extends Activity {

    /**
     * Set once in onCreate from the parsed record and read by DoGetit; it stays null until
     * onCreate reaches that assignment.
     */
    String storeUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window requests come before setContentView, because Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(a.c.e);
        // If the extra is missing, data is null and is handed to SelfAdEvent unchanged.
        final String data = getIntent().getStringExtra("data");
        final SelfAdEvent e = new SelfAdEvent(this, data);
        TextView txv = (TextView) findViewById(a.b.o);
        // An empty content string keeps whatever text the layout already holds; getContent() must
        // not return null, or this comparison throws.
        if (!e.getContent().equals("")) {
            txv.setText(e.getContent());
        }

        // The bitmap is fetched during creation; a null result leaves the layout's own image in
        // place and is reported as ExitImageNull below.
        final Bitmap bitmap = new WebImage(e.getPic()).getBitmap(this);
        storeUrl = e.getStorePath();
        ImageView imv = (ImageView) findViewById(a.b.h);
        // The image tap and the get button both go through DoGetit and differ only in the event
        // name they send.
        imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoGetit();

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ExitDoGetImg");
            }
        });
        if (bitmap != null) {
            imv.setImageBitmap(bitmap);
        } else {

            FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ExitImageNull");
        }
        Button btnGet = (Button) findViewById(a.b.b);
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoGetit();

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ExitDoGetBtn");
            }
        });
        Button btnMore = (Button) findViewById(a.b.c);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoMore();

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ExitDoMoreBtn");
            }
        });
        Button btnQuit = (Button) findViewById(a.b.d);
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike get and more, the event is sent before acting, ahead of DoQuitGame
                // closing both activities.
                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ExitDoQuit");

                DoQuitGame();
            }
        });
        Button btnCancel = (Button) findViewById(a.b.a);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ExitDoCancel");

                CancelQuitGame();
            }
        });
    }

    private void DoMore() {
        AdsUtil.ShowSpace(this, "more");
    }

    private void CancelQuitGame() {
        finish();
    }

    private void DoQuitGame() {
        // Finishes the host activity held in KMethod.MainActivity first and then this one, so
        // neither stays on screen; a null MainActivity throws here before this screen closes.
        KMethod.MainActivity.finish();
        finish();
    }

    private void DoGetit() {
        // Passes whatever getStorePath returned, so a record without a store path reaches OpenUrl
        // as is.
        GooglePlayUtil.OpenUrl(this, storeUrl);
    }

}

/*
 * Offers two ways to share a Google Play link to this app: a QR image and a plain text share. The
 * two links differ only in the utm_medium referrer value, qr or share, so each sharing path can be
 * told apart. In onCreate, QrUtil.CreateQr is given a bitmap from a drawable resource. The QR tap
 * later shares the image at QrUtil.getmQrimgPath() together with the qr link, and the share button
 * sends text with the share link.
 */
package com.ca.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.sdk.common.utils.AppUtil;
import android.support.sdk.common.utils.QrUtil;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.b.a.a;
import com.cainterface.FmodFacade;

public class ShareActivity extends Activity {

    private String mQrUrl;
    private String mShareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a.c.f);

        // The referrer is percent-encoded, with %3D for "=" and %26 for "&", so the whole utm pair
        // stays inside one referrer parameter instead of splitting into separate URL parameters.
        mQrUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "&referrer=utm_source%3Dsdk%26utm_medium%3Dqr";

        mShareUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "&referrer=utm_source%3Dsdk%26utm_medium%3Dshare";

        // Runs once per creation, before any tap can reach getmQrimgPath below.
        QrUtil.CreateQr(this, ((BitmapDrawable) getResources().getDrawable(a.a_2.a)).getBitmap());

        ImageView imvQr = (ImageView) findViewById(a.b.n);
        imvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ShareQrClick");

                // The image path is read at tap time, not captured in onCreate.
                AppUtil.shareToOtherAppImage(ShareActivity.this, "Check out Sniper:Zombie Assault", "Sniper:Zombie Assault is pretty cool. Check it out on Google Play. See if you can beat my score!\r\n\r\n" + mQrUrl + "\r\n\r\n", QrUtil.getmQrimgPath());
            }
        });

        ImageView imvBack = (ImageView) findViewById(a.b.q);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ShareBackClick");

                finish();
            }
        });

        Button btnShare = (Button) findViewById(a.b.p);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "ShareShareClick");

                // This is a text-only share, and it carries mShareUrl rather than mQrUrl.
                AppUtil.shareToOtherApp(ShareActivity.this, "Check out ", " is pretty cool. Check it out on Google Play. See if you can beat my score!\r\n\r\n" + mShareUrl, " ");
            }
        });
    }
}

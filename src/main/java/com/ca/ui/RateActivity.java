/*
 * Shows a rating prompt configured by a JSON object in the "data" intent extra. Its is_show_never
 * field, compared as trimmed text with "true", decides whether the never button is made visible
 * and wired to AppRate.neverShow. Rate opens the store page for this app's own package, and later
 * only closes the screen. Each choice reports a custom event and then finishes the screen.
 */
package com.ca.ui;

import android.os.Bundle;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.support.sdk.extent.rate.AppRate;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.b.a.a;
import com.cainterface.FmodFacade;

import org.json.JSONObject;

public class RateActivity extends AppCompatActivity {

    private boolean mIsShowNever = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a.c.d);
        final String data = getIntent().getStringExtra("data");
        try {
            JSONObject jsonData = new JSONObject(data);
            // Only the exact text "true" after trimming turns the flag on; values such as "True"
            // or "1" leave it off.
            mIsShowNever = jsonData.getString("is_show_never").trim().equals("true");
            // When the flag is off, the never button keeps its layout visibility and gets no
            // listener.
            if (mIsShowNever) {
                Button btnNeverShow = (Button) findViewById(a.b.l);
                btnNeverShow.setVisibility(View.VISIBLE);
                btnNeverShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "RateNever");

                         AppRate.neverShow(RateActivity.this);
                        finish();
                    }
                });
            }
            Button btnRate = (Button) findViewById(a.b.m);
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "RateRate");

                     // getPackageName() points the market at this app itself rather than at a
                     // promoted one.
                     GooglePlayUtil.OpenMarket(RateActivity.this, getPackageName());
                    finish();
                }
            });
            Button btnLater = (Button) findViewById(a.b.k);
            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "RateLater");

                    finish();
                }
            });
        } catch (Exception e) {
            // Null or malformed data, or a missing is_show_never key, closes the prompt at once;
            // the key is read first, so no button is wired in that case.
            finish();
        }
    }
}

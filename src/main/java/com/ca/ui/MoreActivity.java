/*
 * Lists every ad returned by AdsUtil.LoadAllAds as rows rendered by MoreListAdapter. The stored
 * string must be a JSON array whose objects each carry icon, title, content and storePath strings.
 * Each object becomes an Item in mItems, in array order.
 */
package com.ca.ui;

import android.os.Bundle;
import android.support.sdk.common.utils.AdsUtil;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.b.a.a;
import com.ca.ui.more.Item;
import com.ca.ui.more.MoreListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreActivity extends AppCompatActivity {

    List<Item> mItems = new ArrayList<Item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a.c.b);
        try {
            ListView lsvMore = (ListView) findViewById(a.b.g);
            String data = AdsUtil.LoadAllAds();
            JSONArray jsonArray = new JSONArray(data);
            // A missing key in any entry makes getString throw, which skips the adapter setup
            // entirely, so one bad entry hides every row, including those parsed before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject adData = jsonArray.getJSONObject(i);
                String icon = adData.getString("icon");
                String title = adData.getString("title");
                String content = adData.getString("content");
                String storePath = adData.getString("storePath");
                Item item = new Item(icon, title, content, storePath);
                mItems.add(item);
            }

            // The adapter inflates the layout id given here for each row, and it keeps this same
            // mItems list rather than a copy.
            MoreListAdapter mlAdapter = new MoreListAdapter(mItems, a.c.c, this);
            lsvMore.setAdapter(mlAdapter);
        } catch (Exception ex) {
            // malformed or missing ad data leaves the list empty
        }
    }
}

/*
 * Adapts a list of Item records to row views for a ListView, using a layout id supplied by the
 * caller. Each row shows the item's image, title and description. Tapping a row reports a
 * MoreClick event suffixed with the title and opens the item's click URL.
 */
package com.ca.ui.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.sdk.common.utils.GooglePlayUtil;
import android.support.sdk.extent.image.WebImage;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a;
import com.cainterface.FmodFacade;

import java.util.List;

public class MoreListAdapter extends BaseAdapter {

    private List<Item> mItems = null;
    private Context mContext = null;
    private int mResource = 0;
    private LayoutInflater inflater = null;

    public MoreListAdapter(List<Item> items, int resId, Context context) {
        this.mItems = items;
        this.mResource = resId;
        this.mContext = context;
        // The inflater is taken once from the context and reused for every row.
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its image, both texts and its click listener are all
        // overwritten below, so nothing from its earlier item remains.
        if (convertView == null) {
            // With a null parent, the layout parameters declared on the row layout's root are not
            // applied.
            convertView = this.inflater.inflate(mResource, null);
        }
        Item item = mItems.get(i);
        // These are captured as finals so the listener opens the URL of the item this row shows
        // now, not one from an earlier binding.
        final String actionUrl = item.getmClickUrl();
        final String title=item.getTitle();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FmodFacade.GetGlobalApp().sendCustomEvent("SDKActivity", "MoreClick-"+title);

                GooglePlayUtil.OpenUrl(mContext, actionUrl);
            }
        });
        // The image is requested again on every bind, including for recycled rows.
        Bitmap bitmap = new WebImage(item.getImageUrl()).getBitmap(mContext);
        ((ImageView) convertView.findViewById(a.b.i)).setImageBitmap(bitmap);
        ((TextView) convertView.findViewById(a.b.r)).setText(item.getTitle());
        ((TextView) convertView.findViewById(a.b.j)).setText(item.getDescription());
        return convertView;
    }
}

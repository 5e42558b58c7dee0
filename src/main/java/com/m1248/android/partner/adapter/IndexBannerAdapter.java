/*
 * Feeds a recycling pager with banner pages, one per IndexItem in data. getView builds each page,
 * shows the item's icon, and opens the item's url through ActivityHelper.goLinkUrl on click.
 * getCount follows data's size, so what the pager shows depends on the list last given to setData.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.model.IndexItem;
import com.midatia.common.kit.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexBannerAdapter extends RecyclingPagerAdapter {

    private List<IndexItem> data = new ArrayList<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // A new view is inflated on every call, and the convertView argument is overwritten, so a
        // passed-in view is not reused.
        convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_cell_index_top_banner, null);
        SimpleDraweeView image= (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
        // Both split lines of the shared banner layout are hidden, so a pager page shows only the
        // image.
        convertView.findViewById(R.id.split).setVisibility(View.GONE);
        convertView.findViewById(R.id.top_split).setVisibility(View.GONE);

        image.setImageURI(Uri.parse(data.get(position).getIcon()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time from the current data, so a list replaced by
                // setData after the page was built supplies the url at that position.
                ActivityHelper.goLinkUrl(v.getContext(), data.get(position).getUrl());
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Keeps the caller's list reference as-is. No change notification is sent here.
     */
    public void setData(List<IndexItem> list){
        data=list;
    }
}

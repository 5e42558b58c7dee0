/*
 * Shows IndexItem icons as full-width banner images in a list. createViewHolder inflates
 * list_cell_index_top_banner and sets the image's size, and bindViewHolder loads each item's icon
 * URL into it.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.IndexItem;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.TDevice;

public class IndexAdapter extends ListBaseAdapter<IndexItem,IndexAdapter.ViewHolder> {


    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, IndexItem item) {
        // The icon string is parsed as a URI as-is, with no conversion step.
        vh.image.setImageURI(Uri.parse(item.getIcon()));
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        ViewHolder vh = new ViewHolder(getConvertView(parent, R.layout.list_cell_index_top_banner), 0);
        // The height is screen width × 320 / 640, a 2:1 width-to-height ratio. For example, a
        // 1080-pixel-wide screen gives a height of 540. Dividing by 640f makes the division
        // floating point before the int cast truncates.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (TDevice.getScreenWidth() * 320 / 640f));
        vh.image.setLayoutParams(lp);
        return vh;
    }

    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_image)
        SimpleDraweeView image;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}

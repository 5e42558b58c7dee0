/*
 * Shows a product's pictures in a pager, one full-size, center-cropped image view per URL string
 * in data. Each view is added to the container when the pager asks for its page and removed when
 * the pager drops it. The view itself is the key object that isViewFromObject matches. A tap
 * passes the whole list and the page's index to the preview.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of a product's pictures; a tap opens the full-screen preview at that picture.
 */
public class GoodsDetailBannerAdapter extends PagerAdapter {

    private List<String> data = new ArrayList<>();

    /**
     * Keeps the given list; null shows no pages.
     */
    public void setData(List<String> list) {
        data = list != null ? list : new ArrayList<String>();
        // Without this call the pager keeps its old page count and old views.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView image = new SimpleDraweeView(container.getContext());
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        image.setImageURI(Uri.parse(data.get(position)));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when the tap happens, so the preview gets the list most recently
                // set by setData; position is this page's index.
                ImagePreviewActivity.showImage(v.getContext(), data, position);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

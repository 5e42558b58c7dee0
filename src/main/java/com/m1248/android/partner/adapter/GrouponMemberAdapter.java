/*
 * Shows one GrouponRecord per row: the member's avatar, name, order time, mobile number and
 * purchase quantity. createViewHolder wraps the list_cell_groupon_member layout in a ViewHolder.
 * bindViewHolder fills it and colors the quantity digits in the count text.
 */
package com.m1248.android.partner.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.midatia.common.base.ListBaseAdapter;

public class GrouponMemberAdapter extends ListBaseAdapter<GrouponRecord, GrouponMemberAdapter.ViewHolder> {
    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, GrouponRecord item) {
        // The stored avatar value is turned into a URL by DisplayImageUtils.getUserAvatarUrl
        // before it is parsed.
        vh.avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(item.getUserAvatar())));
        vh.name.setText(item.getUserName());
        vh.time.setText(item.getOrderedTime());
        vh.mobile.setText(item.getMobile());
        // For quantity 12 the text is 数量:12, and the span covers indices 3 to 5, which is just the
        // digits. The end index is computed from the quantity's own string length, so it stays
        // correct for any number of digits. A negative value's minus sign is colored as well.
        String str = "数量:" + item.getBuyQuantity();
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        // highlight the quantity after the 3-character prefix
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#df4543")), 3, ("" + item.getBuyQuantity()).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.count.setText(sb);
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_groupon_member), 0);
    }

    /**
     * Package-private, unlike the holders of the other adapters here, so only code in this package
     * can name the type.
     */
    static class ViewHolder extends ListBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView avatar;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_mobile)
        TextView mobile;
        @BindView(R.id.tv_count)
        TextView count;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}

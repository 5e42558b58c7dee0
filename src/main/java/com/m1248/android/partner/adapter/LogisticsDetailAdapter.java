/*
 * Renders a shipment's tracking as a list: a header row at position 0 with company, tracking
 * number, address and an empty tip, followed by one row per LogisticsTrack. It overrides
 * getDataSize and getRealView instead of using the view-holder path, so bindViewHolder and
 * createViewHolder do nothing. State comes from one of two setLogisticsInfo overloads. One takes a
 * full result; the other takes only an address and clears the result. Both refresh the list.
 */
package com.m1248.android.partner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetLogisticsDetailResult;
import com.m1248.android.partner.model.LogisticsTrack;
import com.midatia.common.base.ListBaseAdapter;

public class LogisticsDetailAdapter extends ListBaseAdapter {

    /**
     * Null until a result is set, and reset to null by the address overload. When it is null, the
     * header falls back to mAddress.
     */
    private GetLogisticsDetailResult mInfo;
    /**
     * Shown in the header only when mInfo is null.
     */
    private String mAddress;

    @Override
    public int getDataSize() {
        // The row count is track count + 1 for the header, or 1 when any link in the chain is
        // null. For example, three tracks give four rows: the header plus positions 1–3.
        return mInfo != null
                && mInfo.getLogistics() != null
                && mInfo.getLogistics().getTrackList() != null
                ? mInfo.getLogistics().getTrackList().size() + 1
                : 1;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // The header is inflated fresh on each call and never tagged, which the tag check in the
        // track branch relies on.
        if (position == 0) {
            convertView = getConvertView(parent, R.layout.list_cell_logistics_detail_header);
            TextView companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            TextView no = (TextView) convertView.findViewById(R.id.tv_no);
            TextView address = (TextView) convertView.findViewById(R.id.tv_address);
            TextView empty = (TextView) convertView.findViewById(R.id.tv_empty_tip);
            if (mInfo != null) {
                String expName = mInfo.getLogistics() != null ? mInfo.getLogistics().getExpressName() : null;
                // An empty or missing express name is replaced by the fixed no-information text;
                // the tracking number below is handled the same way.
                if (TextUtils.isEmpty(expName)){
                    expName = "无物流信息";
                }
                companyName.setText(expName);
                String number = mInfo.getLogistics() != null ? mInfo.getLogistics().getExpressNumber() : null;
                if (TextUtils.isEmpty(number)){
                    number = "无物流信息";
                }
                no.setText(number);
                // With a result present, the address comes from the order's consignee info, not
                // from mAddress.
                address.setText(mInfo.getOrder().getConsigneeInfo().toString());
            } else {
                companyName.setText("无物流信息");
                no.setText("无物流信息");
                address.setText(mAddress);
            }
            // The empty tip is visible exactly when there are no track rows, that is, when the
            // size is at most 1.
            if (getDataSize() <=1){
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
        } else {
            ViewHolder vh;
            // An untagged view (none, or a recycled header) is replaced by a new track layout with
            // its holder attached as the tag, so a header view is never reused as a track row.
            if (convertView == null || convertView.getTag() == null) {
                convertView = getConvertView(parent, R.layout.list_cell_logistics_detail);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Subtracting 1 maps list rows to track indexes because the header occupies row 0.
            // This branch runs only when getDataSize is above 1, which means the logistics chain
            // is non-null.
            LogisticsTrack item = mInfo.getLogistics().getTrackList().get(position - 1);
            vh.desc.setText(item.getContext());
            vh.time.setText(item.getTime());
            // Only the first track, at position 1, is drawn in green with a green dot; every later
            // track uses light text and a gray dot.
            if (position == 1) {
                vh.desc.setTextColor(parent.getContext().getResources().getColor(R.color.main_green));
                vh.time.setTextColor(parent.getContext().getResources().getColor(R.color.main_green));
                vh.dotCircle.setBackgroundResource(R.drawable.dot_green_circle);
            } else {
                vh.desc.setTextColor(parent.getContext().getResources().getColor(R.color.text_light));
                vh.time.setTextColor(parent.getContext().getResources().getColor(R.color.text_light));
                vh.dotCircle.setBackgroundResource(R.drawable.dot_gray_circle);
            }
        }
        return convertView;
    }

    @Override
    public void bindViewHolder(int viewType, BaseViewHolder vh, int position, Object item) {

    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return null;
    }

    /**
     * Replaces the result and redraws. A null argument gives the header-only view, which uses
     * whatever address was last stored.
     */
    public void setLogisticsInfo(GetLogisticsDetailResult data) {
        mInfo = data;
        notifyDataSetChanged();
    }

    /**
     * Clearing the result drops getDataSize to 1, so only the header shows, with this address.
     */
    public void setLogisticsInfo(String address) {
        mInfo = null;
        mAddress = address;
        notifyDataSetChanged();
    }

    /**
     * Binds its fields in the constructor and is stored as the row view's tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.dot_circle)
        View dotCircle;
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.tv_time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

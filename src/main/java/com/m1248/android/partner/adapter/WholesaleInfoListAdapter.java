/*
 * Shows a list of wholesale offers on top of ListBaseAdapter. createViewHolder inflates the offer
 * cell and bindViewHolder fills it from a WholesaleInfo item. Price, limit and sold figures come
 * from the item's team when it has one; otherwise they come from the item itself, shown as nothing
 * sold. The deposit set through setDeposit decides whether the price text or the priceWhat image
 * is shown.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

public class WholesaleInfoListAdapter extends ListBaseAdapter<WholesaleInfo, WholesaleInfoListAdapter.ViewHolder> {

    /**
     * Starts at 0, so each cell hides its price and shows priceWhat until setDeposit passes a
     * positive value.
     */
    private int deposit;

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, WholesaleInfo item) {
        vh.image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(item.getProductMainThumbnail())));
        vh.title.setText(item.getTitle());
        vh.unit.setText(vh.unit.getResources().getString(R.string.ph_count_format, item.getLimitMemberBuyQuantity()));
        // With a team, the remaining count is the team's limit minus its sold quantity, clamped at
        // zero. For example, a limit of 50 with 55 sold shows 0.
        if (item.getTeam() != null) {
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getTeam().getPrice()));
            vh.total.setText(vh.total.getResources().getString(R.string.ph_total_count_format, item.getTeam().getLimitGroupedBuyQuantity()));
            int less = item.getTeam().getLimitGroupedBuyQuantity() - item.getTeam().getSoldQuantity();
            vh.less.setText(vh.less.getResources().getString(R.string.ph_less_count_format, less < 0 ? 0 : less));
            vh.progress.setMax(item.getTeam().getLimitGroupedBuyQuantity());
            vh.progress.setProgress(item.getTeam().getSoldQuantity());
        } else {
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
            vh.total.setText(vh.total.getResources().getString(R.string.ph_total_count_format, item.getLimitGroupedBuyQuantity()));
            vh.less.setText(vh.less.getResources().getString(R.string.ph_less_count_format, item.getLimitGroupedBuyQuantity()));
            vh.progress.setMax(item.getLimitGroupedBuyQuantity());
            vh.progress.setProgress(0);
        }

        // Status 10 gets the gray background with light text and the preparing label; every other
        // status gets the red background with white text and the join label.
        switch (item.getStatus()) {
            case 10:
                vh.opt.setText("准备中");
                vh.opt.setTextColor(vh.opt.getResources().getColor(R.color.text_light));
                vh.opt.setBackgroundResource(R.drawable.btn_gray_round_selector);
                break;

            default:
                vh.opt.setText("参与批货");
                vh.opt.setTextColor(vh.opt.getResources().getColor(R.color.white));
                vh.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
                break;
        }
        // The visibility of both views is set on every bind, so recycled cells do not keep the
        // previous deposit's state.
        if(deposit <=0){
            vh.price.setVisibility(View.GONE);
            vh.priceWhat.setVisibility(View.VISIBLE);
        }else{
            vh.price.setVisibility(View.VISIBLE);
            vh.priceWhat.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        View convertView = getConvertView(parent, R.layout.list_cell_wholesale_info);
        // The view type is always 0, because every row uses the same cell layout.
        return new ViewHolder(convertView, 0);
    }

    /**
     * Stores the deposit and redraws every cell so each one switches between price and priceWhat.
     */
    public void setDeposit(int deposit) {
        this.deposit = deposit;
        notifyDataSetChanged();
    }

    /**
     * Its annotated fields are filled by the generated binder for this class.
     */
    public static class ViewHolder extends ListBaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_unit)
        TextView unit;
        @BindView(R.id.btn_opt)
        TextView opt;
        @BindView(R.id.tv_total_count)
        TextView total;
        @BindView(R.id.tv_less_count)
        TextView less;
        @BindView(R.id.progress_bar)
        ProgressBar progress;
        @BindView(R.id.iv_price_what)
        ImageView priceWhat;
        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }

}

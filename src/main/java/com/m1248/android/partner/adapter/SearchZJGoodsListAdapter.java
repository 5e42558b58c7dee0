/*
 * Fills goods cells for a shareable search list. Each cell shows the image, title, price, the
 * partner reward, and a share or sold-out button. Cells may also show one reward row per spec.
 * createViewHolder inflates the cell layout and wraps it in ViewHolder, whose annotated fields are
 * populated by the matching ViewBinder. bindViewHolder then writes one Goods item into those
 * fields, rebuilding the spec rows every time, because holders are reused across items.
 */
package com.m1248.android.partner.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.model.PartnerSpecs;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

import java.util.List;

public class SearchZJGoodsListAdapter extends ListBaseAdapter<Goods,SearchZJGoodsListAdapter.ViewHolder>{
    @Override
    public void bindViewHolder(int type, ViewHolder holder, int position, Goods data) {
        holder.image.setImageURI(Uri.parse(data.getMainThumbnail()));
        holder.title.setText(data.getTitle());
        // The headline reward uses the goods-level partner reward; the per-spec rows below use
        // each spec's first-level reward instead.
        holder.award.setText(holder.award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(data.getPartnerReward())));
        holder.price.setText(PriceUtils.getFormatPriceWithPrefix(data.getPrice()));
        // status 10: goods on sale
        if(data.getStatus()==10 && data.getStock()>0){
            // Both tests must pass: status 10 with stock 0, or any stock with another status,
            // falls to the gray sold-out style.
            holder.share.setText(R.string.share_immediately);
            holder.share.setTextColor(holder.share.getResources().getColor(R.color.main_red));
            holder.share.setBackgroundResource(R.drawable.btn_red_round_border_mid_selector_t);
        }else{
            holder.share.setText(R.string.sold_out);
            holder.share.setTextColor(holder.share.getResources().getColor(R.color.white));
            holder.share.setBackgroundResource(R.drawable.btn_gray_round_mid_selector);
        }
        // A recycled holder still holds rows from its previous item, so the container is emptied
        // before rows are added.
        holder.lyContainer.removeAllViews();
        List<PartnerSpecs> pss = data.getPartnerSpecs();
        if(pss != null && pss.size() >0){
            for(PartnerSpecs ps:pss){
                // Inflated without a parent, so the row's root layout params are not applied;
                // explicit match-parent/wrap-content params are set when it is added.
                View itemView = LayoutInflater.from(holder.lyContainer.getContext()).inflate(R.layout.item_goods_award, null);
                TextView specTv = (TextView)itemView.findViewById(R.id.tv_spec);
                // The spec text is resolved against this goods item's own spec list; an empty
                // result skips the row, and the inflated view is just discarded.
                String spec = ps.getSpecInfo(data.getSpecList());
                if(TextUtils.isEmpty(spec)){
                    continue;
                }
                specTv.setText(spec);
                TextView awardTv = (TextView)itemView.findViewById(R.id.tv_award);
                awardTv.setText(awardTv.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward())));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.lyContainer.addView(itemView, param);
            }
            // The spec rows appear only when at least two were added. With one or zero rows, the
            // container hides and the single headline award shows instead. For example, with three
            // specs where one resolves empty, two rows are added, so the container shows and the
            // headline award hides.
            holder.lyContainer.setVisibility(holder.lyContainer.getChildCount()>1?View.VISIBLE:View.GONE);
            holder.award.setVisibility(holder.lyContainer.getChildCount()>1?View.GONE:View.VISIBLE);
        }else{
            // A null or empty spec list is treated as the single-reward case.
            holder.lyContainer.setVisibility(View.GONE);
            holder.award.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int item, ViewGroup parent) {
        // Every cell uses the same layout and view type 0.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_goods_for_share_2), 0);
    }

    /**
     * The fields are package-private so the binder class in this package can assign and clear
     * them.
     */
    public static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_award)
        TextView award;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_share)
        TextView share;
        @BindView(R.id.ly_container)
        LinearLayout lyContainer;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }


}

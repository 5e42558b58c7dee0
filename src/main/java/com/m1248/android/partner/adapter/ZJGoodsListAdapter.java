/*
 * Shows a goods row for sharing: the image, title, reward, price, a share button styled by whether
 * the item can be shared, and an optional block of per-spec reward lines. bindViewHolder rebuilds
 * that block on every call, clearing lyContainer before adding lines. It sets the visibility of
 * the single award line and of the block together, so exactly one of them shows.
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

public class ZJGoodsListAdapter extends ListBaseAdapter<Goods, ZJGoodsListAdapter.ViewHolder> {

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, Goods bean) {
        vh.image.setImageURI(Uri.parse(bean.getMainThumbnail()));
        vh.title.setText(bean.getTitle());
        // The reward is formatted with its prefix first and then inserted into the
        // award_per_format string resource. The per-spec lines below use the same format.
        vh.award.setText(vh.award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(bean.getPartnerReward())));
        vh.price.setText(PriceUtils.getFormatPriceWithPrefix(bean.getPrice()));
        // Sharing is offered only when status is 10 and stock is above zero. Any other status, and
        // zero or negative stock, gets the sold-out text, color and background.
        if (bean.getStatus() == 10 && bean.getStock() > 0) {
            vh.share.setText(R.string.share_immediately);
            vh.share.setTextColor(vh.share.getResources().getColor(R.color.main_red));
            vh.share.setBackgroundResource(R.drawable.btn_red_round_border_mid_selector_t);
        } else {
            vh.share.setText(R.string.sold_out);
            vh.share.setTextColor(vh.share.getResources().getColor(R.color.white));
            vh.share.setBackgroundResource(R.drawable.btn_gray_round_mid_selector);
        }
        // Clearing first keeps this bind's spec lines from piling up on lines added by an earlier
        // bind of the same holder.
        vh.lyContainer.removeAllViews();
        List<PartnerSpecs> pss = bean.getPartnerSpecs();
        if (pss != null && pss.size() > 0) {
            for (final PartnerSpecs ps : pss) {
                // The row is inflated with a null parent, so the params given to addView below
                // decide its size: full width, height fitting the content.
                View itemView = LayoutInflater.from(vh.lyContainer.getContext()).inflate(R.layout.item_goods_award, null);
                TextView spec = (TextView) itemView.findViewById(R.id.tv_spec);
                String specInfo = ps.getSpecInfo(bean.getSpecList());
                // A spec whose info is empty is skipped after inflation and never added, so it
                // does not count toward the child total checked below.
                if (TextUtils.isEmpty(specInfo)) {
                    continue;
                }
                spec.setText(specInfo);
                TextView award = (TextView) itemView.findViewById(R.id.tv_award);
                award.setText(award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward())));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                vh.lyContainer.addView(itemView, param);
            }
            // per-spec rewards replace the single award line only when there is more than one
            vh.lyContainer.setVisibility(vh.lyContainer.getChildCount() > 1 ? View.VISIBLE : View.GONE);
            // Example: three specs, one with empty info, leave two children, so the block shows
            // and the award line hides; a single child leaves the block hidden and the award line
            // showing.
            vh.award.setVisibility(vh.lyContainer.getChildCount() > 1 ? View.GONE : View.VISIBLE);
        } else {
            vh.lyContainer.setVisibility(View.GONE);
            vh.award.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Every row uses this one layout, so item type 0 is passed.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_goods_for_share_2), 0);
    }


    /**
     * The binder fills these fields by these exact names and ids.
     */
    public static class ViewHolder extends BaseViewHolder {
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

        public ViewHolder(View view, int itemType) {
            super(view, itemType);
        }

    }
}

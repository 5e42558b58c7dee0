/*
 * Fills list cells for goods a partner can share: thumbnail, title, formatted price, sold count,
 * reward, and a share button whose style depends on whether the goods can still be sold.
 * createViewHolder inflates the cell layout and wraps it in a ViewHolder whose annotated fields
 * are filled by the matching view binder. bindViewHolder then writes one Goods item into it. When
 * at least two spec rows carry readable info, they replace the single reward line.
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

public class ShareGoodsListAdapter extends ListBaseAdapter<Goods, ShareGoodsListAdapter.ViewHolder> {

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, Goods item) {
        vh.image.setImageURI(Uri.parse(item.getMainThumbnail()));
        vh.title.setText(item.getTitle());
        vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
        vh.soldCount.setText(vh.soldCount.getResources().getString(R.string.sold_count_format, item.getSoldCount()));
        vh.award.setText(vh.award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(item.getPartnerReward())));
        // status 10: goods on sale
        if (item.getStatus() == 10 && item.getStock() > 0) {
            // Only status 10 with stock above zero reaches this red share-again style.
            vh.share.setText(R.string.share_again);
            vh.share.setTextColor(vh.share.getResources().getColor(R.color.main_red));
            vh.share.setBackgroundResource(R.drawable.btn_red_round_border_mid_selector_t);
        } else {
            // Any other status, or stock of 0 or less, shows sold out in white text on a gray
            // background.
            vh.share.setText(R.string.sold_out);
            vh.share.setTextColor(vh.share.getResources().getColor(R.color.white));
            vh.share.setBackgroundResource(R.drawable.btn_gray_round_mid_selector);
        }
        // Holders are reused across positions, so spec rows from the previously bound item must be
        // removed before new ones are added.
        vh.lyContainer.removeAllViews();
        List<PartnerSpecs> pss = item.getPartnerSpecs();
        if ( pss != null && pss.size() > 0) {
            for (PartnerSpecs ps : pss) {
                // The row is inflated without a parent, so its root layout params are ignored;
                // explicit MATCH_PARENT by WRAP_CONTENT params are supplied when it is added
                // below.
                View itemView = LayoutInflater.from(vh.lyContainer.getContext()).inflate(R.layout.item_goods_award, null);
                TextView spec = (TextView) itemView.findViewById(R.id.tv_spec);
                String specInfo = ps.getSpecInfo(item.getSpecList());
                // Specs whose info resolves to empty are skipped entirely and do not count toward
                // the child total checked below.
                if (!TextUtils.isEmpty(specInfo)) {
                    spec.setText(specInfo);
                    TextView award = (TextView) itemView.findViewById(R.id.tv_award);
                    award.setText(award.getResources().getString(R.string.award_per_format, PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward())));
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    vh.lyContainer.addView(itemView, param);
                }
            }
            // The spec rows replace the award line only when at least two rows were added. For
            // example, with two non-empty specs the container shows and award hides; with one, or
            // with every spec empty, the container stays hidden and award shows.
            vh.lyContainer.setVisibility(vh.lyContainer.getChildCount() > 1 ? View.VISIBLE : View.GONE);
            vh.award.setVisibility(vh.lyContainer.getChildCount() > 1 ? View.GONE : View.VISIBLE);
        } else {
            vh.lyContainer.setVisibility(View.GONE);
            vh.award.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_share_goods), 0);
    }

    /**
     * The fields are not private, so the binder in the same package can assign and clear them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_sold_count)
        TextView soldCount;
        @BindView(R.id.tv_award)
        TextView award;
        @BindView(R.id.tv_share)
        TextView share;
        @BindView(R.id.ly_container)
        LinearLayout lyContainer;

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}

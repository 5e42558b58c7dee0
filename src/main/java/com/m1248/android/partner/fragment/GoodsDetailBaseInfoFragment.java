/*
 * Renders a product's base info from a GetGoodsDetailResult: a square banner pager with indicator,
 * title, subtitle, prices, sold count and a row of spec chips with reward texts. setData keeps the
 * result and renders only once the fragment is added and initViews has run. Each chip carries its
 * PartnerSpecs as the view tag. Tapping a chip calls checkSelectIndex, which marks it selected,
 * fills the reward texts and uses findSKUBySpecs against the kept result to override price and
 * market price. The intro icon opens a page in a web view.
 */
package com.m1248.android.partner.fragment;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.GoodsDetailBannerAdapter;
import com.m1248.android.partner.api.result.GetGoodsDetailResult;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.model.PartnerSpecs;
import com.m1248.android.partner.model.SKU;
import com.m1248.android.partner.model.SKUEXT;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.FlexboxLayout;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.widget.indicator.CirclePageIndicator;

import java.util.List;

public class GoodsDetailBaseInfoFragment extends MBaseFragment {

    @BindView(R.id.rl_preview)
    View rlPreview;
    @BindView(R.id.banner_view_pager)
    ViewPager mViewPager;
    /**
     * Replaced with a new adapter on every rendering setData call.
     */
    GoodsDetailBannerAdapter mBannerAdapter;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;
    @BindView(R.id.tv_award)
    TextView mTvAward;
    @BindView(R.id.tv_kd)
    TextView mTvKD;
    @BindView(R.id.tv_sold_count)
    TextView mTvSoldCount;
    @BindView(R.id.spec_container)
    FlexboxLayout mSpecContainer;
    @BindView(R.id.ly_spec_container)
    View mLySpecContainer;
    @BindView(R.id.tv_first_award)
    TextView firstAward;
    @BindView(R.id.tv_first_award_2)
    TextView firstAward2;
    @BindView(R.id.tv_second_award)
    TextView secondAward;
    @BindView(R.id.tv_third_award)
    TextView thirdAward;

    /**
     * Kept so chip taps can re-read product defaults and the SKU list after setData returns.
     */
    private GetGoodsDetailResult mData;

    /**
     * Set by initViews; until then the bound views are not ready for setData to fill.
     */
    private boolean hasInit;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_detail_base_info;
    }

    @Override
    public MvpPresenter createPresenter() {
        MvpBasePresenter mvpBasePresenter = new MvpBasePresenter();
        return mvpBasePresenter;
    }

    @Override
    protected void initViews(View view) {
        hasInit = true;
        // Height equal to screen width makes the preview square, e.g. a 1080 px wide screen gives
        // a 1080 by 1080 area.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.getScreenWidth());
        rlPreview.setLayoutParams(param);
    }

    public void setData(GetGoodsDetailResult data) {
        mData = data;
        // Data is stored before this check, so the result is still available to later spec taps
        // even when rendering is skipped here.
        if (!isAdded() || !hasInit) {
            return;
        }
        mBannerAdapter = new GoodsDetailBannerAdapter();
        mBannerAdapter.setData(data.getProduct().getThumbnailsArray());
        mViewPager.setAdapter(mBannerAdapter);
        indicator.setViewPager(mViewPager);

        mTvTitle.setText(data.getProduct().getTitle());
        mTvDesc.setText(data.getProduct().getSubtitle());
        // setFlags replaces the paint's whole flag set, which is why anti-aliasing has to be
        // switched back on on the next line.
        mTvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        mTvOrgPrice.getPaint().setAntiAlias(true);//抗锯齿


        // 规格
        mSpecContainer.removeAllViews();
        // Chips are rebuilt from the reward list; emptying the container first keeps repeated
        // setData calls from stacking duplicates, and a null or empty list hides the whole spec
        // block.
        List<PartnerSpecs> specs = data.getProduct().getProductSkuReward();
        if (specs == null || specs.size() <= 0) {
            mLySpecContainer.setVisibility(View.GONE);
        } else {
            // specIndex counts every chip, hidden ones too, so it equals the chip's child
            // position; count counts only chips with visible text.
            int specIndex = 0;
            int count = 0;
            for (PartnerSpecs ps : specs) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_spec, null);
                TextView tvSpec = (TextView) item.findViewById(R.id.tv_spec);
                String info = ps.getSkuSpecInfo();
                tvSpec.setText(info);
                item.setTag(ps);
                mSpecContainer.addView(item);
                // Chips with empty text are still added, only hidden, so child positions stay in
                // step with the list order.
                if (TextUtils.isEmpty(info)) {
                    item.setVisibility(View.GONE);
                } else {
                    count++;
                }
                // The listener needs a final copy because specIndex keeps changing through the
                // loop.
                final int idx = specIndex;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkSelectIndex(idx);
                    }
                });
                specIndex += 1;
            }
            // With three specs all lacking text, count stays 0 and the block is hidden, yet the
            // next line still fills rewards and prices from the first spec.
            mLySpecContainer.setVisibility(count>0?View.VISIBLE:View.GONE);
            // The first chip is selected by default, even when it is hidden.
            checkSelectIndex(0);
        }
    }

    /**
     * Walks all chips, marks only position idx as selected, and for that chip fills the three
     * reward levels, price, market price and sold count; an idx outside the children changes only
     * the selection states.
     */
    private void checkSelectIndex(int idx) {
        PartnerSpecs ps;
        for (int i = 0; i < mSpecContainer.getChildCount(); i++) {
            mSpecContainer.getChildAt(i).setSelected(i == idx);
            if (i == idx) {
                ps = (PartnerSpecs)mSpecContainer.getChildAt(i).getTag();
                firstAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward()));
                firstAward2.setText(PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward()));
                secondAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getSecondLevelReward()));
                thirdAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getThreeLevelReward()));
                // 更新价格和销量
                int marketPrice = mData.getProduct().getMarketPrice();
                // Product price and market price are the defaults; sold count always comes from
                // the product, never from the SKU.
                int price = mData.getProduct().getPrice();
                int soldCount = mData.getProduct().getSoldCount();
                // A SKU matches when its specs string equals the chip's specs exactly.
                SKU sku = findSKUBySpecs(ps.getSpecs());
                if (sku != null) {
                    String ext = sku.getExt();
                    // The SKU's ext is JSON; its market price replaces the product's only when
                    // parsing yields an object.
                    if (!TextUtils.isEmpty(ext)) {
                        Gson gson = new Gson();
                        SKUEXT sext = gson.fromJson(ext, SKUEXT.class);
                        if (sext != null) {
                            marketPrice = sext.getMarketPrice();
                        }
                    }
                    // Any matched SKU's price wins, e.g. product price 100 with a matching SKU
                    // price of 90 shows 90, while market price stays the product's unless ext
                    // supplies one.
                    price = sku.getPrice();
                }
                mTvPrice.setText(PriceUtils.getFormatPriceWithPrefix(price));
                mTvOrgPrice.setText(PriceUtils.getFormatPriceWithPrefix(marketPrice));
                // Sold count is shown as the number followed by a fixed purchase suffix.
                mTvSoldCount.setText(soldCount + "人已购买");
            }
        }
    }

    /**
     * Returns null for empty specs, missing data, a null or empty SKU list, or no match; with
     * duplicate specs the first SKU in list order wins.
     */
    private SKU findSKUBySpecs(String specs) {
        if (TextUtils.isEmpty(specs) || mData == null || mData.getSkuList() == null || mData.getSkuList().size() <= 0) {
            return null;
        }
        for (SKU sku : mData.getSkuList()) {
            if (specs.equals(sku.getSpecs())) {
                return sku;
            }
        }
        return null;
    }

    @OnClick(R.id.iv_intro)
    void clickIntro() {
        // Opens a fixed page in the app's simple web view, passing an empty string ahead of the
        // page address.
        ActivityHelper.goSimpleWebView(getActivity(), "", "http://m.partner-shop.example/activity/reward-mechanism/app.html");
    }

    public void notifyPageSelected(int position) {

    }

}

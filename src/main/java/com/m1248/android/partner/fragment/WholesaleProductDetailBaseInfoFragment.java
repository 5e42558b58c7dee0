/*
 * Renders the basic-info section of a wholesale product detail: a square banner carousel with page
 * indicator, title, subtitle, price, struck-through original price, sold and minimum-purchase
 * counts, and an optional spec row. setData may arrive before or after the views exist; it always
 * stores the result but renders only once the fragment is added and initViews has run, and
 * initViews replays stored data. The result comes in two shapes: getInfo takes priority, otherwise
 * getGoods with its selected SKU supplies the prices. onSpecChanged refreshes the SKU-dependent
 * fields for the goods shape, and tapping the spec row asks the host activity to start a purchase.
 */
package com.m1248.android.partner.fragment;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.WholesaleProductDetailActivity;
import com.m1248.android.partner.adapter.GoodsDetailBannerAdapter;
import com.m1248.android.partner.api.result.GetWholesaleProductDetailResult;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.widget.indicator.CirclePageIndicator;

public class WholesaleProductDetailBaseInfoFragment extends MBaseFragment {
    @BindView(R.id.rl_preview)
    View rlPreview;
    @BindView(R.id.banner_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price_what)
    ImageView mIvPriceWhat;

    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;

    @BindView(R.id.tv_sold_count)
    TextView mTvSoldCount;

    @BindView(R.id.tv_from_count)
    TextView mTvFromCount;

    @BindView(R.id.tv_spec)
    TextView mTvSpec;

    @BindView(R.id.split_spec)
    View specSplit;

    @BindView(R.id.split_spec_2)
    View specSplit2;

    @BindView(R.id.ly_spec)
    View lySpec;

    @BindView(R.id.ly_price)
    LinearLayout lyPrice;

    GoodsDetailBannerAdapter mBannerAdapter;
    private GetWholesaleProductDetailResult mData;

    /**
     * Becomes true in initViews, telling setData that the bound views can be written.
     */
    private boolean hasInit;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wholesale_product_detail_base_info;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void initViews(View view) {
        hasInit = true;
        // Width is MATCH_PARENT and height is the screen width, so on a full-width layout the
        // preview area is square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.getScreenWidth());
        rlPreview.setLayoutParams(layoutParams);
        // Replays data that was delivered before the views were bound.
        if (mData != null) {
            setData(mData);
        }
    }

    public void setData(GetWholesaleProductDetailResult data) {
        mData = data;
        // mData is stored before this early return, so data set too early is rendered later by
        // initViews.
        if (!isAdded() || !hasInit) {
            return;
        }
        // && binds tighter than ||, so the indicator hides if either present part has at most one
        // thumbnail; e.g. goods with 3 thumbnails plus info with 1 still hides it.
        if (mData.getGoods() != null && mData.getGoods().getThumbnailsArray().size() <= 1
                || mData.getInfo() != null && mData.getInfo().getThumbnailsArray().size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        // A fresh adapter on every call replaces the pager's previous pages.
        mBannerAdapter = new GoodsDetailBannerAdapter();
        if(mData.getInfo() != null){
            mBannerAdapter.setData(data.getInfo().getThumbnailsArray());
            mTvTitle.setText(data.getInfo().getTitle());
            mTvDesc.setText(data.getInfo().getProductSubTitle());
        } else if(mData.getGoods() != null){
            mBannerAdapter.setData(data.getGoods().getThumbnailsArray());
            mTvTitle.setText(data.getGoods().getTitle());
            mTvDesc.setText(data.getGoods().getProductSubTitle());
        }
        mViewPager.setAdapter(mBannerAdapter);
        indicator.setViewPager(mViewPager);

        // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to be
        // turned back on right after.
        mTvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvOrgPrice.getPaint().setAntiAlias(true);//抗锯齿
        if(data.getInfo() != null){
            mTvSoldCount.setText(getString(R.string.ph_sold_count_format, data.getInfo().getSoldQuantity()));
            mTvFromCount.setText(getString(R.string.ph_count_format, data.getInfo().getLimitBuyQuantity()));
            mTvPrice.setText(PriceUtils.getFormatPrice(data.getInfo().getPrice()));
            mTvOrgPrice.setText(PriceUtils.getFormatPriceWithPrefix(data.getInfo().getOriginalPrice()));
        } else {
            mTvSoldCount.setText(getString(R.string.ph_sold_count_format, data.getGoods().getSoldQuantity()));
            mTvFromCount.setText(getString(R.string.ph_count_format, data.getGoods().getSelectedSKU().getLimitBuyQuantity()));
            mTvPrice.setText(PriceUtils.getFormatPrice(data.getGoods().getSelectedSKU().getPrice()));
            mTvOrgPrice.setText(PriceUtils.getFormatPriceWithPrefix(data.getGoods().getSelectedSKU().getSku().getPrice()));
        }
        // A deposit of zero or less hides the price text and shows the image instead, centering
        // the row vertically; a positive deposit shows the price aligned to the bottom.
        if(mData.getDeposit() <= 0){
            mIvPriceWhat.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.GONE);
            lyPrice.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            mIvPriceWhat.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.VISIBLE);
            lyPrice.setGravity(Gravity.BOTTOM);
        }
        updateSpecInfo();
    }

    /**
     * Reads spec text from info first, then goods; null or empty text hides the row and both
     * separators together.
     */
    private void updateSpecInfo() {
        String specInfo = null;
        if(mData.getInfo() != null){
            specInfo = mData.getInfo().getSpecInfo();
        } else if(mData.getGoods() != null){
            specInfo = mData.getGoods().getSpecInfo();
        }
        if(!TextUtils.isEmpty(specInfo)
                ){
            mTvSpec.setText(specInfo);
            lySpec.setVisibility(View.VISIBLE);
            specSplit.setVisibility(View.VISIBLE);
            specSplit2.setVisibility(View.VISIBLE);
        } else {
            lySpec.setVisibility(View.GONE);
            specSplit.setVisibility(View.GONE);
            specSplit2.setVisibility(View.GONE);
        }
    }

    /**
     * Empty handler; page changes need no update in this section.
     */
    public void notifyPageSelected(int position) {
    }

    /**
     * Casts the host to WholesaleProductDetailActivity, so this fragment must live inside that
     * activity.
     */
    @OnClick(R.id.ly_spec)
    void clickSpec(){
        ((WholesaleProductDetailActivity) getActivity()).requestBuy();
    }

    /**
     * Only the goods shape has selectable SKUs, so with info present nothing is refreshed; the
     * sold count is product-level and stays as is.
     */
    public void onSpecChanged() {
        if(mData.getInfo() == null){
            mTvPrice.setText(PriceUtils.getFormatPrice(mData.getGoods().getSelectedSKU().getPrice()));
            mTvFromCount.setText(getString(R.string.ph_count_format, mData.getGoods().getSelectedSKU().getLimitBuyQuantity()));
            mTvOrgPrice.setText(PriceUtils.getFormatPriceWithPrefix(mData.getGoods().getSelectedSKU().getSku().getPrice()));
            updateSpecInfo();
        }

    }
}

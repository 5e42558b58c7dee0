/*
 * Shows the base information of a wholesale item: a square image banner with a page indicator,
 * title, optional description, current and struck-through original price, sold count, a countdown,
 * batch number and a progress bar of sold against the group-buy limit. Data may arrive before or
 * after the views exist. setData always stores the result but fills the views only once the
 * fragment is added and initViews has run, and initViews replays any stored result. The presenter
 * is a bare MvpBasePresenter, so no loading logic lives here.
 */
package com.m1248.android.partner.fragment;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.GoodsDetailBannerAdapter;
import com.m1248.android.partner.api.result.GetWholesaleInfoDetailResult;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.widget.indicator.CirclePageIndicator;

public class WholesaleInfoDetailBaseInfoFragment extends MBaseFragment {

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
    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;
    @BindView(R.id.tv_sold_count)
    TextView mTvSoldCount;
    /**
     * Not injected. A new adapter is built on each setData call that reaches the views.
     */
    GoodsDetailBannerAdapter mBannerAdapter;
    @BindView(R.id.timer)
    CountDownTimerView mTimer;
    @BindView(R.id.tv_batch)
    TextView mTvBatch;
    @BindView(R.id.progress_bar)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_less_count)
    TextView mTvLessCount;

    /**
     * Set in initViews and never cleared here. setData checks it so the injected views are not
     * touched while they are still null.
     */
    private boolean hasInit;
    private GetWholesaleInfoDetailResult mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wholesale_info_detail_base_info;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void initViews(View root) {
        hasInit = true;
        // Gives the preview area a height equal to the screen width, so on a 1080-pixel-wide
        // screen it is 1080 by 1080. The params type assumes the parent is a LinearLayout.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.getScreenWidth());
        rlPreview.setLayoutParams(llp);
        // Covers a setData call made before the views existed, which only stored the result.
        if (mData != null) {
            setData(mData);
        }
    }

    public void setData(GetWholesaleInfoDetailResult data) {
        this.mData = data;
        // Both checks are needed: isAdded can be true before initViews has bound the views, and
        // the getString calls below need the fragment attached.
        if (isAdded() && hasInit) {
            mBannerAdapter = new GoodsDetailBannerAdapter();
            mBannerAdapter.setData(data.getInfo().getThumbnailsArray());
            mViewPager.setAdapter(mBannerAdapter);
            indicator.setViewPager(mViewPager);
            mTvTitle.setText(data.getInfo().getTitle());
            // An empty or null description hides the TextView instead of leaving a blank line.
            mTvDesc.setVisibility(TextUtils.isEmpty(data.getInfo().getDescription()) ? View.GONE : View.VISIBLE);
            mTvDesc.setText(data.getInfo().getDescription());
            mTvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中横线,mTvOrgPrice是一个TextView对象
            // setFlags above replaces every paint flag with the strike-through flag, which drops
            // anti-aliasing, so it is turned back on here.
            mTvOrgPrice.getPaint().setAntiAlias(true);
            mTvSoldCount.setText(getString(R.string.ph_sold_count_format, data.getInfo().getProductSoldCount()));
            mTvPrice.setText(PriceUtils.getFormatPriceWithPrefix(data.getInfo().getPrice()));
            mTvOrgPrice.setText(PriceUtils.getFormatPriceWithPrefix(data.getInfo().getOriginalPrice()));
            mTimer.startCountDown(data.getInfo().getRemainedSeconds());
            mTvBatch.setText(getResources().getString(R.string.ph_batch_format, data.getInfo().getTeam().getTeamNumber()));
            // The bar's maximum is the group-buy limit and its progress is the sold quantity, so a
            // limit of 200 with 50 sold fills a quarter of the bar.
            mPbProgress.setMax(data.getInfo().getLimitGroupedBuyQuantity());
            mPbProgress.setProgress(data.getInfo().getSoldQuantity());
            mTvTotalCount.setText(getResources().getString(R.string.ph_total_count_format, data.getInfo().getLimitGroupedBuyQuantity()));
            // The remaining count is the limit minus sold, for example 200 - 50 = 150. The value
            // is formatted as computed, so sold above the limit gives a negative number.
            mTvLessCount.setText(getResources().getString(R.string.ph_less_count_format, data.getInfo().getLimitGroupedBuyQuantity()-data.getInfo().getSoldQuantity()));
        }
    }

    public void notifyPageSelected(int position) {

    }
}

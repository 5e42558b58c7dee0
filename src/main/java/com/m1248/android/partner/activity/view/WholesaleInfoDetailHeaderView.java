/*
 * Header for the wholesale item detail page, inflated into this RelativeLayout. Every constructor
 * runs init, which inflates the layout, binds the views and sizes the preview square. setData
 * fills the banner pager and indicator, title, description, prices, sold count, countdown, batch
 * label and group purchase progress from one GetWholesaleInfoDetailResult. It can be called again
 * to refresh, and each call builds a new banner adapter.
 */
package com.m1248.android.partner.activity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.adapter.GoodsDetailBannerAdapter;
import com.m1248.android.partner.api.result.GetWholesaleInfoDetailResult;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.widget.indicator.CirclePageIndicator;

public class WholesaleInfoDetailHeaderView extends RelativeLayout {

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
    ImageView priceWhat;
    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;
    @BindView(R.id.tv_sold_count)
    TextView mTvSoldCount;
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
    @BindView(R.id.tv_from_count)
    TextView mTvFromCount;

    /**
     * The last data passed to setData, stored even when the views are not ready.
     */
    private GetWholesaleInfoDetailResult mData;
    /**
     * Set once init has bound the views; until then setData only stores the data.
     */
    private boolean hasInit;
    /**
     * Replaced with a new instance on every setData call.
     */
    GoodsDetailBannerAdapter mBannerAdapter;

    /**
     * All four constructors delegate to init, so the views are bound right after construction.
     */
    public WholesaleInfoDetailHeaderView(Context context) {
        super(context);
        init(context);
    }

    public WholesaleInfoDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WholesaleInfoDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public WholesaleInfoDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,
                defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this header,
        // then binds fields from it.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_wholesale_info_detail_base_info, this, true);
        ButterKnife.bind(this, view);
        hasInit = true;

        // square preview area: height equals the screen width
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.getScreenWidth());
        rlPreview.setLayoutParams(lp);
    }

    @OnClick(R.id.tv_go_rule)
    void goRule(){
        // Opens a fixed rules page through ActivityHelper's simple web view, passing null as the
        // second argument.
        ActivityHelper.goSimpleWebView(getContext(), null, "http://m.wholesale.example/activity/wholesale/strategy_app.html");
    }

    public void setData(GetWholesaleInfoDetailResult data) {
        mData = data;
        if (!hasInit) {
            return;
        }
        // The page indicator is hidden for zero or one thumbnail, where there is nothing to page
        // through.
        if (data.getInfo().getThumbnailsArray().size() <= 1) {
            indicator.setVisibility(GONE);
        }else{
            indicator.setVisibility(VISIBLE);
        }
        // The new adapter is attached to the pager before the indicator is linked to that pager.
        mBannerAdapter = new GoodsDetailBannerAdapter();
        mBannerAdapter.setData(data.getInfo().getThumbnailsArray());
        mViewPager.setAdapter(mBannerAdapter);
        indicator.setViewPager(mViewPager);

        mTvTitle.setText(data.getInfo().getTitle());
        // The description is hidden when it is null or empty, as checked by TextUtils.isEmpty.
        mTvDesc.setVisibility(TextUtils.isEmpty(data.getInfo().getDescription()) ? GONE : VISIBLE);
        mTvDesc.setText(data.getInfo().getDescription());
        // The strike-through marks the original price; setFlags replaces the paint's other flags,
        // so anti-aliasing is turned back on right after.
        mTvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvOrgPrice.getPaint().setAntiAlias(true);
        mTvSoldCount.setText(getResources().getString(R.string.ph_sold_count_format, data.getInfo().getProductSoldCount()));

        mTvPrice.setText(PriceUtils.getFormatPriceWithPrefix(data.getInfo().getPrice()));
        mTvOrgPrice.setText(PriceUtils.getFormatPriceWithPrefix(data.getInfo().getOriginalPrice()));
        // The countdown restarts from the remaining seconds each time data is set.
        mTimer.startCountDown(data.getInfo().getRemainedSeconds());
        // The batch label appears only when the item has a team, showing that team's number.
        if (null != data.getInfo().getTeam()) {
            mTvBatch.setVisibility(VISIBLE);
            mTvBatch.setText(getResources().getString(R.string.ph_batch_format, data.getInfo().getTeam().getTeamNumber()));
        }else{
            mTvBatch.setVisibility(GONE);
        }

        // With a positive deposit, the price text is shown; otherwise it is hidden and the
        // priceWhat image takes its place.
        if(mData.getDeposit() > 0){
            priceWhat.setVisibility(GONE);
            mTvPrice.setVisibility(VISIBLE);
        }else{
            priceWhat.setVisibility(VISIBLE);
            mTvPrice.setVisibility(GONE);
        }
        // The bar spans the group purchase limit and is filled to the sold quantity; a limit of
        // 100 with 40 sold fills it to 40 percent.
        mPbProgress.setMax(data.getInfo().getLimitGroupedBuyQuantity());
        mPbProgress.setProgress(data.getInfo().getSoldQuantity());
        mTvFromCount.setText(getResources().getString(R.string.ph_count_format, mData.getInfo().getLimitMemberBuyQuantity()));
        mTvTotalCount.setText(getResources().getString(R.string.ph_total_count_format, data.getInfo().getLimitGroupedBuyQuantity()));
        // The remaining count defaults to the whole group limit; with a team it is the team's
        // limit minus the team's sold quantity, for example 50 minus 32 gives 18.
        int less =data.getInfo().getLimitGroupedBuyQuantity();
        if(null != mData.getInfo().getTeam()){
            less = mData.getInfo().getTeam().getLimitGroupedBuyQuantity() - mData.getInfo().getTeam().getSoldQuantity();
        }
        mTvLessCount.setText(getResources().getString(R.string.ph_less_count_format, less));
    }
}

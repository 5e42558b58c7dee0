/*
 * Shows the header of a group-buying detail screen: product image, title, description, sold count,
 * countdown, invite tip, spec text and a row of selectable spec chips. The host calls setData once
 * views are bound; it fills the static texts, starts the timer and builds one chip per reward
 * spec. Tapping a chip calls checkSelectIndex, which marks that chip selected and shows its three
 * reward levels plus the prices. mData, saved by setData, is the state the selection step reads
 * its prices from. Two links open web pages with the rules and the reward mechanism.
 */
package com.m1248.android.partner.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.api.result.GetGroupBuyingDetailResult;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.model.PartnerSpecs;
import com.m1248.android.partner.model.SKU;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.FlexboxLayout;
import com.midatia.common.kit.utils.TDevice;

import java.util.List;

public class GroupBuyingDetailTopFragment extends MBaseFragment {

    @BindView(R.id.iv_image)
    SimpleDraweeView mIvImage;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    @BindView(R.id.tv_timer)
    CountDownTimerView mTimer;

    @BindView(R.id.tv_team_count)
    TextView mTvTeamCount;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.ly_lottery)
    View mLyLottery;

    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.tv_spec)
    TextView mTvSpec;

    @BindView(R.id.ly_other_team)
    View mLyOtherTeam;

    @BindView(R.id.ly_other_team_container)
    LinearLayout mLyOtherTeamContainer;

    @BindView(R.id.spec_container)
    FlexboxLayout mSpecContainer;

    @BindView(R.id.tv_first_award)
    TextView firstAward;

    @BindView(R.id.tv_first_award_2)
    TextView firstAward2;

    @BindView(R.id.tv_second_award)
    TextView secondAward;

    @BindView(R.id.tv_third_award)
    TextView thirdAward;

    /**
     * Null until setData runs; checkSelectIndex reads prices from it, so it must not be called
     * before.
     */
    private GetGroupBuyingDetailResult mData;


    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_groupbuying_detail_top;
    }

    @Override
    protected void initViews(View view) {
        // Makes the image square: full width and a height equal to the screen width (factor 1f).
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (TDevice.getScreenWidth() * 1f));
        mIvImage.setLayoutParams(lp);
    }

    /**
     * Needs bound views and a non-null getInfo() and getProduct(); calling it again refreshes
     * everything, and the spec chips are rebuilt rather than appended.
     */
    public void setData(GetGroupBuyingDetailResult data) {
        mData = data;

        mIvImage.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(data.getInfo().getDisplayImage())));
        mTvTitle.setText(data.getInfo().getName());
        // The description is HTML; a null or empty one clears the text and hides the view so it
        // takes no space.
        if (!TextUtils.isEmpty(data.getInfo().getDescription())) {
            mTvSubTitle.setText(Html.fromHtml(data.getInfo().getDescription()));
            mTvSubTitle.setVisibility(View.VISIBLE);
        } else {
            mTvSubTitle.setText("");
            mTvSubTitle.setVisibility(View.GONE);
        }

        mTvTeamCount.setText("已售出" + data.getProduct().getSoldCount() + "件");
        // Sets the strike-through (with anti-aliasing) on the original-price text; the text itself
        // is written in checkSelectIndex.
        mTvOrgPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // start timer
        mTimer.startCountDown(data.getInfo().getRemainedSeconds());
        // The tip counts the people still to invite, which is the team size minus the buyer, e.g.
        // a limit of 3 shows 2.
        mTvTip.setText("支付开团并邀请" + (data.getInfo().getLimitMemberCount() - 1) + "人参团，人数不足自动退款");
        String spec = data.getSpecInfo();
        if (TextUtils.isEmpty(spec)) {
            mTvSpec.setVisibility(View.GONE);
        } else {
            // The leading " / " makes the spec read as a suffix to the adjoining text.
            mTvSpec.setText(" / " + spec);
            mTvSpec.setVisibility(View.VISIBLE);
        }

        switch (data.getInfo().getStatus()) {
            case 20:
                if (data.getRecord() != null) {
                }
                break;
            default:

        }

        // Clears chips from an earlier setData call so they are not duplicated.
        mSpecContainer.removeAllViews();
        List<PartnerSpecs> list = data.getInfo().getProductSkuReward();
        if (list != null && list.size() > 0) {
            int index = 0;
            for (final PartnerSpecs ps : list) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_spec, null);
                TextView tvSpec = (TextView) view.findViewById(R.id.tv_spec);
                String text = ps.getSkuSpecInfo();
                tvSpec.setText(text);
                // The tag carries the spec so checkSelectIndex can read its rewards from the view
                // alone.
                view.setTag(ps);
                mSpecContainer.addView(view);
                // A chip with empty text is hidden but still added, so child positions keep
                // matching list positions and the indices used for selection.
                if (TextUtils.isEmpty(text)) {
                    view.setVisibility(View.GONE);
                }
                // A final copy of the loop counter for the listener to capture; each chip then
                // selects its own position.
                final int idx = index;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkSelectIndex(idx);
                    }
                });
                index++;
            }
            mSpecContainer.setVisibility(View.VISIBLE);
            // Selects the first chip at once, so the reward and price texts are filled without a
            // tap.
            checkSelectIndex(0);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout when there are no
            // specs.
            mSpecContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks every chip, setting selected only where i equals idx; only that chip updates the
     * texts. An idx outside the child range deselects every chip and changes no text.
     */
    private void checkSelectIndex(int idx) {
        for (int i = 0; i < mSpecContainer.getChildCount(); i++) {
            mSpecContainer.getChildAt(i).setSelected(i == idx);
            if (i == idx) {
                PartnerSpecs ps = (PartnerSpecs) mSpecContainer.getChildAt(i).getTag();
                // Both first-level views show the same first-level reward.
                firstAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward()));
                firstAward2.setText(PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward()));
                secondAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getSecondLevelReward()));
                thirdAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getThreeLevelReward()));
                // The prices come from mData, not from the selected spec, so they are the same for
                // every chip.
                int marketPrice = mData.getInfo().getMarketPrice();
                int price = mData.getInfo().getPrice();
                SKU sku = mData.getInfo().getSku();
                // When the info carries a SKU, its price replaces the market price as the
                // struck-through original price.
                if (sku != null) {
                    marketPrice = sku.getPrice();
                }
                mTvOrgPrice.setText("" + PriceUtils.getFormatPriceWithPrefix(marketPrice));
                mTvPrice.setText(PriceUtils.getFormatPriceWithPrefix(price));
            }
        }
    }


    /**
     * Opens the rule page in a simple web view with a null title.
     */
    @OnClick(R.id.tv_go_rule)
    void clickRule() {
        ActivityHelper.goSimpleWebView(getActivity(),null,"http://m.mall.example/activity/groupbuy_explain/app.html");
    }

    /**
     * Opens the reward-mechanism page with an empty title.
     */
    @OnClick(R.id.iv_intro)
    void clickIntro() {
        ActivityHelper.goSimpleWebView(getActivity(), "", "http://m.mall.example/activity/reward-mechanism/app.html");
    }

}

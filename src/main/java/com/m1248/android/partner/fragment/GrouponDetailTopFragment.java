/*
 * Shows the top section of a group-buy detail: image, title, description, price, counts, a
 * countdown, a status badge and a row of selectable specs whose reward amounts fill four text
 * fields. getLayoutRes and initViews are hooks for the base fragment, and the annotated fields
 * must be bound before setData runs, since setData writes to them directly. setData fills every
 * view from one result object and rebuilds the spec row, giving each spec item a listener that
 * calls checkSelectIndex with its position. checkSelectIndex reads the PartnerSpecs stored as each
 * item's tag, which is what links a tapped item to its rewards.
 */
package com.m1248.android.partner.fragment;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.api.result.GetGrouponAADetailResult;
import com.m1248.android.partner.base.MBaseFragment;
import com.m1248.android.partner.model.PartnerSpecs;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.FlexboxLayout;
import com.m1248.android.partner.widget.PriceTextView;
import com.midatia.common.kit.utils.TDevice;

import java.util.List;

public class GrouponDetailTopFragment extends MBaseFragment{
    /**
     * These fields are filled by the binder's bind and nulled by its unbinder; they are
     * non-private because the binder assigns them directly.
     */
    @BindView(R.id.tv_new_guy)
    View newGuy;

    @BindView(R.id.iv_image)
    SimpleDraweeView mIvImage;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    @BindView(R.id.tv_limit_buy)
    TextView mTvLimitBuy;

    @BindView(R.id.tv_timer)
    CountDownTimerView mTimer;

    @BindView(R.id.iv_status)
    ImageView mIvStatus;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.tv_price)
    PriceTextView mTvPrice;

    @BindView(R.id.tv_team_count)
    TextView mTvTeamCount;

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
     * Last result passed to setData; read back only in the status switch.
     */
    private GetGrouponAADetailResult mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_groupon_detail_top;
    }

    @Override
    protected void initViews(View contentView) {
        // Height equals the screen width, so the image box is square and spans the full width; a
        // 1080 px wide screen gives a 1080 px tall image. The params type assumes the image's
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (TDevice.getScreenWidth()*1f));
        mIvImage.setLayoutParams(params);
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    /**
     * data, data.getInfo() and data.getProduct() must be non-null. Calling it again replaces
     * everything, including the spec row.
     */
    public void setData(GetGrouponAADetailResult data) {
        mData = data;
        mIvImage.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(data.getInfo().getDisplayImage())));
        mTvTitle.setText(data.getInfo().getName());
        // The description is rendered as HTML; an empty one hides the subtitle and clears it so
        // text from an earlier setData does not remain.
        if(!TextUtils.isEmpty(data.getInfo().getDescription())) {
            mTvSubTitle.setText(Html.fromHtml(data.getInfo().getDescription()));
            mTvSubTitle.setVisibility(View.VISIBLE);
        }else {
            mTvSubTitle.setText("");
            mTvSubTitle.setVisibility(View.GONE);
        }
        newGuy.setVisibility(data.getInfo().isNewGuy()?View.VISIBLE:View.GONE);

        // Appending an empty string turns the number into text, since setText with an int would be
        // read as a string resource id.
        mTvCount.setText(data.getInfo().getLimitTotalQuantity()+"");
        mTvTeamCount.setText("已售出"+data.getProduct().getSoldCount()+"件");
        mTvPrice.setText(PriceUtils.getFormatPrice(data.getInfo().getPrice()));
        // The countdown starts from the seconds left as reported in this result.
        mTimer.startCountDown(data.getInfo().getRemainedSeconds());

        // Status picks the badge: 10 gets one image, 30 and 100 share another, 20 shows a third
        // only when the result has a record, and any other value hides it.
        switch (data.getInfo().getStatus()){
            case 10:
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.ic_groupon_notstart);
                break;
            case 20:
                // mData is the same object as data here, assigned at the top of the method.
                if(mData.getRecord() != null){
                    mIvStatus.setImageResource(R.mipmap.ic_groupbuying_status_doing);
                    mIvStatus.setVisibility(View.VISIBLE);
                }else {
                    mIvStatus.setVisibility(View.GONE);
                }
                break;
            case 30:
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.ic_groupon_outofdate);
                break;
            case 100:
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.ic_groupon_outofdate);
                break;
            default:
                mIvStatus.setVisibility(View.GONE);
                break;
        }

        // Cleared first so repeated calls do not stack spec items.
        mSpecContainer.removeAllViews();
        List<PartnerSpecs> specs = data.getInfo().getProductSkuReward();
        if (specs != null && specs.size() > 0) {
            int i = 0;
            for (PartnerSpecs ps : specs) {
                // Inflated without a parent, so the layout_* attributes on the item's root are not
                // applied and addView gives it the container's defaults.
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_spec, null);
                TextView tvSpec = (TextView) item.findViewById(R.id.tv_spec);
                String info = ps.getSkuSpecInfo();
                tvSpec.setText(info);
                // The tag carries the spec so checkSelectIndex can read its rewards.
                item.setTag(ps);
                mSpecContainer.addView(item);
                // Items with no spec text are still added but hidden, so child positions keep
                // matching list indexes.
                if(TextUtils.isEmpty(info)) {
                    item.setVisibility(View.GONE);
                }
                // Copied to a final local because the listener needs a fixed value while i keeps
                // changing.
                final int idx = i;
                item.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        checkSelectIndex(idx);
                    }
                });
                i++;
            }
            mSpecContainer.setVisibility(View.VISIBLE);
            // Selects the first spec and shows its rewards, even when that item is hidden.
            checkSelectIndex(0);
        }else {
            // INVISIBLE rather than GONE keeps the container's space in the layout; the reward
            // fields keep whatever text they had.
            mSpecContainer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Marks the child at idx selected and all others unselected, then fills the award fields from
     * that child's tag. If idx matches no child, nothing is selected and the awards stay
     * unchanged. Both first-award fields show the same first-level reward.
     */
    private void checkSelectIndex(int idx) {
        for(int i = 0; i < mSpecContainer.getChildCount(); i ++) {
            mSpecContainer.getChildAt(i).setSelected(i == idx);
            if(i == idx) {
                PartnerSpecs ps = (PartnerSpecs) mSpecContainer.getChildAt(i).getTag();
                firstAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward()));
                firstAward2.setText(PriceUtils.getFormatPriceWithPrefix(ps.getFirstLevelReward()));
                secondAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getSecondLevelReward()));
                thirdAward.setText(PriceUtils.getFormatPriceWithPrefix(ps.getThreeLevelReward()));
            }
        }
    }

    /**
     * Opens the rule page in a web view with a null title.
     */
    @OnClick(R.id.tv_go_rule)
    void clickRule() {
        ActivityHelper.goSimpleWebView(getActivity(), null,"http://m.partner-shop.example/activity/presale_explain/app.html");
    }

    /**
     * Opens the reward page, passing an empty title rather than null.
     */
    @OnClick(R.id.iv_intro)
    void clickIntro() {
        ActivityHelper.goSimpleWebView(getActivity(), "","http://m.partner-shop.example/activity/reward-mechanism/app.html");
    }
}

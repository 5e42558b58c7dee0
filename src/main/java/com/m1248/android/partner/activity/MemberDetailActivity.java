/*
 * Shows one team member's avatar, name, reward and counters, and links to that member's share,
 * group-buy, groupon and order record lists. init reads the Member passed in the intent. If the
 * member is missing, the screen closes. Otherwise init paints the member at once and asks the
 * presenter for fresh details by id. The reply arrives in executeOnLoadInfo, which replaces the
 * member and paints again.
 */
package com.m1248.android.partner.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Member;
import com.m1248.android.partner.mvp.partner.MemberDetailPresenter;
import com.m1248.android.partner.mvp.partner.MemberDetailPresenterImpl;
import com.m1248.android.partner.mvp.partner.MemberDetailView;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;

public class MemberDetailActivity extends MBaseActivity<MemberDetailView, MemberDetailPresenter>
        implements MemberDetailView {
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_today_award)
    TextView mTvTodayAward;
    @BindView(R.id.tv_share_goods_count)
    TextView mTvShareGoodsCount;
    @BindView(R.id.tv_open_groupon_count)
    TextView mTvOpenGrouponCount;
    @BindView(R.id.tv_open_groupon_address_count)
    TextView mTvOpenGrouponAddressCount;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;

    /**
     * This is public so that launchers can put the Parcelable under the same key that init reads.
     */
    public static final String KEY_MEMBER="key_m";

    private Member member;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_info;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MemberDetailPresenter createPresenter() {
        return new MemberDetailPresenterImpl();
    }

    @Override
    protected boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.member_info);
        member=getIntent().getParcelableExtra(KEY_MEMBER);
        // Without a member there is nothing to show, and requestDetail has no id, so the screen
        // closes.
        if(member==null)
            finish();
        else {
            // Painting the intent's copy first shows values before the request completes.
            fillUI();
            presenter.requestDetail(member.getId());
        }
    }

    private void fillUI(){
        if(member!=null){
            mIvAvatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(member.getUserAvatar())));
            mTvNickname.setText(member.getPartnerName());
            mTvTodayAward.setText(PriceUtils.getFormatPrice(member.getAccruedReward()));
            // Appending "" turns the count into a String, so setText shows the number and never
            // treats an int as a resource id.
            mTvShareGoodsCount.setText(member.getShareProductCount()+"");
            mTvOpenGrouponCount.setText(member.getGroupbuyCount()+"");
            mTvOpenGrouponAddressCount.setText(member.getPresaleCount()+"");
            mTvOrderCount.setText(member.getOrderCount()+"");
        }
    }

    @Override
    public void executeOnLoadInfo(Member data) {
        // A null reply keeps the current member, so the screen goes on showing the intent's
        // values. fillUI runs in both cases.
        if(data!=null)
            member=data;
        fillUI();
    }

    @OnClick(R.id.ly_share_goods)
    void clickShareGoods(){
        // The record screens are keyed by getUserId, not by the getId value that requestDetail
        // uses.
        ActivityHelper.goShareGoodsList(this,member.getUserId());
    }

    @OnClick(R.id.ly_groupbuying_record)
    void clickGroupBuyingRecord(){
        ActivityHelper.goGroupBuyingRecordList(this,member.getUserId());
    }

    @OnClick(R.id.ly_groupon_record)
    void clickGrouponRecord(){
        ActivityHelper.goGrouponRecordList(this,member.getUserId());
    }

    @OnClick(R.id.ly_order_record)
    void clickOrderRecord(){
        ActivityHelper.goOrderRecordList(this,member.getUserId());
    }
}

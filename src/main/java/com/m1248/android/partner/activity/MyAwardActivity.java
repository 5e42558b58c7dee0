/*
 * Shows the partner's reward figures, taken from the Partner that Application holds. Tapping the
 * toolbar's right text opens the withdrawal records, and the tv_tixian button opens the withdrawal
 * wallet. The presenter is a plain MvpBasePresenter with no requests. fillUI runs once, in init,
 * so the figures reflect the partner stored when the screen was created.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.utils.PriceUtils;

public class MyAwardActivity extends MBaseActivity {
    @BindView(R.id.tv_today_award)
    TextView mTvTodayAward;
    @BindView(R.id.tv_less_award)
    TextView mTvLessAward;
    @BindView(R.id.tv_target_award)
    TextView mTvTargetAward;
    @BindView(R.id.tv_total_award)
    TextView mTvTotalAward;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_award;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // An empty base presenter meets the base class's requirement. This screen loads no data
        // through it.
        return new MvpBasePresenter<>();
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.my_award);
        // The right-side toolbar text set here is the view that triggers onActionRightClick.
        setActionBarRight(R.string.withdraw_record);
        fillUI();
    }

    private void fillUI(){
        // With no access token, or with no partner stored, every figure shows a plain "0" instead
        // of a formatted price.
        if(Application.hasAccessToken()){
            Partner partner=Application.getPartner();
            if(partner!=null){
                // Mapping: today's field shows the today estimate, the "less" field shows the
                // balance, the target field shows the estimated reward, and the total field shows
                // the accrued reward.
                mTvTodayAward.setText(PriceUtils.getFormatPrice(partner.getTodayEstimateReward()));
                mTvLessAward.setText(PriceUtils.getFormatPrice(partner.getBalance()));
                mTvTargetAward.setText(PriceUtils.getFormatPrice(partner.getEstimateReward()));
                mTvTotalAward.setText(PriceUtils.getFormatPrice(partner.getAccruedReward()));
            }else {
                mTvTodayAward.setText("0");
                mTvLessAward.setText("0");
                mTvTargetAward.setText("0");
                mTvTotalAward.setText("0");
            }
        }else {
            mTvTodayAward.setText("0");
            mTvLessAward.setText("0");
            mTvTargetAward.setText("0");
            mTvTotalAward.setText("0");
        }
    }

    @Override
    protected void onActionRightClick(View rightView) {
        ActivityHelper.goWithdrawRecordList(this);
    }

    @OnClick(R.id.tv_tixian)
    void clickTiXian(){
        ActivityHelper.goTiXianWallet(this);
    }
}

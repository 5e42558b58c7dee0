/*
 * Shows the outcome of a settlement payment passed in as SettlementPayInfo: a success panel with
 * the paid total, or an error panel with the stored message. Two buttons open other screens and
 * close this one. The third closes it with RESULT_OK, sending the user back to the pay screen,
 * which passes a request code when it opens this screen on failure.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.utils.PriceUtils;

public class SettlementPayResultActivity extends MBaseActivity {
    public static final String KEY_SPI = "key_spi";

    @BindView(R.id.ly_success)
    View success;

    @BindView(R.id.ly_error)
    View error;

    @BindView(R.id.tv_error)
    TextView mTvError;

    @BindView(R.id.tv_info)
    TextView mTvInfo;

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    private SettlementPayInfo spi;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settlement_pay_result;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.settlement_pay;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // This screen loads no data, so a plain base presenter only satisfies MBaseActivity's
        // type.
        return new MvpBasePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        spi = getIntent().getParcelableExtra(KEY_SPI);
        // Same title choice as the pay screen: types 1 to 3 pick a title, and other values keep
        // the default.
        switch (spi.getType()) {
            case 1:
                setActionBarTitle(R.string.settlement_pay_common);
                break;
            case 2:
                setActionBarTitle(R.string.settlement_pay_repayment);
                break;
            case 3:
                setActionBarTitle(R.string.settlement_pay_deposit);
                break;
        }
        // The amount shown is the total the pay screen stored in spi, formatted without a prefix
        // and followed by the 元 unit.
        if (spi.isPayResult()) {
            success.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            mTvInfo.setText("您已成功支付：" + PriceUtils.getFormatPrice(spi.getTotalPrice()) + "元！");
        } else {
            success.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            mTvError.setText(spi.getPayError());
        }
    }


    @OnClick(R.id.tv_go_wholesale_list)
    void clickGoList() {
        ActivityHelper.goPHList(this);
        finish();
    }

    @OnClick(R.id.tv_go_center)
    void clickGoCenter() {
        ActivityHelper.goWholesaleCenter(this);
        finish();
    }

    @OnClick(R.id.tv_repay)
    void clickRepay() {
        Intent intent = new Intent();
        // An empty intent with RESULT_OK is the retry signal delivered to the pay screen's
        // onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }
}

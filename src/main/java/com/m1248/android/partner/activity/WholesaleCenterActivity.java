/*
 * Shows three amounts and a menu of entries for the wholesale center. init sets the toolbar title
 * and right-hand text, then asks the presenter for the figures. The presenter answers through
 * executeOnLoadInfo, which formats deposit, credit and loan into the three bound TextViews. The
 * right-hand toolbar text and the menu entries open other screens or web pages through
 * ActivityHelper, and the question icon shows a prompt dialog. Clicks reach these handlers through
 * the listeners the binder attaches.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetWholesaleCenterResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.ph.WholesaleCenterPresenter;
import com.m1248.android.partner.mvp.ph.WholesaleCenterPresenterImpl;
import com.m1248.android.partner.mvp.ph.WholesaleCenterView;
import com.m1248.android.partner.utils.PriceUtils;

public class WholesaleCenterActivity extends MBaseActivity<WholesaleCenterView,WholesaleCenterPresenter>
        implements WholesaleCenterView{

    @BindView(R.id.tv_less_price)
    TextView mTvLessPrice;
    @BindView(R.id.tv_repayment_price)
    TextView mTvRepaymentPrice;
    @BindView(R.id.tv_cash_deposit)
    TextView mTvCashDeposit;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wholesale_center;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.wholesale_center;
    }

    @NonNull
    @Override
    public WholesaleCenterPresenter createPresenter() {
        return new WholesaleCenterPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.wholesale_center);
        // Sets the toolbar text whose click is delivered to onActionRightClick.
        setActionBarRight(R.string.account_record);
        presenter.requestInfo();
    }

    @Override
    public void executeOnLoadInfo(GetWholesaleCenterResult data) {
        // Only the deposit is formatted with a prefix. The repayment amount is prefixed with a
        // fixed label instead.
        mTvCashDeposit.setText(PriceUtils.getFormatPriceWithPrefix(data.getDeposit()));
        mTvLessPrice.setText(PriceUtils.getFormatPrice(data.getCredit()));
        mTvRepaymentPrice.setText("待还款："+PriceUtils.getFormatPrice(data.getLoan()));
    }

    @Override
    protected void onActionRightClick(View view) {
        ActivityHelper.goWholesaleBillList(this);
    }

    @OnClick(R.id.tv_wholesale_list)
    void clickList(){
        ActivityHelper.goPHList(this);
    }

    @OnClick(R.id.tv_my_wholesale)
    void clickMyList(){
        ActivityHelper.goMyWholesaleList(this);
    }

    @OnClick(R.id.tv_wholesale_rule)
    void clickRule(){
        ActivityHelper.goSimpleWebView(this, null,
                "http://m.shop.example/activity/wholesale/rule_app.html");
    }

    @OnClick(R.id.tv_wholesale_help)
    void clickHelp(){
        ActivityHelper.goSimpleWebView(this, null,
                "http://m.shop.example/activity/wholesale/help_app.html");
    }

    @OnClick(R.id.tv_repayment)
    void clickRepayment(){
        ActivityHelper.goRepaymentList(this);
    }

    @OnClick(R.id.iv_question)
    void clickQuestion(){
        View view = LayoutInflater.from(this).inflate
                (R.layout.dialog_title_custom,null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.prompt);

        new AlertDialog.Builder(this,R.style.Widget_Dialog)
                .setCustomTitle(view)
                .setMessage(R.string.wholesale_prompt_content)
                .setNegativeButton(R.string.iknowthat,null)
                .show();
    }

}

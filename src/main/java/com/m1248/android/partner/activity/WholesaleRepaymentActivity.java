/*
 * Shows a paged list of repayment orders and lets the user check orders one by one or all at once.
 * It then sends the checked orders' pay order numbers to a settlement payment screen. Checked
 * state and the running total live in WholesaleRepaymentAdapter. After each change, the total
 * label, the pay button and the select-all icon are read back from the adapter. When payment
 * returns OK, the paid rows are cleared from the adapter and the same views are refreshed. Pages
 * come from the API with the access token and are cached under a per-user key.
 */
package com.m1248.android.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.WholesaleRepaymentAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.base.SimpleBaseListActivity;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.model.wholesale.RepaymentOrder;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;

import rx.Observable;

public class WholesaleRepaymentActivity extends SimpleBaseListActivity<GetBaseListPageResult<RepaymentOrder>, GetBaseListResultResponse<GetBaseListPageResult<RepaymentOrder>>> {
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    @BindView(R.id.iv_check_all)
    ImageView checkAll;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_repayment_list;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.my_repayment;
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        return new WholesaleRepaymentAdapter();
    }

    @Override
    public Observable getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        // The page number and size come from the base list activity. The access token is read on
        // every request, so each page uses the current session.
        return api.getRepaymentOrderList(pageNumber,pageSize,Application.getAccessToken());
    }

    @Override
    public GetBaseListResultResponse<GetBaseListPageResult<RepaymentOrder>> parseCacheData(String cacheData) {
        // Resp fixes the generic arguments in a concrete class, so Gson can resolve the nested
        // page and order types through its superclass; passing the generic class would lose them.
        return (new Gson()).fromJson(cacheData, Resp.class);
    }

    @Override
    public String getCacheKey() {
        // The key includes the user id, for example UID 42 gives "repay_42", so cached orders of
        // one account are not shown to another.
        return "repay_"+ Application.getUID();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The row is looked up in the adapter by its clicked position.
        RepaymentOrder item = (RepaymentOrder) getAdapter().getItem(position);
        if(item!=null) {
            // An unchecked order without a pay order number only triggers the toast and stays
            // unchecked; a checked one can still be unchecked.
            if(TextUtils.isEmpty(item.getPayOrderNumber())
                    && !((WholesaleRepaymentAdapter)getAdapter()).isChecked(item)){
                Application.showToastShort("该订单暂时无法还款");
            } else {
                ((WholesaleRepaymentAdapter)getAdapter()).toggleCheck(item);
            }
        }
        // This runs even when the item is null or the toast was shown, so the label, button and
        // icon always match the adapter.
        updateOtherUI();
    }

    /**
     * The adapter is the single source of the total and the all-checked flag; this method only
     * mirrors them onto the three views.
     */
    private void updateOtherUI(){
        long allPrice = ((WholesaleRepaymentAdapter)getAdapter()).getAllPrice();
        mTvAllPrice.setText(PriceUtils.getFormatPrice(allPrice)+"元");
        // Pay is enabled only for a positive total, so with nothing checked the total is 0 and the
        // button is disabled.
        mBtnPay.setEnabled(allPrice>0);
        checkAll.setSelected(((WholesaleRepaymentAdapter)getAdapter()).isAllChecked());
    }

    @OnClick(R.id.iv_check_all)
    void clickAll(){
        ((WholesaleRepaymentAdapter)getAdapter()).toggleCheckAll();
        long allPrice = ((WholesaleRepaymentAdapter)getAdapter()).getAllPrice();
        mTvAllPrice.setText(PriceUtils.getFormatPrice(allPrice)+"元");
        mBtnPay.setEnabled(allPrice>0);
        checkAll.setSelected(((WholesaleRepaymentAdapter)getAdapter()).isAllChecked());
    }

    @OnClick(R.id.btn_pay)
    void clickPay(){
        // The pay order numbers of the checked orders are the only order data handed to the
        // payment screen.
        String[] pailNums = ((WholesaleRepaymentAdapter)getAdapter()).getSelectedOrderNumbers();
        SettlementPayInfo spi = new SettlementPayInfo();
        // Type 2 marks this as a repayment; the team detail screen sends type 1 for its own
        // payments.
        spi.setType(2);
        spi.setPayOrderNumbers(pailNums);
        ActivityHelper.goSettlementPay(this, spi, REQUEST_PAY);
    }

    static class Resp extends GetBaseListResultResponse<GetBaseListPageResult<RepaymentOrder>>{

    }

    @Override
    public String getListEmpty() {
        return getString(R.string.empty_repayment);
    }

    /**
     * This code is checked in onActivityResult to recognise the result of the payment screen.
     */
    private static final int REQUEST_PAY = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==REQUEST_PAY){
                // The payment screen returns its info under "key_spi", and its pay order numbers
                // tell the adapter which rows to remove.
                SettlementPayInfo spi = data.getParcelableExtra("key_spi");
                if(spi!=null){
                    ((WholesaleRepaymentAdapter)getAdapter()).clearPaidItems(spi.getPayOrderNumbers());
                }
                // The totals are refreshed even when no info came back, so the label reflects
                // whatever the adapter still holds.
                updateOtherUI();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

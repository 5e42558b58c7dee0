/*
 * Shows one wholesale team's details in a list driven by WholesaleTeamDetailAdapter and sets up a
 * join button whose text and enabled state follow the loaded statuses. Team ids come from intent
 * extras or an "id" query parameter, and the presenter loads the details. The result arrives in
 * executeOnLoadDetail, which stores it for clickJoin. A join tap either opens payment for an
 * unpaid record or shows a quantity dialog leading to the settlement center. An OK result from
 * either screen, a pull refresh, and a finished countdown each request the details again. The
 * adapter's timer is cancelled on destroy.
 */
package com.m1248.android.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleNoRightView;
import com.m1248.android.partner.activity.view.WholesaleTeamBuyDialog;
import com.m1248.android.partner.adapter.WholesaleTeamDetailAdapter;
import com.m1248.android.partner.api.result.GetWholesaleTeamDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.mvp.ph.WholesaleTeamDetailPresenter;
import com.m1248.android.partner.mvp.ph.WholesaleTeamDetailPresenterImpl;
import com.m1248.android.partner.mvp.ph.WholesaleTeamDetailView;
import com.m1248.android.partner.widget.CountDownTimerView;

public class WholesaleTeamDetailActivity extends MBaseActivity<WholesaleTeamDetailView, WholesaleTeamDetailPresenter> implements WholesaleTeamDetailView, CountDownTimerView.ICountDownTimerListener {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.btn_more)
    TextView mTvGoMore;

    public static final String INTENT_FROM_SUCCESS = "key_from_suc";
    public static final String INTENT_KEY_TID = "key_tid";
    public static final String INTENT_KEY_OUT_TID = "key_out_tid";

    private boolean mFromSuccess;
    /**
     * Either this id or mOutId must be non-zero, or the screen closes during init.
     */
    private long mTeamId;
    private long mOutId;
    private WholesaleTeamDetailAdapter mAdapter;
    @BindView(R.id.nrv)
    WholesaleNoRightView nrv;
    @BindView(R.id.btn_join)
    TextView mTvJoin;
    /**
     * Holds the last loaded details; it stays null until the first load, which makes clickJoin do
     * nothing before then.
     */
    private GetWholesaleTeamDetailResult mData;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @NonNull
    public WholesaleTeamDetailPresenter createPresenter() {
        return new WholesaleTeamDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wholesale_team_detail;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    public void onDestroy() {
        // The adapter may never be built when init finished early, so both it and its timer are
        // checked before cancelling.
        if(mAdapter!=null&&mAdapter.getTimer()!=null){
            mAdapter.getTimer().cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.ph_title_detail);
        // Missing extras default to false and 0, and 0 counts as "no id" in the checks below.
        mFromSuccess = getIntent().getBooleanExtra(INTENT_FROM_SUCCESS, false);
        mTeamId = getIntent().getLongExtra(INTENT_KEY_TID,0);
        mOutId = getIntent().getLongExtra(INTENT_KEY_OUT_TID,0);
        // The data URI is consulted only when neither extra is set. For example, a link with id=15
        // sets mTeamId to 15.
        if(mTeamId==0&&mOutId==0){
            if(getIntent().getData()!=null){
                String id = getIntent().getData().getQueryParameter("id");
                if(!TextUtils.isEmpty(id)){
                    try {
                        mTeamId = Long.parseLong(id);
                    } catch (NumberFormatException e) {
                        // A non-numeric id falls back to 0, which leads to the toast and finish
                        // below.
                        mTeamId = 0;
                    }
                }
            }
        }
        // With no usable id the activity closes before the adapter exists, so no request is made.
        if(mTeamId==0&&mOutId==0){
            Application.showToastShort("参数不合法~");
            finish();
        }else {
            mAdapter = new WholesaleTeamDetailAdapter(this);
            // The adapter is also given this activity.
            mAdapter.setActivity(this);
            mListView.setAdapter(mAdapter);
            // Setting the divider height to 0 removes the list's divider lines.
            mListView.setDividerHeight(0);
            // The first load starts only after the adapter is attached, because
            // executeOnLoadDetail hands the data to it.
            refresh();
        }
    }

    private void refresh(){
        // Both ids are always sent, so a screen opened with only the outer id passes mTeamId as 0.
        presenter.requestTeamDetail(mTeamId, mOutId);
    }

    @Override
    public void refresh(boolean isUp2Top) {
        // The base refresh runs first, then the details are requested again from the presenter.
        super.refresh(isUp2Top);
        refresh();
    }

    @Override
    public void executeOnLoadDetail(GetWholesaleTeamDetailResult wholesaleTeamDetailResult) {
        // The result is kept so clickJoin can read the user record and statuses later.
        mData = wholesaleTeamDetailResult;
        mAdapter.setDataInfo(mData);
        // A deposit of 0 or less shows the no-right view, and in the branches below it also greys
        // out the join button for users without a record.
        if(mData.getDeposit()<=0){
            nrv.setVisibility(View.VISIBLE);
        }else{
            nrv.setVisibility(View.GONE);
        }
        // Team status picks the outer branch and info status 20 the inner enabled case; any other
        // info status gives the grey disabled text. A team status other than 10, 20 or 30 leaves
        // the button as it was.
        switch (wholesaleTeamDetailResult.getTeam().getStatus()){
            case 10:
                switch (wholesaleTeamDetailResult.getInfo().getStatus()){
                    case 20:
                        mTvJoin.setEnabled(true);
                        mTvJoin.setBackgroundResource(R.drawable.btn_red_selector);
                        mTvJoin.setTextColor(getResources().getColor(R.color.white));
                        // With a record, status 10 shows the pay prompt, which clickJoin turns
                        // into a payment; any other record status offers an extra purchase.
                        if(mData.getUserRecord()!=null){
                            if(mData.getUserRecord().getStatus()==10) {
                                mTvJoin.setText("未支付，去付款");
                            } else {
                                mTvJoin.setText("追加购买");
                            }
                        }else{
                            mTvJoin.setText("参与批货");
                            if(wholesaleTeamDetailResult.getDeposit()<=0){
                                mTvJoin.setEnabled(false);
                                mTvJoin.setBackgroundResource(R.drawable.btn_gray_selector);
                                mTvJoin.setTextColor(getResources().getColor(R.color.text_light));
                            }
                        }
                        break;
                    default:
                        mTvJoin.setText("准备中");
                        mTvJoin.setEnabled(false);
                        mTvJoin.setBackgroundResource(R.drawable.btn_gray_selector);
                        mTvJoin.setTextColor(getResources().getColor(R.color.text_light));
                        break;
                }
                break;
            case 20:
                switch (wholesaleTeamDetailResult.getInfo().getStatus()){
                    case 20:
                        mTvJoin.setEnabled(true);
                        mTvJoin.setBackgroundResource(R.drawable.btn_red_selector);
                        mTvJoin.setTextColor(getResources().getColor(R.color.white));
                        if(mData.getUserRecord()!=null){
                            // With an existing record under team status 20 the button is disabled
                            // but keeps the red background set just above.
                            mTvJoin.setText("已成批");
                            mTvJoin.setEnabled(false);
                        }else{
                            mTvJoin.setText("参与批货");
                            if(wholesaleTeamDetailResult.getDeposit()<=0){
                                mTvJoin.setEnabled(false);
                                mTvJoin.setBackgroundResource(R.drawable.btn_gray_selector);
                                mTvJoin.setTextColor(getResources().getColor(R.color.text_light));
                            }
                        }
                        break;
                    default:
                        mTvJoin.setText("准备中");
                        mTvJoin.setEnabled(false);
                        mTvJoin.setBackgroundResource(R.drawable.btn_gray_selector);
                        mTvJoin.setTextColor(getResources().getColor(R.color.text_light));
                        break;
                }
                break;
            case 30:
                // Under team status 30 the user record is not read; only the deposit decides
                // between the red and grey style.
                switch (wholesaleTeamDetailResult.getInfo().getStatus()){
                    case 20:
                        mTvJoin.setText("参与批货");
                        if(wholesaleTeamDetailResult.getDeposit()<=0){
                            mTvJoin.setEnabled(false);
                            mTvJoin.setBackgroundResource(R.drawable.btn_gray_selector);
                            mTvJoin.setTextColor(getResources().getColor(R.color.text_light));
                        }else{
                            mTvJoin.setEnabled(true);
                            mTvJoin.setBackgroundResource(R.drawable.btn_red_selector);
                            mTvJoin.setTextColor(getResources().getColor(R.color.white));
                        }
                        break;
                    default:
                        mTvJoin.setText("准备中");
                        mTvJoin.setEnabled(false);
                        mTvJoin.setBackgroundResource(R.drawable.btn_gray_selector);
                        mTvJoin.setTextColor(getResources().getColor(R.color.text_light));
                        break;
                }
                break;
        }
    }

    /**
     * The settlement-center and payment codes are matched in onActivityResult, and an OK result
     * from either reloads the details.
     */
    private static final int REQUEST_CODE_SETTLEMENT_CENTER = 1;
    private static final int REQUEST_CODE_SC = 2;
    private static final int REQUEST_PAY = 3;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK, or that carry another code, fall through to the base handler
        // without a reload.
        if(resultCode== Activity.RESULT_OK&&requestCode==REQUEST_CODE_SETTLEMENT_CENTER){
            refresh();
        }else if(requestCode==REQUEST_PAY&&resultCode== Activity.RESULT_OK){
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_more)
    void goMore(){
        ActivityHelper.goPHList(this);
    }

    @OnClick(R.id.btn_join)
    void clickJoin(){
        // The button acts only after details are loaded, the info has a team, and the info status
        // is 20, the same status that enables the button above.
        if(mData!=null&&mData.getInfo().getTeam()!=null&&mData.getInfo().getStatus()==20){
            // An unpaid record (status 10) goes straight to payment with its single pay order
            // number, so no new order is made.
            if(mData.getUserRecord()!=null&&mData.getUserRecord().getStatus()==10){
                SettlementPayInfo spi = new SettlementPayInfo();
                spi.setType(1);
                spi.setPayOrderNumbers(new String[]{mData.getUserRecord().getPayOrderNumber()});
                ActivityHelper.goSettlementPay(WholesaleTeamDetailActivity.this, spi, REQUEST_PAY);
            }else {
                // Otherwise the dialog lets the user choose a quantity for a new order.
                WholesaleTeamBuyDialog dialog = new WholesaleTeamBuyDialog(this, mData);
                dialog.setOnChooseBuyListener(new WholesaleTeamBuyDialog.OnBuyDialogDelegate() {
                    @Override
                    public void onClickBuy(long rid, long num) {
                        // Only the chosen quantity is forwarded; rid is not used, and the team id
                        // comes from mData.getTeam(). The order made there reloads this detail.
                        ActivityHelper.goSettlementCenterWholesaleTeam(WholesaleTeamDetailActivity.this, mData.getTeam().getId(), num, REQUEST_CODE_SETTLEMENT_CENTER);
                    }
                });
                // Nothing further happens here; the result of the next screen arrives in
                // onActivityResult.
                dialog.show();
            }
        }
    }

    @Override
    public void onFinish() {
        refresh();
    }
}

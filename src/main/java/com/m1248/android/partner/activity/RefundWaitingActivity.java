/*
 * Shows the detail of one refund, identified by a refund number passed in the launch intent
 * together with an order price and an order status. init reads those extras and asks the presenter
 * for the refund; the presenter answers through executeOnLoadRefund, which shows one of four
 * status panels and fills the shared fields, the remark rows and the channel text. The update
 * buttons open an edit screen for the loaded refund, and an OK result reloads the detail; the
 * cancel buttons ask for confirmation before asking the presenter to cancel. isNeedResultOk
 * records that the refund changed, so leaving reports RESULT_OK to the caller.
 */
package com.m1248.android.partner.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.RefundRemarkView;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Refund;
import com.m1248.android.partner.model.RefundRemark;
import com.m1248.android.partner.mvp.order.RefundWaitingPresenter;
import com.m1248.android.partner.mvp.order.RefundWaitingPresenterImpl;
import com.m1248.android.partner.mvp.order.RefundWaitingView;
import com.m1248.android.partner.utils.PriceUtils;
import com.umeng.analytics.MobclickAgent;

public class RefundWaitingActivity extends MBaseActivity<RefundWaitingView,RefundWaitingPresenter> implements RefundWaitingView{
    /**
     * Extra keys written by goRefundWaiting and read back in init; both sides must use the same
     * constants.
     */
    private static final String INTENT_KEY_NUMBER = "KEY_NUM";
    private static final String INTENT_KEY_OS = "KEY_OS";
    private static final String INTENT_KEY_PRICE = "key_p";
    private String mRefundNumber;
    /**
     * Set after a successful edit or cancel; onBackPressed checks it to report RESULT_OK.
     */
    private boolean isNeedResultOk;
    /**
     * Matched in onActivityResult to recognise the edit screen's result.
     */
    private static final int REQUEST_CODE_EDIT = 1;
    private int mOrderStatus;
    private long mPrice;
    /**
     * Null until the first load completes, and the update and cancel handlers ignore taps until
     * then.
     */
    private Refund mRefund;
    /**
     * Starts the screen for a result with the caller's request code, so the caller learns through
     * its own onActivityResult whether the refund changed.
     */
    public static void goRefundWaiting(Activity context,String number,long price,int status,int requestCode){
        Intent intent = new Intent(context,RefundWaitingActivity.class);
        intent.putExtra(INTENT_KEY_NUMBER,number);
        intent.putExtra(INTENT_KEY_OS,status);
        intent.putExtra(INTENT_KEY_PRICE,price);
        context.startActivityForResult(intent,requestCode);
    }
    /**
     * These fields are assigned by the view binder from outside the class, so they must stay
     * non-private.
     */
    @BindView(R.id.ly_waiting)
    View mLyWaiting;

    @BindView(R.id.ly_success)
    View mLySuccess;

    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;

    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;


    @BindView(R.id.ly_close)
    View mLyClose;

    @BindView(R.id.tv_close_reason)
    TextView mTvCloseReason;

    @BindView(R.id.tv_close_time)
    TextView mTvCloseTime;

    @BindView(R.id.ly_reject)
    View mLyReject;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_channel)
    TextView mTvChannel;
    @BindView(R.id.tv_refund_to)
    TextView mTvRefundTo;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ly_remarks)
    LinearLayout mLyRemarkContainer;
    @Override
    public boolean isNeedSignIn() {
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired across the lifecycle so each visible
        // period is counted.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @NonNull
    @Override
    public RefundWaitingPresenter createPresenter() {
        return new RefundWaitingPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refund_waiting;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        if(isNeedResultOk) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRefundNumber = getIntent().getStringExtra(INTENT_KEY_NUMBER);
        // Missing extras fall back to 0 for both the status and the price.
        mOrderStatus = getIntent().getIntExtra(INTENT_KEY_OS,0);
        mPrice = getIntent().getLongExtra(INTENT_KEY_PRICE,0);
        setActionBarTitle("退款详情");
        setActionBarRight("");
        // Starts the first load; the refund arrives later through executeOnLoadRefund.
        presenter.requestRefundDetail(mRefundNumber);
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @OnClick({R.id.btn_update,R.id.btn_update_2})
    void clickUpdate(){
        if(mRefund!=null) {
            // Forwards the loaded refund with the launch price and status; the edit screen's
            // answer comes back under REQUEST_CODE_EDIT.
            ActivityHelper.goRefundDetail(this,mRefund,mPrice,mOrderStatus,-1,REQUEST_CODE_EDIT);
        }
    }

    @OnClick({R.id.btn_cancel,R.id.btn_cancel_2})
    void clickCancel() {
        if(mRefund!=null) {
            // The negative button has no listener, so it only closes the dialog; the positive
            // button requests cancellation by refund number, with completion reported through
            // executeOnCancelRefund.
            new AlertDialog.Builder(this, R.style.Widget_Dialog)
                    .setMessage("确定要取消退款吗？")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            presenter.requestCancelRefund(mRefundNumber);
                        }
                    }).show();
        }
    }

    @OnClick(R.id.btn_go_wallet)
    void clickGoWallet(){

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the edit screen marks the refund as changed and reloads it; every other
        // result is ignored.
        if(requestCode == REQUEST_CODE_EDIT&&resultCode==RESULT_OK) {
            isNeedResultOk = true;
            presenter.requestRefundDetail(mRefundNumber);
        }
    }

    @Override
    public void executeOnLoadRefund(Refund refund) {
        this.mRefund = refund;
        // Each handled status makes exactly one of the four panels visible and hides the other
        // three, so a reload replaces the earlier state; a status other than 10, 20, 30 or 40
        // leaves the panels as they were.
        switch (refund.getStatus()) {
            case 10:
                mLyWaiting.setVisibility(View.VISIBLE);
                mLySuccess.setVisibility(View.GONE);
                mLyReject.setVisibility(View.GONE);
                mLyClose.setVisibility(View.GONE);
                break;
            case 20:
                mLyReject.setVisibility(View.VISIBLE);
                mLySuccess.setVisibility(View.GONE);
                mLyClose.setVisibility(View.GONE);
                mLyWaiting.setVisibility(View.GONE);
                break;
            case 30:
                // Only status 30 fills the refund amount and time, using the fee formatted by
                // PriceUtils with a unit suffix appended.
                mTvRefundPrice.setText(PriceUtils.getFormatPrice(refund.getFee()) + "元");
                mTvRefundTime.setText(refund.getUpdateTime());
                mLySuccess.setVisibility(View.VISIBLE);
                mLyReject.setVisibility(View.GONE);
                mLyClose.setVisibility(View.GONE);
                mLyWaiting.setVisibility(View.GONE);
                break;
            case 40:
                mTvCloseTime.setText(refund.getUpdateTime());
                mLyClose.setVisibility(View.VISIBLE);
                mLySuccess.setVisibility(View.GONE);
                mLyReject.setVisibility(View.GONE);
                mLyWaiting.setVisibility(View.GONE);
                break;
        }
        mTvShopName.setText(refund.getShopName());
        mTvReason.setText(refund.getReason());
        mTvPrice.setText(PriceUtils.getFormatPrice(refund.getFee()) + "元");
        // Only types 10 and 20 have labels; any other type leaves mTvType with whatever text it
        // already had.
        if(refund.getType() == 10) {
            mTvType.setText("仅退款");
        } else if(refund.getType() == 20) {
            mTvType.setText("退货退款");
        }
        // Existing rows are removed first so a reload after an edit does not duplicate remarks.
        mLyRemarkContainer.removeAllViews();
        mLyRemarkContainer.setVisibility(View.VISIBLE);
        mTvRemark.setVisibility(View.GONE);
        // A null or empty remark list adds no rows and keeps the remark label hidden; otherwise
        // one full-width RefundRemarkView is added per remark, in list order, and the label is
        // shown.
        if(mRefund.getRemarkList()!=null&&mRefund.getRemarkList().size() > 0) {
            for (RefundRemark remark : mRefund.getRemarkList()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RefundRemarkView view = new RefundRemarkView(this);
                view.setRemark(remark);
                mLyRemarkContainer.addView(view, params);
            }
            mLyRemarkContainer.setVisibility(View.VISIBLE);
            mTvRemark.setVisibility(View.VISIBLE);
        }
        // Channels 20, 30 and 40 each get their own pair of texts; every other value, 0 included,
        // falls to the default pair.
        switch (refund.getRefundChannal()) {
            case 20:
                mTvChannel.setText("退至支付宝");
                mTvRefundTo.setText("将直接退款到您的支付宝");
                break;
            case 30:
                mTvChannel.setText("退至微信钱包");
                mTvRefundTo.setText("将直接退款到您的微信钱包");
                break;
            case 40:
                mTvChannel.setText("可赊账额度");
                mTvRefundTo.setText("将直接退款到您的可赊账额度");
                break;
            default:
                mTvChannel.setText("退至优付钱包");
                mTvRefundTo.setText("将直接退款到您的优付钱包");
                break;
        }

    }

    @Override
    public void executeOnCancelRefund() {
        // Cancelling ends the screen at once with RESULT_OK, without waiting for the back button.
        isNeedResultOk = true;
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Shows one or more orders awaiting settlement and lets the user pay them by Alipay, WeChat,
 * wallet balance or the payLess option. The screen first fills from the SettlementPayInfo in the
 * launching intent. The presenter's pay check then replaces those details, decides which payment
 * buttons show, and writes the recomputed total back into that info. Each button sends the same
 * order numbers to the presenter. Alipay answers through a worker thread and mHandler, WeChat
 * through a broadcast, and wallet and payLess through presenter callbacks, all ending in
 * executeOnPaySuccess or executeOnPayError.
 */
package com.m1248.android.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.m1248.android.partner.R;
import com.m1248.android.partner.alipay.PayResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.PayCheckInfo;
import com.m1248.android.partner.model.PayCheckOrder;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.mvp.order.SettlementPayPresenter;
import com.m1248.android.partner.mvp.order.SettlementPayPresenterImpl;
import com.m1248.android.partner.mvp.order.SettlementPayView;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.PayKeyboardDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.midatia.common.kit.utils.DateUtil;

import org.json.JSONObject;

public class SettlementPayActivity extends MBaseActivity<SettlementPayView,SettlementPayPresenter> implements SettlementPayView {
    /**
     * Extra key for the SettlementPayInfo parcel, used both for the incoming intent and for the
     * result returned on success.
     */
    public static final String KEY_SPI = "key_spi";
    /**
     * Message codes that mHandler switches on to tell an Alipay pay result from a check result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Request code under which the error result screen is started, so its answer comes back to
     * onActivityResult.
     */
    private static final int REQUEST_PAY_RESULT = 1;

    @BindView(R.id.tv_seller_name)
    TextView mTvSellerName;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_trade_price)
    TextView mTvTradePrice;
    @BindView(R.id.tv_trade_date_time)
    TextView mTvTradeDateTime;
    @BindView(R.id.tv_trade_no)
    TextView mTvTradeNo;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_pay_wechat)
    TextView payWechat;
    @BindView(R.id.tv_pay_alipay)
    TextView payAlipay;
    @BindView(R.id.tv_pay_balance)
    TextView payBalance;
    @BindView(R.id.tv_pay_less)
    TextView payLess;



    /**
     * The payment being shown; read from the intent in init, then given its total, result, type
     * and error before it goes to the result screen.
     */
    private SettlementPayInfo spi;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settlement_pay;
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
    public SettlementPayPresenter createPresenter() {
        return new SettlementPayPresenterImpl();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init; unregistering a receiver that was never registered
        // throws, so init must have run first.
        unregisterReceiver(mWechatPayReceiver);
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both WeChat outcome actions go to one receiver, and mWechatPayReceiver tells them apart
        // by action.
        IntentFilter intentFilter = new IntentFilter("com.m1248.android.partner.pay_wechat_suc");
        intentFilter.addAction("com.m1248.android.partner.pay_wechat_fail");
        // Only senders holding the app's own signature permission reach the receiver.
        registerReceiver(mWechatPayReceiver,intentFilter,"com.m1248.android.partner.permission.PAY_RESULT",null);

        // Assumes the intent always carries this extra; if it is missing, spi is null and the
        // switch below throws.
        spi = getIntent().getParcelableExtra(KEY_SPI);
        // Types 1 to 3 pick a more specific title; any other value keeps the default from
        // getActionBarTitle.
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
        mTvSellerName.setText(spi.getSeller());
        mTvProductTitle.setText(spi.getTitle());
        mTvTradeDateTime.setText(spi.getDateTime());
        mTvTradeNo.setText(spi.getTradeNo());
        // Both price fields start from the intent's single total until the pay check supplies
        // per-order prices.
        mTvTradePrice.setText(PriceUtils.getFormatPriceWithPrefix(spi.getTotalPrice()));
        mTvTotalPrice.setText(PriceUtils.getFormatPriceWithPrefix(spi.getTotalPrice()));

        refresh(true);
    }

    @Override
    protected void requestData(int currentPage, boolean pullToRefresh) {
        super.requestData(currentPage, pullToRefresh);

        // Asks the presenter which methods and amounts apply to these order numbers; the answer
        // arrives in executeOnLoadInfo.
        presenter.requestPayCheck(spi.getPayOrderNumbers());
    }

    @OnClick(R.id.tv_pay_wechat)
    void clickWechat() {
        presenter.requestPayByWechat(spi.getPayOrderNumbers());
    }

    @OnClick(R.id.tv_pay_alipay)
    void clickAlipay() {
        presenter.requestPayByAliPay(spi.getPayOrderNumbers());
    }

    @OnClick(R.id.tv_pay_balance)
    void clickBalance() {
        // Nothing is sent until the dialog's pay action fires; the typed text then goes to the
        // presenter with the order numbers.
        PayKeyboardDialog dialog = new PayKeyboardDialog(this);
        dialog.setOperationDelegate(new PayKeyboardDialog.OnKeyboardOperation() {
            @Override
            public void onPayClick(String text) {
                presenter.requestPayByWallet(spi.getPayOrderNumbers(),text);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_pay_less)
    void clickPayLess() {
        // Same dialog flow as clickBalance, but the text goes to the payLess request.
        PayKeyboardDialog dialog = new PayKeyboardDialog(this);
        dialog.setOperationDelegate(new PayKeyboardDialog.OnKeyboardOperation() {
            @Override
            public void onPayClick(String text) {
                presenter.requestPayLess(spi.getPayOrderNumbers(),text);
            }
        });
        dialog.show();
    }



    /**
     * Hides every payment button, then reveals only those named in the comma-separated list, so
     * unknown codes show nothing. The codes match those passed to executeOnPayError: 10 balance,
     * 20 Alipay, 30 WeChat, 40 payLess.
     */
    @Override
    public void executeOnLoadInfo(PayCheckInfo payCheckInfo) {
        String[] types = payCheckInfo.getSupportPayMethod().split(",");
        payAlipay.setVisibility(View.GONE);
        payBalance.setVisibility(View.GONE);
        payWechat.setVisibility(View.GONE);
        payLess.setVisibility(View.GONE);
        for (String type : types) {
            if ("20".equals(type)) {
                payAlipay.setVisibility(View.VISIBLE);
            } else if ("10".equals(type)) {
                // The balance button is enabled only when the balance covers the sum of all order
                // pay fees. For example, balance 500 against fees 200 and 400 gives a total of
                // 600, so the button shows but is disabled.
                payBalance.setText(getString(R.string.pay_by_balance_format, PriceUtils.getFormatPriceWithPrefix(payCheckInfo.getBalance())));
                payBalance.setVisibility(View.VISIBLE);
                long total = 0;
                if (payCheckInfo.getOrderList() != null) {
                    for (PayCheckOrder info : payCheckInfo.getOrderList()) {
                        total += info.getPayFee();
                    }
                }
                payBalance.setEnabled(payCheckInfo.getBalance() >= total);
            } else if ("30".equals(type)) {
                payWechat.setVisibility(View.VISIBLE);
            } else if ("40".equals(type)) {
                payLess.setText(getString(R.string.pay_by_less_format, PriceUtils.getFormatPriceWithPrefix(payCheckInfo.getCredit())));
                payLess.setVisibility(View.VISIBLE);
            }
        }
        // With no order list, the intent's details and total stay in place. Otherwise the summed
        // pay fee becomes spi's total, which the success screen later displays.
        if (payCheckInfo.getOrderList() != null) {
            long total = 0;
            for (PayCheckOrder info : payCheckInfo.getOrderList()) {
                total += info.getPayFee();
            }
            spi.setTotalPrice(total);

            // A single order shows its own seller, title, date, number and prices; several orders
            // show only a count and the combined total.
            if (payCheckInfo.getOrderList().size() == 1) {
                singleOrder.setVisibility(View.VISIBLE);
                multiOrder.setVisibility(View.GONE);
                PayCheckOrder info = payCheckInfo.getOrderList().get(0);
                mTvSellerName.setText(info.getTargetUserName());
                mTvProductTitle.setText(info.getTitle());
                mTvTradeDateTime.setText(DateUtil.getDateStr(info.getCreateTime(), null));
                mTvTradeNo.setText(info.getOrderNumber());
                mTvTradePrice.setText(PriceUtils.getFormatPriceWithPrefix(info.getTotalFee()));
                mTvTotalPrice.setText(PriceUtils.getFormatPriceWithPrefix(info.getPayFee()));
            } else {
                singleOrder.setVisibility(View.GONE);
                multiOrder.setVisibility(View.VISIBLE);
                mTvMultiOrder.setText(getString(R.string.multi_order_format, payCheckInfo.getOrderList().size()));
                mTvTotalPrice.setText(PriceUtils.getFormatPriceWithPrefix(total));
            }
        }

    }

    @Override
    public void executeOnPayLessSuccess() {
        executeOnPaySuccess();
    }

    @Override
    public void executeOnGetPayInfoForAliPay(final String info) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its
        // result reaches the UI thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SettlementPayActivity.this);
                String result = alipay.pay(info);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void executeOnGetPayInfoForWechat(String info) {
        try {
            // Any failure in this block, including a JSON key missing from the response, is caught
            // and reported as a WeChat error with code 30. The outcome of a sent request arrives
            // later through mWechatPayReceiver.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            JSONObject json = new JSONObject(info);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            req.extData = "app data";
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            executeOnPayError(30, "无法使用微信支付，请稍后再试");
        }
    }

    @Override
    public void executeOnPayByWalletSuccess() {
        executeOnPaySuccess();
    }

    @Override
    public void executeOnPayLessFailure(String message) {
        executeOnPayError(40,message);
    }

    @Override
    public void executeOnPayWechatFailure(String message) {
        executeOnPayError(30,message);
    }

    @Override
    public void executeOnPayAlipayFailure(String message) {
        executeOnPayError(20,message);
    }

    @Override
    public void executeOnPayWalletFailure(String message) {
        executeOnPayError(10,message);
    }

    /**
     * Marks spi as failed and opens the error screen with a request code. This activity is not
     * finished, so the user can return and choose another method.
     */
    private void executeOnPayError(int payType, String message) {
        spi.setPayResult(false);
        spi.setPayType(payType);
        spi.setPayError(message);
        ActivityHelper.goSettlementPayResultError(this,spi,REQUEST_PAY_RESULT);
    }

    /**
     * Opens the result screen and returns spi, now carrying the result, to the caller with
     * RESULT_OK before this screen closes.
     */
    private void executeOnPaySuccess() {
        spi.setPayResult(true);
        ActivityHelper.goSettlementPayResult(this, spi);
        Intent intent = new Intent();
        intent.putExtra(KEY_SPI, spi);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base handling runs, so returning from the error screen leaves this screen as it
        // was.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @BindView(R.id.ly_single_order)
    View singleOrder;

    @BindView(R.id.ly_multi_order)
    View multiOrder;

    @BindView(R.id.tv_multi_order)
    TextView mTvMultiOrder;

    /**
     * Created while the activity is constructed on the UI thread, so its messages run there and
     * can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // Only 9000 reaches the success path; 8000 and every other status open the
                    // error screen under Alipay code 20.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        executeOnPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")){
                        //支付结果确认中
                        executeOnPayError(20,"支付结果确认中！");
                    } else {
                        // 其他值判断为支付失败
                        executeOnPayError(20,"出了点问题，支付失败！");
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    executeOnPayError(20,"检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Receives the WeChat outcome broadcasts registered in init, taking the failure message from
     * the key_wechat_pay_error extra; any other action is ignored.
     */
    private BroadcastReceiver mWechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,Intent intent) {
            if ("com.m1248.android.partner.pay_wechat_suc".equals(intent.getAction())) {
                executeOnPaySuccess();
            } else if ("com.m1248.android.partner.pay_wechat_fail".equals(intent.getAction())) {
                executeOnPayError(30,intent.getStringExtra("key_wechat_pay_error"));
            }
        }
    };

}

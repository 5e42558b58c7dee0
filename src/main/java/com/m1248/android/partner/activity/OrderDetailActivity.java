/*
 * Shows one order's details and offers the actions its status allows: paying, cancelling,
 * confirming receipt, viewing logistics and deleting. The order is fetched by serial number
 * through the presenter. The loaded data arrives in executeOnLoadDetail, which stores it in mData,
 * fills the adapter and rewires the three bottom buttons, and the handlers wired there read mData.
 * Payment goes through the presenter in four ways: credit or wallet (each with a password dialog),
 * Alipay (run on a worker thread, with the result posted to mHandler) or WeChat (with the result
 * arriving by broadcast). A successful pay, confirm, cancel or delete sets RESULT_OK and finishes,
 * and child screens that return RESULT_OK trigger a reload.
 */
package com.m1248.android.partner.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.OrderDetailAdapter;
import com.m1248.android.partner.alipay.PayResult;
import com.m1248.android.partner.api.result.GetOrderDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.OrderGoods;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.order.OrderDetailPresenter;
import com.m1248.android.partner.mvp.order.OrderDetailPresenterImpl;
import com.m1248.android.partner.mvp.order.OrderDetailView;
import com.m1248.android.partner.widget.PayKeyboardDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailActivity extends MBaseActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView, OrderDetailAdapter.OrderDetailDelegate {

    /**
     * Intent extra key that carries the order serial number from the goOrderDetail launchers to
     * init.
     */
    private static final String INTENT_KEY_NO = "key_intent_no";
    /**
     * Request codes for child screens; onActivityResult reloads the order when any of them returns
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_COMMENT = 3;
    /**
     * Message what values handled by mHandler; they are separate from the request codes, so
     * sharing the value 1 with REQUEST_GO_REFUND_DETAIL causes no clash.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int REQUEST_GO_REFUND_DETAIL = 1;
    private static final int REQUEST_CODE_REFUND_EDIT = 2;

    /**
     * Fragment launcher: the result comes back to the fragment's onActivityResult with the given
     * request code.
     */
    public static void goOrderDetail(Fragment fragment, String serialNumber, int requestCode) {
        Intent i = new Intent(fragment.getContext(), OrderDetailActivity.class);
        i.putExtra(INTENT_KEY_NO, serialNumber);
        fragment.startActivityForResult(i, requestCode);
    }

    public static void goOrderDetail(Activity context, String serialNumber, int requestCode) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        i.putExtra(INTENT_KEY_NO, serialNumber);
        context.startActivityForResult(i, requestCode);
    }

    /**
     * Starts without asking for a result, so the caller is not told when the order changes.
     */
    public static void goOrderDetail(Context context, String serialNumber) {
        Intent i = new Intent(context, OrderDetailActivity.class);
        i.putExtra(INTENT_KEY_NO, serialNumber);
        context.startActivity(i);
    }

    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.btn_1)
    TextView mBtn1;
    @BindView(R.id.btn_2)
    TextView mBtn2;
    @BindView(R.id.btn_3)
    TextView mBtn3;

    /**
     * Built during construction on the main thread, so this no-argument Handler receives the
     * Alipay result posted from the worker thread on the main thread, where the toasts and
     * navigation run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult splits it into
                    // a status and a result part.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        executeOnPaySuccess();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Application.showToastShort("支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            Application.showToastShort("支付失败");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Application.showToastShort("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * WeChat payment outcomes arrive here as broadcasts: success takes the same path as the other
     * payments, and failure toasts the error text from the intent extra.
     */
    private BroadcastReceiver mWechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.m1248.android.partner.pay_wechat_suc".equals(intent.getAction())) {
                executeOnPaySuccess();
            }

            if ("com.m1248.android.partner.pay_wechat_fail".equals(intent.getAction())) {
                Application.showToastShort(intent.getStringExtra("key_wechat_pay_error"));
            }
        }
    };

    private String mSerialNumber;
    private OrderDetailAdapter mAdapter;
    /**
     * Opens logistics for the loaded order, passing whether a logistics number is present and the
     * consignee info as text; the status 30 and status 40 buttons share it.
     */
    private View.OnClickListener mLogisticsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityHelper.goLogisticsDetail(v.getContext(), mData.getOrder().getSerialNumber(),
                    !TextUtils.isEmpty(mData.getOrder().getLogisticsOrderNumber()),
                    mData.getOrder().getConsigneeInfo().toString());
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCancelDialog();
        }
    };
    private View.OnClickListener mDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDeleteDialog();
        }
    };

    /**
     * Last loaded detail, set in executeOnLoadDetail; it stays null until the first load finishes,
     * which onClickService checks before going on.
     */
    private GetOrderDetailResult mData;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @NonNull
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init, so the receiver does not outlive the activity.
        unregisterReceiver(mWechatPayReceiver);
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // One filter covers both WeChat result actions; the receiver tells them apart by action
        // string.
        IntentFilter filter = new IntentFilter("com.m1248.android.partner.pay_wechat_suc");
        filter.addAction("com.m1248.android.partner.pay_wechat_fail");
        // Only senders holding the app's own signature permission reach the receiver.
        registerReceiver(mWechatPayReceiver, filter, "com.m1248.android.partner.permission.PAY_RESULT", null);

        // Read before refresh, which sends this number to the presenter; a missing extra yields
        // null.
        mSerialNumber = getIntent().getStringExtra(INTENT_KEY_NO);
        setActionBarTitle("订单详情");
        mAdapter = new OrderDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        // A zero divider height removes the list dividers.
        mListView.setDividerHeight(0);
        refresh(true);
    }

    @Override
    public void refresh(boolean showEmpty) {
        super.refresh(showEmpty);
        // The result arrives later, in executeOnLoadDetail.
        presenter.requestOrderDetail(showEmpty, mSerialNumber);
    }

    @Override
    public void executeOnLoadDetail(GetOrderDetailResult data) {
        mAdapter.setOrderDetailInfo(data);
        mData = data;
        // Rebuilt on every load, so a reload after commenting drops the goods that are now marked
        // as commented.
        mNeedCommentList.clear();
        for (OrderGoods g : data.getProductList()) {
            if (!g.isCommented()) {
                mNeedCommentList.add(g);
            }
        }
        // All three buttons are hidden first, so a status with no case, or a status change on
        // reload, leaves nothing from the previous load visible; each case then shows only its own
        // buttons.
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
        // Example: status 10 shows pay on mBtn3 and cancel on mBtn2, while status 50 shows only
        // delete on mBtn2.
        switch (data.getOrder().getStatus()) {
            case 10: // 待付款
                mBtn3.setText("现在付款");
                mBtn3.setVisibility(View.VISIBLE);
                mBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handlePayOrder();
                    }
                });
                mBtn2.setText("取消订单");
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setOnClickListener(cancelListener);
                break;
            case 30:
                // 待收货
                mBtn3.setText("确认收货");
                mBtn3.setVisibility(View.VISIBLE);
                // Confirms receipt: showPayDialog asks for confirmation and then requests delivery
                // confirmation.
                mBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayDialog();
                    }
                });
                mBtn2.setText("查看物流");
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setOnClickListener(mLogisticsListener);
                break;
            case 40:
                // 已完成
                mBtn3.setText("再次购买");
                mBtn3.setVisibility(View.GONE);
                mBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page of the order's first product.
                        ActivityHelper.goGoodsDetail(v.getContext(), mData.getProductList().get(0).getId());
                    }
                });
                mBtn1.setText("查看物流");
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setOnClickListener(mLogisticsListener);
                // While goods are still uncommented, mBtn2 is wired to mCommentListener but stays
                // hidden; otherwise it offers deletion.
                if (mNeedCommentList.size() > 0) {
                    mBtn2.setText("追加评论");
                    mBtn2.setVisibility(View.GONE);
                    mBtn2.setOnClickListener(mCommentListener);

                } else {
                    mBtn2.setText("删除订单");
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setOnClickListener(mDeleteListener);
                }
                break;
            case 50:
                mBtn2.setText("删除订单");
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setOnClickListener(mDeleteListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads; child screens closed any other way leave the shown data as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GO_REFUND_DETAIL:
                case REQUEST_CODE_REFUND_EDIT:
                case REQUEST_CODE_COMMENT:
                    refresh(true);
                    break;
            }
        }
    }

    private void handlePayOrder() {
        String[] items;
        // An amount above zero offers four payment methods; otherwise only the wallet row is
        // shown.
        if (mData.getOrder().getAmount() > 0) {
            items = new String[]{
                    "使用赊账额度支付",
                    "使用优付钱包支付",
                    "使用支付宝支付",
                    "使用微信支付"
            };
        } else {
            items = new String[]{
                    "使用优付钱包支付"
            };
        }
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Maps the tapped row to a method: with four rows the index is used
                        // directly, and with one row any tap becomes 1, the wallet. Example: with
                        // amount 0 the single row gives which 0, which is switched as 1, so
                        // handlePayByWallet runs.
                        switch (mData.getOrder().getAmount() > 0 ? which : 1) {
                            case 0: // 赊账
                                handlePayByLess();
                                break;
                            case 1: // 钱包
                                handlePayByWallet();
                                break;
                            case 2: // 支付宝
                                presenter.requestPayByAliPay(mData.getOrder().getPayOrderNumber());
                                break;
                            case 3: // 微信
                                presenter.requestPayByWechat(mData.getOrder().getPayOrderNumber());
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    private void handlePayByWallet() {

        /**************首先实例化PayKeyboardDialog，输入支付密码后回调onPayClick方法，传密码过来**********************/
        PayKeyboardDialog dialog = new PayKeyboardDialog(this);
        dialog.setOperationDelegate(new PayKeyboardDialog.OnKeyboardOperation() {
            @Override
            public void onPayClick(String password) {
                // The pay order number, not the serial number, identifies the payment; the entered
                // password is sent with it.
                presenter.requestPayByWallet(mData.getOrder().getPayOrderNumber(), password);
            }
        });
        dialog.show();
    }

    private void handlePayByLess() {

        /**************首先实例化PayKeyboardDialog，输入支付密码后回调onPayClick方法，传密码过来**********************/
        PayKeyboardDialog dialog = new PayKeyboardDialog(this);
        dialog.setOperationDelegate(new PayKeyboardDialog.OnKeyboardOperation() {
            @Override
            public void onPayClick(String password) {
                // Same flow as the wallet payment, but it goes through requestPayByLess for the
                // credit option.
                presenter.requestPayByLess(mData.getOrder().getPayOrderNumber(), password);
            }
        });
        dialog.show();
    }

    @Override
    public void executeOnConfirmSuccess() {
        Application.showToastShort("已确认收货");
        // Passes the goods still needing comments, as collected at the last load, to the success
        // screen.
        ActivityHelper.goCheckOrderSuccess(this, mNeedCommentList);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void executeOnDeleteSuccess() {
        Application.showToastShort("订单已删除");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void executeOnCancelSuccess() {
        Application.showToastShort("订单已取消");
        setResult(RESULT_OK);
        finish();
    }

    private void showPayDialog() {
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setMessage("是否确认收货？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Identifies the order by serial number, whereas the payment calls use the
                        // pay order number.
                        presenter.requestConfirmDelivery(mData.getOrder().getSerialNumber(), "");
                    }
                })
                .show();
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setMessage("确定要删除该订单吗？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.requestDeleteOrder(mData.getOrder().getSerialNumber());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showCancelDialog() {
        // Keys are numeric reason ids and values are the texts; both are copied into parallel
        // arrays in iteration order, so the tapped row selects both. Example: key "3" at row 0
        // gives ids[0] = 3, and tapping row 0 cancels with reason 3. A non-numeric key makes
        // parseInt throw NumberFormatException.
        Map<String, String> map = Application.getCloseOrderReasons();
        Iterator<String> itr = map.keySet().iterator();
        final int[] ids = new int[map.size()];
        final String[] reasons = new String[map.size()];
        int i = 0;
        while (itr.hasNext()) {
            String key = itr.next();
            ids[i] = Integer.parseInt(key);
            reasons[i] = map.get(key);
            i++;
        }
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setTitle("取消订单")
                .setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.requestCancelOrder(mData.getOrder().getSerialNumber(), ids[which]);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void executeOnGetPayInfoForAliPay(final String info) {
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread and its
        // result string comes back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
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
    public void executeOnGetPayInfoForWechat(final String info) {

        try {

            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // info must be a JSON object holding all seven fields read below; bad JSON or a
            // missing field throws JSONException, shows the failure toast and sends no request.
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
            // The outcome comes back later as a broadcast handled by mWechatPayReceiver.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            Application.showToastShort("无法使用微信支付，请稍后再试");
        }
    }

    @Override
    public void executeOnPayByWalletSuccess() {
        executeOnPaySuccess();
    }

    @Override
    public void executeOnPayLessSuccess() {
        executeOnPaySuccess();
    }

    /**
     * Shared end of every successful payment path: it reads the amount and serial number from
     * mData to open the success screen, and returns RESULT_OK to the caller.
     */
    private void executeOnPaySuccess() {
        setResult(RESULT_OK);
        ActivityHelper.goOrderSuccess(this, mData.getOrder().getAmount(), mData.getOrder().getSerialNumber(), false);
        finish();
    }

    @Override
    public void onClickRefund(GetOrderDetailResult info, OrderGoods item) {
        // The refund amount is the line total minus the discount: price 20, quantity 3 and
        // discount 5 give 55.
        ActivityHelper.goRefundDetail(this, item.getId(), item.getPrice() * item.getQuantity() - item.getDiscountAmount(), info.getOrder().getStatus(), mData.getOrder().getPayType(), REQUEST_GO_REFUND_DETAIL);
    }

    @Override
    public void onClickEditRefund(GetOrderDetailResult info, OrderGoods item) {
        // Only items that already have a refund open the waiting screen; the amount here is price
        // times quantity, without the discount.
        if (item.getRefund() != null) {
            ActivityHelper.goRefundWaiting(this, item.getRefund().getRefundNumber(), item.getPrice() * item.getQuantity(), info.getOrder().getStatus(), REQUEST_CODE_REFUND_EDIT);
        }
    }

    @Override
    public void onClickService() {
        // Without an access token the user is sent to sign in. With one, this goes on only after a
        // load, and a user lacking chat credentials is signed out and sent to sign in again.
        if (!Application.hasAccessToken()) {
            ActivityHelper.goSignIn(this, 0);
        } else if (mData != null) {
            User u = Application.getCurrentUser();
            if (TextUtils.isEmpty(u.getOpenimUserId()) || TextUtils.isEmpty(u.getOpenimPassword())) {
                Application.showToastShort("您需要重新登录才能使用联系客服功能");
                Application.signOut();
                ActivityHelper.goSignIn(this, 0);
            }
        }
    }

    /**
     * Goods of the loaded order that are not yet commented; executeOnLoadDetail fills it, and its
     * size decides the status 40 buttons.
     */
    private ArrayList<OrderGoods> mNeedCommentList = new ArrayList<>();
    private View.OnClickListener mCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}

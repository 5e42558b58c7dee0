/*
 * Screen for withdrawing wallet money to a bank card or to WeChat, delegating network work to a
 * presenter and implementing the view callbacks it invokes. init requires a signed-in user with a
 * mobile number, attaches input watchers and an amount filter, then requests bank info, remaining
 * balance and WeChat bind/follow state. The execute callbacks store those results in fields such
 * as mBank, mLoadBankSuccess and mLess, and those fields plus the amount and code text decide
 * whether submit is enabled and what clickSubmit does. The chosen method lives in mTypeOfTiXian
 * and is shown by two check icons. Submitting converts the typed amount to hundredths through
 * getMoney and sends it with the SMS code.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.BankInfo;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.wallet.TiXianWalletPresenter;
import com.m1248.android.partner.mvp.wallet.TiXianWalletPresenterImpl;
import com.m1248.android.partner.mvp.wallet.TiXianWalletView;
import com.m1248.android.partner.utils.MoneyValueFilter;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.PayKeyboardDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class TiXianWalletActivity extends MBaseActivity<TiXianWalletView, TiXianWalletPresenter> implements TiXianWalletView {
    /**
     * Request code for the bank picker; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_BANK = 1;
    /**
     * The TYPE values are passed straight to requestTiXian as the withdrawal method.
     */
    private static final int TYPE_BANK = 10;
    private static final int TYPE_WECHAT = 20;


    /**
     * Passed when sending a user without a mobile number to the binding screen.
     */
    private static final int REQUEST_CODE_BIND = 2;

    @BindView(R.id.tv_bank_user)
    TextView mTvBankUser;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_no)
    TextView mTvBankNo;

    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.et_price)
    EditText mEtPrice;

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    @BindView(R.id.progress_bar)
    CircularProgressBar mCodeProgressBar;

    @BindView(R.id.iv_clear_price)
    ImageView mIvClearPrice;

    @BindView(R.id.ly_less)
    View mLyLess;

    @BindView(R.id.tv_less_money)
    TextView mTvLess;

    @BindView(R.id.tv_rule_two)
    TextView mTvRuleTwo;

    @BindView(R.id.iv_check_bank)
    ImageView mIvCheckBank;

    @BindView(R.id.iv_check_wechat)
    ImageView mIvCheckWechat;

    @BindView(R.id.tv_wechat_nickname)
    TextView mTvNickname;

    /**
     * Set from code verification; showPay is opened only when it is non-empty.
     */
    private String mVerifyKey;
    /**
     * Wallet balance in hundredths from executeOnLoadRemain; clickAll fills the amount field with
     * it and it stays 0 until loaded.
     */
    private long mLess;

    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    private BankInfo mBank;
    /**
     * True while a bank-info request is in flight; submit and bank clicks wait instead of sending
     * another request.
     */
    private boolean mIsRequestBankInfo;

    /**
     * Set only by executeOnLoadBank, even when the bank is null, so clickSubmit can tell "not
     * loaded" from "no card added".
     */
    private boolean mLoadBankSuccess;
    private MyCountDownTimer mTimer;

    private String mPendingCode;

    /**
     * Armed by the follow dialog; the next onResume re-queries follow state once, so the state is
     * refreshed when the user returns to this screen.
     */
    private boolean mResumeRequestFollow;
    private boolean mPauseSetError;

    /**
     * Starts as bank; init sets it again before drawing the check icons.
     */
    private int mTypeOfTiXian = TYPE_BANK;

    /**
     * On every edit the clear icon shows only for non-empty text, and the submit button state is
     * recomputed.
     */
    private TextWatcher mPriceWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearPrice.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            checkButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mPwdWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Recomputes submit state on each edit of the code field.
     */
    private TextWatcher mCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared right after the request so one dialog confirmation yields one re-query.
        if (mResumeRequestFollow) {
            presenter.requestHasFollowWechat();
            mResumeRequestFollow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPauseSetError) {
            presenter.resetFollowSateError();
            mPauseSetError = false;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tixian_wallet;
    }

    @NonNull
    @Override
    public TiXianWalletPresenter createPresenter() {
        return new TiXianWalletPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    public void onDestroy() {
        // Watchers are removed and the timer cancelled before super.onDestroy so no tick or text
        // callback touches views after destruction.
        mEtPrice.removeTextChangedListener(mPriceWatcher);
        mEtCode.removeTextChangedListener(mCodeWatcher);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("提现");
        setActionBarRight("提现记录");
        // Without a user the screen closes before any view setup; the return matters because the
        // lines below dereference u.
        User u = Application.getCurrentUser();
        if (null == u) {
            finish();
            Application.showToastShort("登录过期，请重新登录");
            return;
        }
        String mobile = u.getMobile();
        // A code is sent to the user's mobile, so without one the user is sent to bind it and this
        // screen closes.
        if (TextUtils.isEmpty(mobile)) {
            ActivityHelper.goBindMobile(this,REQUEST_CODE_BIND);
            finish();
            return;
        }
        // Falls back to the user name when the nickname is empty.
        mTvNickname.setText(TextUtils.isEmpty(u.getNickname()) ? u.getUserName() : u.getNickname());

        // less is in hundredths and divided with integer math: 1000 shows 10, and 1050 would also
        // show 10.
        int less = lessTixian();
        mEtPrice.setHint(getString(R.string.hint_tixian_less_format, less / 100));
        mTvRuleTwo.setText(getString(R.string.tixian_rule_limit_less, less / 100));

        // Keeps the first three digits and everything from index 7, e.g. 13812345678 becomes
        // 138****5678; the length check keeps both substrings in bounds, and shorter numbers leave
        // the label unchanged.
        if (mobile.length() >= 11) {
            mTvMobile.setText(getString(R.string.mobile_format, mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length())));
        }

        mEtPrice.addTextChangedListener(mPriceWatcher);

        mEtCode.addTextChangedListener(mCodeWatcher);

        MoneyValueFilter f = new MoneyValueFilter();
        f.setDigits(2);
        // setFilters replaces any filters declared in the layout with this single filter.
        mEtPrice.setFilters(new InputFilter[]{f});

        // Set before the request so clicks during loading are turned away.
        mIsRequestBankInfo = true;
        presenter.requestBankInfo();
        presenter.requestLessMoney();
        presenter.requestHasBindWechat();
        presenter.requestHasFollowWechat();
        mTypeOfTiXian = TYPE_BANK;
        updateCheckTixianTypeUI();
    }

    @Override
    protected void onActionRightClick(View view) {
        ActivityHelper.goTiXianRecordList(this);
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // Bank checks run only for bank withdrawals, in order: still loading shows a wait toast, a
        // failed load retries, and a loaded but null bank asks for a card.
        if (mTypeOfTiXian == TYPE_BANK) {
            if (mIsRequestBankInfo) {
                Application.showToastShort("正在获取您的结算银行信息，请稍后");
                return;
            }

            if (!mLoadBankSuccess) {
                mIsRequestBankInfo = true;
                presenter.requestBankInfo();
                Application.showToastShort("正在获取您的结算银行信息");
                return;
            }
            if (mBank == null) {
                Application.showToastShort("请添加银行卡");
                return;
            }
        }

        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Application.showToastShort("请输入验证码");
            mEtCode.requestFocus();
            return;
        }

        // getMoney shows its own toast and returns -1 for invalid input, so only a positive amount
        // is sent.
        long money = getMoney();
        if (money > 0) {
            presenter.requestTiXian(money, code, "", mTypeOfTiXian);
        }
    }

    @OnClick(R.id.ly_select_bank)
    void clickBank() {
        // While WeChat is selected, a tap only switches back to bank; later taps open the picker
        // with the current bank, and the result returns through onActivityResult.
        if (mTypeOfTiXian != TYPE_BANK) {
            mTypeOfTiXian = TYPE_BANK;
            updateCheckTixianTypeUI();
            return;
        }

        if (mIsRequestBankInfo) {
            Application.showToastShort("正在获取您的结算银行信息，请稍后");
            return;
        }

        if (!mLoadBankSuccess) {
            Application.showToastShort("正在获取您的结算银行信息，请稍后");
            mIsRequestBankInfo = true;
            presenter.requestBankInfo();
            return;
        }

        ActivityHelper.goSelectBank(this, mBank, REQUEST_CODE_BANK);

    }

    @OnClick(R.id.iv_clear_price)
    void clickClearPrice() {
        mEtPrice.getText().clear();
    }

    @OnClick(R.id.tv_all)
    void clickAll() {
        // Fills the field with the loaded balance and moves the cursor to the end; before the
        // balance loads this writes the formatted value of 0.
        mEtPrice.setText(PriceUtils.getFormatPrice(mLess));
        mEtPrice.setSelection(mEtPrice.getText().toString().length());
    }

    @OnClick(R.id.ly_wechat)
    void clickWechat() {
        // Acts only when WeChat is not yet selected. For the bind state, 1 and 4 show a toast, 4
        // also re-requests, and 2 starts binding; any other value moves on to the follow state,
        // which repeats that pattern with 2 opening the follow dialog, and only the remaining
        // values select WeChat.
        if (mTypeOfTiXian != TYPE_WECHAT) {
            int stateCheckBind = presenter.getCheckBindWechatSate();
            switch (stateCheckBind) {
                case 1:
                    Application.showToastShort(R.string.requesting_bind_wechat_state);
                    break;

                case 2:
                    presenter.requestBindWechat(this, mController);
                    break;

                case 4:
                    Application.showToastShort(R.string.requesting_bind_wechat_state);
                    presenter.requestHasBindWechat();
                    break;

                default:
                    int stateFollow = presenter.getFollowWechatState();
                    switch (stateFollow) {
                        case 1:
                            Application.showToastShort(R.string.requesting_follow_wechat_state);
                            break;

                        case 2:
                            showAlertFollowTip();
                            break;

                        case 4:
                            Application.showToastShort(R.string.requesting_follow_wechat_state);
                            presenter.requestHasFollowWechat();
                            break;

                        default:
                            mTypeOfTiXian = TYPE_WECHAT;
                            updateCheckTixianTypeUI();
                            break;
                    }

                    break;
            }
        }


    }

    /**
     * The dialog has only a positive button; confirming resets the presenter's follow error and
     * arms mResumeRequestFollow so onResume re-queries.
     */
    private void showAlertFollowTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Widget_Dialog);
        builder.setMessage(R.string.dialog_message_need_follow_wechat_to_tixian)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.resetFollowSateError();
                        mResumeRequestFollow = true;
                    }
                })
                .show();
    }


    /**
     * Both icons are set each time so exactly one of them shows as checked.
     */
    private void updateCheckTixianTypeUI() {
        mIvCheckBank.setImageResource(mTypeOfTiXian == TYPE_BANK ? R.mipmap.ic_checked_cart : R.mipmap.ic_check_cart);
        mIvCheckWechat.setImageResource(mTypeOfTiXian == TYPE_WECHAT ? R.mipmap.ic_checked_cart : R.mipmap.ic_check_cart);
    }

    /**
     * Clearing both flags lets the next submit or bank click retry the load.
     */
    @Override
    public void executeOnLoadBankFailure(String message) {
        mIsRequestBankInfo = false;
        mLoadBankSuccess = false;

        Application.showToastShort(message);
    }

    /**
     * bank may be null; the labels are filled only for a real bank, but the load still counts as
     * successful.
     */
    @Override
    public void executeOnLoadBank(BankInfo bank) {
        mBank = bank;
        mLoadBankSuccess = true;
        mIsRequestBankInfo = false;

        if (null != mBank) {
            mTvBankUser.setText(bank.getName());
            mTvBankName.setText(bank.getBranchName());
            mTvBankNo.setText(bank.getAccount());
        }

        // The bank result is part of the enable rule, so the button is re-evaluated here.
        checkButtonEnable();
    }

    /**
     * Enabled only when a non-null bank has loaded and both amount and code are non-empty; this
     * rule does not look at mTypeOfTiXian.
     */
    private void checkButtonEnable() {
        String price = mEtPrice.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        if (mLoadBankSuccess && null != mBank
                && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(code))
            mBtnSubmit.setEnabled(true);
        else
            mBtnSubmit.setEnabled(false);
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        // With no current user the click does nothing.
        User u = Application.getCurrentUser();
        if (null != u) {
            presenter.requestCode(u.getMobile());
        }
    }

    public void startCountDown(int seconds) {
        // Cancels any previous timer so two countdowns never write to the same label.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new MyCountDownTimer(seconds);
        mTimer.start();
    }

    @Override
    public void startRequestingCode() {
        // INVISIBLE keeps the label's layout space while the spinner shows; the cast requires the
        // bar's indeterminate drawable to be a CircularProgressDrawable.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
        ((CircularProgressDrawable) mCodeProgressBar.getIndeterminateDrawable()).start();

    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data) {
        mVerifyKey = null;
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        // The countdown length comes from the response, e.g. 60 seconds runs for 60000 ms.
        startCountDown(data.getSeconds());
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String message) {
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        Application.showToastShort(message);
    }

    @Override
    public void executeOnTiXianSuccess(String serialNumber) {
        // Opens the detail screen for the returned serial number and closes this one.
        ActivityHelper.goTiXianDetail(this, serialNumber);
        finish();
    }

    @Override
    public void executeOnLoadRemain(long remained) {
        mLess = remained;
        // The balance row stays hidden until the first balance arrives.
        mTvLess.setText(Html.fromHtml("钱包余额<font color='#E98700'>" + PriceUtils.getFormatPrice(remained) + "</font>元"));
        mLyLess.setVisibility(View.VISIBLE);
    }

    /**
     * Runs seconds * 1000 ms with a 1000 ms tick; while it ticks the code label is disabled and
     * shows whole seconds left, e.g. 59500 ms shows 59s, and onFinish re-enables it.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long seconds) {
            super(seconds * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            mTvGetCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_blue));
            mTvGetCode.setText("获取验证码");
        }
    }

    @Override
    public void executeOnVerifyCodeSuccess(String k) {
        // Stores the key and the code as typed at this moment; the pay dialog opens only for a
        // non-empty key.
        mVerifyKey = k;
        mPendingCode = mEtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(mVerifyKey)) {
            showPay();
        }
    }

    @Override
    public void executeOnTiXianError(String message) {
        Application.showToastShort(message);
    }

    private void showPay() {
        PayKeyboardDialog dialog = new PayKeyboardDialog(this);
        // The amount is validated again by getMoney at confirm time, so edits made after submit
        // are what get sent.
        dialog.setOperationDelegate(new PayKeyboardDialog.OnKeyboardOperation() {
            @Override
            public void onPayClick(String password) {
                long money = getMoney();
                if (money > 0) {
                    presenter.requestTiXian(money, mEtCode.getText().toString().trim(), "", mTypeOfTiXian);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns the amount in hundredths, or -1 after showing a toast and focusing the field when it
     * is empty, too large or below the minimum.
     */
    private long getMoney() {
        String price = mEtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            Application.showToastShort("请输入提现金额");
            mEtPrice.requestFocus();
            return -1;
        }

        // "12.5" gives 1250. Rounding keeps float error from losing one unit.
        long money = Math.round(Double.parseDouble(price) * 100);

        // The cap is in hundredths: 10000000000 equals 100000000.00 in units.
        if (money > 10000000000L) {
            Application.showToastShort("您输入的金额不合法,请重新输入");
            mEtPrice.requestFocus();
            return -1;
        }

        // The minimum is in hundredths; with the default 1000, an input of 9.99 gives 999 and is
        // rejected.
        if (money < lessTixian()) {
            Application.showToastShort("提现金额不能低于" + PriceUtils.getFormatPriceZ(lessTixian()) + "元");
            mEtPrice.requestFocus();
            return -1;
        }

        // The returned value is rebuilt from PriceUtils's text form of the hundredths value rather
        // than from money, so what is sent depends on how getFormatPrice renders it.
        String pp = PriceUtils.getFormatPrice(Double.parseDouble(price) * 100);
        return Math.round(Double.parseDouble(pp) * 100);
    }

    /**
     * The partner's lower limit in hundredths; a missing partner or a limit of zero or less gives
     * 1000.
     */
    private int lessTixian() {
        Partner p = Application.getPartner();
        int less = 0;
        if (p != null) {
            less = p.getAmountLowerLimit();
        }
        if (less <= 0) {
            less = 1000;
        }
        return less;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful bank-picker results are used; a missing parcel keeps the old bank, but
        // the button is still re-evaluated.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BANK) {
            BankInfo bank = data.getParcelableExtra("key_bank");
            if (null != bank) {
                mBank = bank;
                mTvBankUser.setText(bank.getName());
                mTvBankName.setText(bank.getBranchName());
                mTvBankNo.setText(bank.getAccount());
            }

            checkButtonEnable();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Lets a signed-in user confirm a code sent to their mobile number before changing the payment
 * password. The presenter does the requests: clickGetCode asks for a code, and the view callbacks
 * swap the get-code text for a progress bar while the request runs, then start a countdown of the
 * seconds the result reports. clickSubmit sends the typed code, and on success the next password
 * screen opens for a result with the returned key. When that screen returns RESULT_OK, this one
 * closes. The text watcher and timer are released in onDestroy.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.api.result.VerifyChangePwdCodeResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.wallet.PayPwdPresenter;
import com.m1248.android.partner.mvp.wallet.PayPwdPresenterImpl;
import com.m1248.android.partner.mvp.wallet.PayPwdView;
import com.umeng.analytics.MobclickAgent;

public class PayPwdActivity extends MBaseActivity<PayPwdView, PayPwdPresenter> implements PayPwdView{

    /**
     * Request code for the next password step, matched again in onActivityResult.
     */
    private static final int REQUEST_CHANGE_PWD = 1;

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.progressbar)
    ProgressBar mCodeProgressBar;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_submit)
    TextView mBtnNext;

    /**
     * Null until the first successful code request; replaced on each new countdown.
     */
    private MyCountDownTimer mTimer;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input also enables the button, which is why clickSubmit trims the
            // text and checks it again.
            mBtnNext.setEnabled(!TextUtils.isEmpty(s));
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
        //友盟统计页面停留时间
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面停留时间
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        mEtCode.removeTextChangedListener(mTextWatcher);
        // Cancelled so that pending ticks stop updating the views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_pwd;
    }

    @NonNull
    @Override
    public PayPwdPresenter createPresenter() {
        return new PayPwdPresenterImpl();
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
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("支付密码");
        String mobile = Application.getCurrentUser().getMobile();
        if (TextUtils.isEmpty(mobile)){
            // Without a stored mobile number, no code can be requested, so the screen shows a
            // short notice and closes.
            Application.showToastShort("功能待完善");
            finish();
        }else {
            mEtCode.addTextChangedListener(mTextWatcher);
            // Masks the number, keeping the first three characters and everything from index 7.
            // For example, 12345678901 becomes 123****8901. A number shorter than 7 characters
            // makes substring throw.
            mTvMobile.setText(getString(R.string.mobile_format,mobile.substring(0,3)+ "****"+ mobile.substring(7,mobile.length())));
        }
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode(){
        // The mobile number is read from the current user again rather than from the masked text
        // shown on screen.
        presenter.requestCode(Application.getCurrentUser().getMobile());
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(){
        // The code is trimmed, so spaces around it are not sent; empty input gets a prompt instead
        // of a request.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            Application.showToastShort("请输入验证码");
        }else {
            presenter.requestVerifyCode(code);
        }
    }

    public void startCountDown(int seconds) {
        // Cancels any running timer, so two countdowns never write to the same text view.
        if(mTimer!=null){
            mTimer.cancel();
        }
        mTimer = new MyCountDownTimer(seconds);
        mTimer.start();
    }

    @Override
    public void startRequestingCode() {
        // INVISIBLE rather than GONE keeps the text's space in the layout while the progress bar
        // shows.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        // The countdown length comes from the server result; for example, 60 gives a 60000 ms
        // timer ticking once per second.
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
    public void executeVerifyCode(VerifyChangePwdCodeResult data) {
        // Passes the key from the verification result to the next step, started for a result under
        // REQUEST_CHANGE_PWD.
        ActivityHelper.goPayPwd2(this,data.getK(),REQUEST_CHANGE_PWD);
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's mTvGetCode and
     * resources directly.
     */
    class MyCountDownTimer extends CountDownTimer{

        public MyCountDownTimer(long seconds) {
            // Converts seconds to milliseconds for the total duration, with a tick every 1000 ms.
            super(seconds * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            // Integer division truncates the time; for example, 59500 ms left shows as "59s".
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Re-enables the view and restores its colour and original label, so a new code can be
            // requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_blue));
            mTvGetCode.setText("获取验证码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for REQUEST_CHANGE_PWD closes this screen; any other result leaves it
        // open for another attempt.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CHANGE_PWD:
                    finish();
                    break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}

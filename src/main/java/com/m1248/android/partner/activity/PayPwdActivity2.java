/*
 * Screen where a signed-in user types a new payment password twice and submits it. init reads a
 * key from the launching intent and attaches a text watcher to each field. Each watcher shows its
 * field's clear icon when the field has text, and enables submit only when both trimmed fields are
 * non-empty. On submit, matching values go with the key to the presenter, which reports success
 * through executeOnChangeSuccess so the screen returns RESULT_OK and closes.
 */
package com.m1248.android.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.wallet.PayPwd2Presenter;
import com.m1248.android.partner.mvp.wallet.PayPwd2PresenterImpl;
import com.m1248.android.partner.mvp.wallet.PayPwd2View;
import com.umeng.analytics.MobclickAgent;

public class PayPwdActivity2 extends MBaseActivity<PayPwd2View, PayPwd2Presenter> implements PayPwd2View {

    /**
     * Name of the intent extra whose value is passed unchanged to requestChangePayPwd.
     */
    public static final String INTENT_KEY_K = "intent_key_k";
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_2)
    EditText mEtPassword2;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_clear_pwd_2)
    ImageView mIvClearPwd2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * The enable check reads both fields, so editing either one re-evaluates submit. Example: with
     * "  " in the first field and "abc" in the second, trimming gives "" and "abc", so submit
     * stays disabled. The first clear icon still shows, because s itself is not empty.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the untrimmed text, so whitespace-only input still shows the icon.
            mIvClearPwd.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(mEtPassword.getText().toString().trim()) && !TextUtils.isEmpty(mEtPassword2.getText().toString().trim())) {
                mBtnSubmit.setEnabled(true);
            } else {
                mBtnSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same rule as mTextWatcher, but this one toggles the second clear icon.
     */
    private TextWatcher mTextWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearPwd2.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            if (!TextUtils.isEmpty(mEtPassword.getText().toString().trim()) && !TextUtils.isEmpty(mEtPassword2.getText().toString().trim())) {
                mBtnSubmit.setEnabled(true);
            } else {
                mBtnSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Stays null when the launching intent has no such extra.
     */
    private String key;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can track time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_pwd2;
    }

    @NonNull
    @Override
    public PayPwd2Presenter createPresenter() {
        return new PayPwd2PresenterImpl();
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
        // Detaches the watchers added in init before the base class tears down.
        mEtPassword.removeTextChangedListener(mTextWatcher);
        mEtPassword2.removeTextChangedListener(mTextWatcher2);
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("支付密码");
        key = getIntent().getStringExtra(INTENT_KEY_K);
        // The watchers are attached only here, so until the first edit the submit button keeps
        // whatever enabled state the layout gives it.
        mEtPassword.addTextChangedListener(mTextWatcher);
        mEtPassword2.addTextChangedListener(mTextWatcher2);

    }

    @OnClick(R.id.iv_clear_pwd)
    void clickClearPwd1() {
        // Clearing the Editable fires mTextWatcher, which hides this icon and disables submit.
        mEtPassword.getText().clear();
    }

    @OnClick(R.id.iv_clear_pwd_2)
    void clickClearPwd2() {
        mEtPassword2.getText().clear();
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // Both values are trimmed, so "ab " and "ab" count as equal and "ab" is what gets sent.
        String pwd = mEtPassword.getText().toString().trim();
        String pwd2 = mEtPassword2.getText().toString().trim();
        if (!pwd.equals(pwd2)){
            Application.showToastShort("两次输入密码不一致");
        } else {
            // The outcome comes back through the PayPwd2View callbacks, such as
            // executeOnChangeSuccess.
            presenter.requestChangePayPwd(key, pwd);
        }
    }

    @Override
    public void executeOnChangeSuccess() {
        Application.showToastShort("恭喜您，修改成功");
        // The intent carries no extras, so the caller only learns that the change succeeded.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}

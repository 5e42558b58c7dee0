/*
 * Runs a sign-up screen that collects a mobile number, a verification code and a password. Text
 * watchers on the three fields show or hide their clear icons and enable the sign-up button only
 * while all three hold non-blank text. Tapping the get-code label sends the mobile number to the
 * presenter. The presenter then calls back startRequestingCode, followed by executeRequestSuccess
 * or executeRequestCodeFailure. Success starts a countdown that keeps the label disabled. Tapping
 * sign-up passes the three trimmed values to the presenter; on success the activity returns
 * RESULT_OK and finishes.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.sigin.SignUpPresenter;
import com.m1248.android.partner.mvp.sigin.SignUpPresenterImpl;
import com.m1248.android.partner.mvp.sigin.SignUpView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class SignUpActivity extends MBaseActivity<SignUpView,SignUpPresenter> implements SignUpView {

    private static final int REQUEST_SET_BENEFICIARY = 1;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.btn_sign_up)
    View mBtnSignUp;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_clear)
    View mIvClear;
    @BindView(R.id.iv_clear_code)
    View mIvClearCode;
    @BindView(R.id.progress_bar)
    CircularProgressBar mCodeProgressBar;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.iv_look)
    ImageView mIvLookPassword;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    private MyCountDownTimer mTimer;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    /**
     * Shows the look and clear icons only while the password has text, then rechecks the button.
     */
    private TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!TextUtils.isEmpty(s)){
                mIvLookPassword.setVisibility(View.VISIBLE);
                mIvClearPwd.setVisibility(View.VISIBLE);
            }else{
                mIvLookPassword.setVisibility(View.GONE);
                mIvClearPwd.setVisibility(View.GONE);
            }

            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Uses trimmed text, so whitespace alone counts as empty. For example, mobile "abc", code "  "
     * and password "x" leave the button disabled because the code trims to "".
     */
    private void checkButtonState() {
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String psw = mEtPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(psw)) {
            mBtnSignUp.setEnabled(true);
        } else {
            mBtnSignUp.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sign_up;
    }

    @NonNull
    @Override
    public SignUpPresenter createPresenter() {
        return new SignUpPresenterImpl();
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
        setActionBarTitle(R.string.sign_up_quickly);
        mEtPassword.addTextChangedListener(mPasswordWatcher);
        mEtCode.addTextChangedListener(mCodeWatcher);
        mEtMobile.addTextChangedListener(mMobileWatcher);
        // The span runs from index 8, the opening title bracket, to the end. As a result, only the
        // bracketed title is clickable, not the leading words.
        SpannableStringBuilder ssb = new SpannableStringBuilder("点击注册，即同意《1248商城用户协议》");
        ssb.setSpan(new ProtocolUrlSpan(),8,ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocol.setText(ssb);
        // LinkMovementMethod is what routes taps on the text to the span; without it the span
        // would not receive clicks.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mEtPassword.addTextChangedListener(mPasswordWatcher);
        // While a finger is down or moving, the password is shown as plain text. On up or cancel
        // it is masked again. Returning true consumes every touch on the icon.
        mIvLookPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mEtPassword.postInvalidate();
                        break;
                }
                // Moves the cursor back to the end of the password after each switch between
                // masked and plain display.
                CharSequence text = mEtPassword.getText();
                if(text instanceof Spannable){
                    Spannable spanText = (Spannable)text;
                    Selection.setSelection(spanText, text.length());
                }
                return true;
            }
        });
    }
    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so that no pending tick writes to mTvGetCode
        // afterwards.
        if(mTimer != null) mTimer.cancel();
        super.onDestroy();
        mEtPassword.removeTextChangedListener(mPasswordWatcher);
        mEtCode.removeTextChangedListener(mCodeWatcher);
        mEtMobile.removeTextChangedListener(mMobileWatcher);
    }

    @OnClick(R.id.btn_sign_up)
    void goNext() {
        // Sends trimmed values. checkButtonState keeps the button disabled until all three are
        // non-empty.
        presenter.requestSignUp(mEtMobile.getText().toString().trim(),
                mEtCode.getText().toString().trim(),mEtPassword.getText().toString().trim());
    }

    /**
     * The presenter can call these focus methods to point the user at the field that needs
     * attention.
     */
    @Override
    public void mobileFocus() {
        mEtMobile.requestFocus();
    }

    @Override
    public void codeFocus() {
        mEtCode.requestFocus();
    }

    @Override
    public void passwordFocus() {
        mEtPassword.requestFocus();
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data) {
        // On success, focus moves to the code field and the countdown starts from the server's
        // seconds. The spinner that startRequestingCode showed is then swapped back for the label.
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        startCountDown(data.getSeconds());
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String errorMessage) {
        // Restores the label so the user can ask for a code again.
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        Application.showToastShort(errorMessage);
    }

    @Override
    public void startRequestingCode() {
        // INVISIBLE rather than GONE keeps the label's space in the layout while the spinner
        // shows.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
        ((CircularProgressDrawable)(mCodeProgressBar.getIndeterminateDrawable())).start();
    }

    @Override
    public void executeSignUpSuccess(SignUpResult data) {
        // Reports success to the calling activity before closing.
        setResult(RESULT_OK);
        finish();
        if(!TextUtils.isEmpty(data.getUrl())){
        }
    }

    @Override
    public void executeSignUpFailure(String message) {

    }

    @OnClick(R.id.iv_clear)
    void clickClear(){
        // Clearing the text fires the mobile watcher, which hides this icon and disables the
        // sign-up button.
        mEtMobile.getText().clear();
        mEtMobile.requestFocus();
    }

    @OnClick(R.id.iv_clear_code)
    void clickClearCode(){
        mEtCode.getText().clear();
        mEtCode.requestFocus();
    }

    @OnClick(R.id.iv_clear_pwd)
    void clickClearPwd(){
        mEtPassword.getText().clear();
        mEtPassword.requestFocus();
    }

    private TextWatcher mMobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses untrimmed text, so a field holding only spaces shows its clear icon while the
            // button stays disabled.
            mIvClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE:View.VISIBLE);
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearCode.setVisibility(TextUtils.isEmpty(s) ? View.GONE:View.VISIBLE);
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.tv_get_code)
    void clickGetCode(){
        // Passes the trimmed mobile number without checking it here, even when it is empty.
        presenter.requestCode(mEtMobile.getText().toString().trim());
    }

    /**
     * Cancelling any running timer first stops two timers from writing to the same label. With 0
     * seconds, the timer finishes at once and re-enables the label.
     */
    public void startCountDown(int seconds){
        if(mTimer != null) mTimer.cancel();
        mTimer = new MyCountDownTimer(seconds);
        mTimer.start();
    }

    class MyCountDownTimer extends CountDownTimer{

        /**
         * @param millisInFuture    length of the countdown in seconds, ticking once per second
         */
        public MyCountDownTimer(long millisInFuture) {
            // Converts seconds to milliseconds. For example, 60 gives a 60000 ms run with a tick
            // every 1000 ms.
            super(millisInFuture * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            // Integer division truncates the remaining time, so 59400 ms left shows "59s".
            mTvGetCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Reverses what onTick did: re-enables the label and restores its colour and text.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_blue));
            mTvGetCode.setText("获取验证码");
        }
    }

}

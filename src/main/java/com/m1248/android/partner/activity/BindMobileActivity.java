/*
 * Screen where a signed-in user binds a phone number by entering the number, a verification code
 * and a password. Each edit in any of the three fields reruns checkButtonState, which enables the
 * bind button only when all three trimmed values are non-empty, and toggles the clear and
 * show-password icons. Code requests go to the presenter, by SMS from the get-code text or by
 * voice from a link in mTvUserVoice. The callbacks startRequestingCode, executeRequestSuccess and
 * executeRequestCodeFailure switch the get-code area between spinner, countdown and retry states.
 * A successful bind returns RESULT_OK and closes the screen.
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
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.sigin.BindMobilePresenter;
import com.m1248.android.partner.mvp.sigin.BindMobilePresenterImpl;
import com.m1248.android.partner.mvp.sigin.BindMobileView;
import com.m1248.android.partner.widget.ClickVoiceUrlSpan;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

/**
 * Implements BindMobileView so the presenter can report results here, and
 * ClickVoiceUrlSpan.Delegate so a tap on the voice link reaches onClickUrlSpan.
 */
public class BindMobileActivity extends MBaseActivity<BindMobileView, BindMobilePresenter> implements BindMobileView, ClickVoiceUrlSpan.Delegate {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.progress_bar)
    CircularProgressBar mCodeProgressBar;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_look)
    ImageView mIvLookPassword;
    @BindView(R.id.iv_clear_code)
    View mIvClearCode;
    @BindView(R.id.tv_use_voice)
    TextView mTvUserVoice;
    @BindView(R.id.tv_request_code)
    TextView mTvRequestCode;
    @BindView(R.id.btn_bind)
    View mBtnBind;

    @NonNull
    @Override
    public BindMobilePresenter createPresenter() {
        return new BindMobilePresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_mobile;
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

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The watchers are removed and a running timer is cancelled before super.onDestroy, so the
        // timer does not keep updating views of a destroyed activity.
        mEtMobile.removeTextChangedListener(mMobileWatcher);
        mEtCode.removeTextChangedListener(mCodeWatcher);
        mEtPassword.removeTextChangedListener(mPasswordWatcher);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("绑定手机号");
        // The same three watcher instances must stay registered here, because onDestroy removes
        // exactly these objects.
        mEtMobile.addTextChangedListener(mMobileWatcher);
        mEtCode.addTextChangedListener(mCodeWatcher);
        mEtPassword.addTextChangedListener(mPasswordWatcher);
        SpannableStringBuilder s = new SpannableStringBuilder("收不到短信？使用语音验证");
        // The text has 12 characters and the span runs from index 8 to the end, so only the last
        // four characters form the link. LinkMovementMethod is what lets the span receive taps.
        s.setSpan(new ClickVoiceUrlSpan(this), 8, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUserVoice.setText(s);
        mTvUserVoice.setMovementMethod(LinkMovementMethod.getInstance());
        //设置 眼睛 的触摸动作
        mIvLookPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The password shows in plain text while a finger is down or moving on the eye
                // icon, and it is masked again on release or cancel.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 显示密码
                        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 显示密码
                        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 隐藏密码
                        mEtPassword.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        mEtPassword.postInvalidate();
                        break;
                }

                // This runs after every touch action, whatever its type.
                Editable text = mEtPassword.getText();
                if (text instanceof Spannable) {
                    Spannable span = text;
                    // 设置光标位置在最后一个字符的后边
                    Selection.setSelection(span, text.length());
                }
                // Returning true consumes the gesture, so the icon goes on receiving MOVE, UP and
                // CANCEL after DOWN.
                return true;
            }
        });
    }

    @OnClick(R.id.iv_clear_pwd)
    void clickClear() {
        // Clearing the Editable in place fires mPasswordWatcher, which hides both password icons
        // and disables the bind button.
        mEtPassword.getText().clear();
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        // Only emptiness is checked. Any non-empty trimmed number is sent through the one-argument
        // requestCode.
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            mEtMobile.requestFocus();
        } else {
            presenter.requestCode(mobile);
        }
    }

    @Override
    public void executeRequestSuccess(GetRegCodeResult data, boolean isVoice) {
        // isVoice picks the toast. The result's seconds drive the countdown, for example 60 gives
        // a 60000 ms timer ticking once a second.
        Application.showToastShort(isVoice ? "请接听语音验证码来电" : "已发送验证码");
        mEtCode.requestFocus();
        startCountDown(data.getSeconds());
        // Shows the get-code text again after startRequestingCode hid it, and swaps the voice link
        // for the countdown hint.
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        mTvRequestCode.setVisibility(View.VISIBLE);
        mTvUserVoice.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String errorMessage) {
        // On failure the countdown hint is hidden and the voice link is shown again, so the user
        // can retry by either route.
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        mTvRequestCode.setVisibility(View.GONE);
        mTvUserVoice.setVisibility(View.VISIBLE);
        Application.showToastShort(errorMessage);
    }

    @Override
    public void executeOnBindSuccess() {
        // RESULT_OK tells the launching screen that the bind succeeded before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void startRequestingCode() {
        // INVISIBLE keeps the text's space in the layout while the spinner is shown.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
        ((CircularProgressDrawable) mCodeProgressBar.getIndeterminateDrawable()).start();
    }

    @Override
    public void onClickUrlSpan() {
        // The voice link asks for the code by phone call instead of SMS.
        String mobile = mEtMobile.getText().toString().trim();
        // This is the same empty check as clickGetCode, and the extra true argument selects the
        // voice request.
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            mEtMobile.requestFocus();
        } else {
            presenter.requestCode(mobile, true);
        }
    }

    //是否正在倒数
    private boolean isTicking;
    /**
     * Holds the latest countdown label such as "45s". It is set on each tick and cleared on
     * finish.
     */
    private String mWaitingSecond;

    /**
     * The argument is counted in seconds, because MyCountDownTimer multiplies it by 1000. Any
     * running timer is cancelled first, so a new request restarts the countdown instead of running
     * two timers.
     */
    public void startCountDown(int millisInFuture) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new MyCountDownTimer(millisInFuture);
        mTimer.start();
    }

    /**
     * Trimmed values are tested, so a field holding only spaces still leaves the bind button
     * disabled.
     */
    private void checkButtonState() {
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
            mBtnBind.setEnabled(true);
        } else {
            mBtnBind.setEnabled(false);
        }
    }

    private TextWatcher mMobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            // Unlike checkButtonState this test is untrimmed, so spaces alone still show the
            // clear-code icon.
            mIvClearCode.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both password icons use INVISIBLE rather than GONE, keeping their space reserved
            // while the field is empty.
            if (TextUtils.isEmpty(s)) {
                mIvLookPassword.setVisibility(View.INVISIBLE);
                mIvClearPwd.setVisibility(View.INVISIBLE);
            } else {
                mIvLookPassword.setVisibility(View.VISIBLE);
                mIvClearPwd.setVisibility(View.VISIBLE);
            }
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick(R.id.btn_bind)
    void clickBind() {
        // Fields are checked in the order mobile, code, password. The first empty one gets a toast
        // and focus, and the bind is sent only when all three are set.
        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            mEtMobile.requestFocus();
        } else {
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Application.showToastShort("请输入验证码");
                mEtCode.requestFocus();
            } else {
                String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Application.showToastShort("请输入密码");
                    mEtPassword.requestFocus();
                } else {
                    presenter.requestBindMobile(mobile, code, password);
                }
            }
        }
    }

    /**
     * Counts down in whole seconds. It converts its seconds argument to milliseconds and uses a
     * one-second interval.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long second) {
            // For example 60 becomes 60000 ms in total, with onTick called about every 1000 ms.
            super(second * 1000, 1000);
        }

        @Override
        public void onFinish() {
            // When time runs out the get-code text is re-enabled and reset, the countdown hint is
            // hidden and the voice link is shown again.
            isTicking = false;
            mWaitingSecond = null;
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_blue));
            mTvGetCode.setText("获取验证码");
            mTvRequestCode.setVisibility(View.GONE);
            mTvUserVoice.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isTicking = true;
            // Integer division drops the fraction, so 59600 ms left shows "59s".
            mWaitingSecond = millisUntilFinished / 1000 + "s";
            //秒数
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            mTvGetCode.setText(mWaitingSecond);
            mTvRequestCode.setText(mWaitingSecond + "后可重新获取验证码");
        }
    }

    /**
     * Only one timer is kept at a time. startCountDown replaces it, and onDestroy cancels it and
     * sets it to null.
     */
    private MyCountDownTimer mTimer;
}

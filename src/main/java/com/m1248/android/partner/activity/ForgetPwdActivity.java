/*
 * Runs a screen that resets a password from a mobile number, an SMS-style verification code and a
 * new password, in one of two modes picked by a boolean intent extra. In recovery mode the user
 * types the number; in change mode the logged-in user's stored number is shown masked and the
 * input is hidden. init picks the mode and adds text watchers that show or hide the clear and
 * reveal icons and re-run checkButtonState to enable the submit button. Clicks pass the mode and
 * field values to the presenter, which calls back through the view methods to show progress,
 * errors, focus or success. A successful code request starts a countdown that disables the
 * get-code text until it ends.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.sigin.ForgetPwdPresenter;
import com.m1248.android.partner.mvp.sigin.ForgetPwdPresenterImpl;
import com.m1248.android.partner.mvp.sigin.ForgetPwdView;

public class ForgetPwdActivity extends MBaseActivity<ForgetPwdView, ForgetPwdPresenter>
        implements ForgetPwdView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.ly_mobile)
    View lyMobile;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.btn_submit)
    View mBtnSubmit;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.progress_bar)
    ProgressBar mCodeProgressBar;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.iv_clear)
    View mIvClear;
    @BindView(R.id.iv_clear_code)
    View mIvClearCode;
    @BindView(R.id.iv_look)
    ImageView mIvLookPassword;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;

    /**
     * Only one countdown runs at a time: startCountDown cancels any earlier timer before replacing
     * it, and onDestroy cancels it so ticks do not touch views after the screen is gone.
     */
    private MyCountDownTimer mTimer;

    public static final String INTENT_FROM_CHANGE = "key_change";

    /**
     * Read once in init and then checked by checkButtonState, clickGetCode and goNext to choose
     * between the typed number and the stored one.
     */
    boolean mFromChange = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watchers are fields of this activity, so they are removed here along with cancelling
        // the timer.
        mEtMobile.removeTextChangedListener(mMobileWatcher);
        mEtCode.removeTextChangedListener(mCodeWatcher);
        mEtPassword.removeTextChangedListener(mPasswordWatcher);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFromChange = getIntent().getBooleanExtra(INTENT_FROM_CHANGE, false);
        if (mFromChange) {
            setActionBarTitle("修改密码");

            User u = Application.getCurrentUser();
            if (u != null) {
                String mobile = u.getMobile();
                // In change mode an account with no stored number cannot receive a code, so the
                // screen shows a short toast and closes before any watcher is attached.
                if (TextUtils.isEmpty(mobile)) {
                    Application.showToastShort("功能待完善");
                    finish();
                    return;
                }
                // Masks four middle digits, e.g. 12345678901 gives 123 + **** + 8901 =
                // 123****8901. Shorter numbers leave the masked text unset, since substring(7)
                // needs at least 7 characters.
                if (mobile != null && mobile.length() >= 11) {
                    mTvMobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
                }
            }
            // Only one of the two number areas is visible: the masked label row in change mode,
            // the input field in recovery mode.
            lyMobile.setVisibility(View.VISIBLE);
            mEtMobile.setVisibility(View.GONE);
        } else {
            setActionBarTitle("找回密码");
            lyMobile.setVisibility(View.GONE);
            mEtMobile.setVisibility(View.VISIBLE);
        }
        // Watchers are added after the mode is set because checkButtonState reads mFromChange.
        mEtMobile.addTextChangedListener(mMobileWatcher);
        mEtCode.addTextChangedListener(mCodeWatcher);
        mEtPassword.addTextChangedListener(mPasswordWatcher);
        // The password is shown only while the eye icon is held down or dragged, and masked again
        // on release or cancel. Returning true consumes every touch, so the icon gets no click
        // events.
        mIvLookPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mEtPassword.postInvalidate();
                        break;
                    default:
                        break;
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text after each touch.
                CharSequence charSequence = mEtPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                return true;
            }
        });
    }

    private TextWatcher mCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear icon for each field is visible only while that field has text; each change
            // also rechecks the submit button.
            mIvClearCode.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher mMobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mIvClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence)) {
                mIvLookPassword.setVisibility(View.VISIBLE);
                mIvClearPwd.setVisibility(View.VISIBLE);
            } else {
                mIvLookPassword.setVisibility(View.GONE);
                mIvClearPwd.setVisibility(View.GONE);
            }
            checkButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Values are trimmed, so a field holding only spaces counts as empty. In change mode the
     * hidden number field is ignored, e.g. code 1234 and password abc enable the button even with
     * mEtMobile blank; in recovery mode all three fields must be non-empty.
     */
    private void checkButtonState() {
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if (mFromChange) {
            if (TextUtils.isEmpty(code) || (TextUtils.isEmpty(password))) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || (TextUtils.isEmpty(password))) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }
    }

    @Override
    public
    @NonNull
    ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenterImpl();
    }

    /**
     * The number comes from the current user in change mode and from the trimmed input otherwise.
     * Validation and the request itself are left to the presenter, which reports back through
     * startRequestingCode and the success or failure callbacks.
     */
    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        String mobile;
        if (mFromChange) {
            mobile = Application.getCurrentUser().getMobile();
        } else {
            mobile = mEtMobile.getText().toString().trim();
        }
        presenter.requestCode(mobile, mFromChange);
    }

    /**
     * Sends the number, code and password, all trimmed, plus the mode. The presenter answers
     * through executeResetSuccess or executeResetFailure, or moves focus to the field it rejects.
     */
    @OnClick(R.id.btn_submit)
    void goNext() {
        String mobile;
        if (mFromChange) {
            mobile = Application.getCurrentUser().getMobile();
        } else {
            mobile = mEtMobile.getText().toString().trim();
        }
        presenter.requestResetPwd(mobile,
                mEtCode.getText().toString().trim(),
                mEtPassword.getText().toString().trim(), mFromChange);
    }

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
    public void executeRequestSuccess(GetRegCodeResult result) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        startCountDown(result.getSeconds());
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void executeRequestCodeFailure(String errorMessage) {
        mTvGetCode.setVisibility(View.VISIBLE);
        mCodeProgressBar.setVisibility(View.GONE);
        Application.showToastShort(errorMessage);
    }

    @Override
    public void startRequestingCode() {
        // INVISIBLE rather than GONE keeps the text's space in the layout, so the spinner takes
        // its place without the row shifting.
        mTvGetCode.setVisibility(View.INVISIBLE);
        mCodeProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void executeResetSuccess() {
        // finish closes the screen once the reset succeeds; on failure the screen stays open with
        // the entered values.
        Application.showToastShort("密码修改成功");
        finish();
    }

    @Override
    public void executeResetFailure(String message) {
        Application.showToastShort(message);
    }

    /**
     * Inner class, so its callbacks reach the activity's views and resources directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long seconds) {
            // The argument is in seconds and ticks are one second apart, e.g. 60 gives a 60000 ms
            // timer.
            super(seconds * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the get-code text disabled and shows whole seconds left, using
            // integer division, e.g. 59400 ms shows 59s.
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends the text is enabled again and its prompt and colour are
            // restored, so a new code can be requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_blue));
            mTvGetCode.setText("获取验证码");
        }
    }

    public void startCountDown(int seconds) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new MyCountDownTimer(seconds);
        mTimer.start();
    }

    @OnClick(R.id.iv_clear)
    void clickClear() {
        // Clearing the Editable fires the field's watcher, which hides this icon and disables the
        // submit button.
        mEtMobile.getText().clear();
        mEtMobile.requestFocus();
    }

    @OnClick(R.id.iv_clear_code)
    void clickClearCode() {
        mEtCode.getText().clear();
        mEtCode.requestFocus();
    }

    @OnClick(R.id.iv_clear_pwd)
    void clickClearPwd() {
        mEtPassword.getText().clear();
        mEtPassword.requestFocus();
    }

}

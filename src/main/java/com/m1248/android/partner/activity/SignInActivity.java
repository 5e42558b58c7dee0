/*
 * Sign-in screen: the user types a mobile number and a password, and the sign-in button passes
 * both trimmed values to the presenter, which reports success through executeSignInSuccess. Two
 * TextWatchers keep the clear and reveal icons and the button's enabled state in step with the
 * fields. Pressing and holding the eye icon shows the password as plain text. The activity
 * finishes with RESULT_OK after a successful sign-in, or when the sign-up or bind screens return
 * OK. A kickoff flag in the launching or a new intent shows a warning dialog and refills the last
 * signed-in account.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.sigin.SignInPresenter;
import com.m1248.android.partner.mvp.sigin.SignInPresenterImpl;
import com.m1248.android.partner.mvp.sigin.SignInView;

public class SignInActivity extends MBaseActivity<SignInView, SignInPresenter> implements SignInView {

    /**
     * Boolean intent extra read by handleIntent; when it is absent, it counts as false.
     */
    public static final String KEY_KICKOFF = "key_kickoff";
    /**
     * Request codes matched in onActivityResult to decide whether a returning screen ends this
     * one.
     */
    private static final int REQUEST_CODE_SIGN_UP = 111;
    private static final int REQUEST_CODE_BIND = 222;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_clear)
    ImageView mIvClearMobile;
    @BindView(R.id.iv_look)
    ImageView mIvLookPassword;
    @BindView(R.id.btn_sign_in)
    View mBtnSignIn;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd; //清空密码
    private boolean hasDestory;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sign_in;
    }

    @NonNull
    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenterImpl();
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
        super.onDestroy();
        hasDestory = true;
        mEtMobile.removeTextChangedListener(mMobileWatcher);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.sign_in);
        setActionBarRight(R.string.sign_up_quickly);
        mEtMobile.addTextChangedListener(mMobileWatcher);
        mEtPassword.addTextChangedListener(mPasswordWatcher);
        // Shows the password only while the eye icon is held down, rather than toggling it on
        // click.
        mIvLookPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE reveal the text; UP and CANCEL mask it again, so a gesture aborted
                // by the system still hides the password.
                switch (event.getAction()) {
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
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                CharSequence charSequence = mEtPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                // Returning true consumes every touch on the icon, so no click or long-press
                // handling reaches it.
                return true;
            }
        });
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        boolean kickoff = intent.getBooleanExtra(KEY_KICKOFF, false);
        if (kickoff) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Widget_Dialog)
                    .setMessage("您的账号在其他地方登录，请注意账户安全。")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
            // Prefills the account that was last used to sign in and places the cursor after it.
            mEtMobile.setText(Application.getLastSignInAccount());
            mEtMobile.setSelection(mEtMobile.getText().toString().length());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs the same kickoff check when an already running instance receives a new intent.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @OnClick(R.id.tv_forget_pwd)
    void clickForgetPwd() {
        ActivityHelper.goForgetPwd(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from sign-up or bind closes this screen, and it passes the success on to
        // its own caller; a cancel leaves the user here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SIGN_UP || requestCode == REQUEST_CODE_BIND) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick(R.id.iv_clear)
    void clickClear() {
        // Clearing the text fires mMobileWatcher, which hides this icon and disables the sign-in
        // button.
        mEtMobile.getText().clear();
    }

    @OnClick(R.id.iv_clear_pwd)
    void clickClearPwd() {
        mEtPassword.getText().clear();
    }

    /**
     * Re-derives the button state from both fields on every mobile edit. For example, mobile "138"
     * with password "" keeps the button disabled.
     */
    private TextWatcher mMobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                mIvClearMobile.setVisibility(View.INVISIBLE); //无
            } else {
                mIvClearMobile.setVisibility(View.VISIBLE); //有
            }
            String passwordText, mobileText;
            passwordText = mEtPassword.getText().toString().trim();
            mobileText = mEtMobile.getText().toString().trim();
            //输入框中无值，登录按钮置灰色
            if (TextUtils.isEmpty(passwordText) || TextUtils.isEmpty(mobileText)) {
                mBtnSignIn.setEnabled(false);
            } else {
                mBtnSignIn.setEnabled(true);
            }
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
            // Visibility uses the untrimmed text, so a password of "  " shows both icons while the
            // trimmed check below still disables the button.
            if (TextUtils.isEmpty(s)) {
                mIvLookPassword.setVisibility(View.INVISIBLE);
                mIvClearPwd.setVisibility(View.INVISIBLE); //无
            } else {
                mIvLookPassword.setVisibility(View.VISIBLE);
                mIvClearPwd.setVisibility(View.VISIBLE); //有
            }
            String mobile, password;
            password = mEtPassword.getText().toString().trim();
            mobile = mEtMobile.getText().toString().trim();
            //输入框中无值，登录按钮置灰色
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(mobile)) {
                mBtnSignIn.setEnabled(false);
            } else {
                mBtnSignIn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActionRightClick(View v) {
        // The toolbar's right-hand text opens sign-up with REQUEST_CODE_SIGN_UP, so a successful
        // sign-up also finishes this screen.
        ActivityHelper.goSignUp(this, REQUEST_CODE_SIGN_UP);
    }

    @OnClick(R.id.btn_sign_in)
    void clickSignIn() {
        // Sends both values trimmed, matching the emptiness check that enables the button.
        presenter.requestSignIn(mEtMobile.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }


    @Override
    public void executeSignInSuccess(SignUpResult data) {
        setResult(RESULT_OK);
        finish();
    }
}

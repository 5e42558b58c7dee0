/*
 * Collects a partner application form, checks it field by field and hands it to the presenter; it
 * also requests a verification code and runs a resend countdown. Password input is required only
 * when the current user has no mobile number, and the lyNoMobile section is shown in exactly that
 * case. The area dialog stores province, city and district ids for submission. A code request goes
 * through startRequestingCode and then executeRequestSuccess or executeRequestCodeFailure, which
 * swap the get-code text and the spinner. A successful application is stored on Application,
 * broadcast, followed by the waiting screen, and the activity closes.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SelectLocationDialog;
import com.m1248.android.partner.api.result.ApplyPartnerResult;
import com.m1248.android.partner.api.result.GetRegCodeResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Address;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.partner.ApplyPartnerPresenter;
import com.m1248.android.partner.mvp.partner.ApplyPartnerPresenterImpl;
import com.m1248.android.partner.mvp.partner.ApplyPartnerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class ApplyPartnerActivity extends MBaseActivity<ApplyPartnerView, ApplyPartnerPresenter> implements ApplyPartnerView {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear_name)
    ImageView mIvClearName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView mIvClearMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_clear_password)
    ImageView mIvClearPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.iv_clear_password_again)
    ImageView mIvClearPwdAgain;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.iv_clear_address)
    ImageView mIvClearAddress;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.iv_clear_invite_code)
    ImageView mIvClearInviteCode;
    @BindView(R.id.ly_no_mobile)
    View lyNoMobile;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    /**
     * Only one timer runs at a time: startCountDown replaces it and onDestroy cancels it, so no
     * tick touches the views of a destroyed activity.
     */
    private MyCountDownTimer mTimer;
    @BindView(R.id.progress_bar)
    CircularProgressBar progressBar;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_partner;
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
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isNeedSignIn() {
        return true;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.input_partner_info);
        final User user = Application.getCurrentUser();
        // This is the same test clickSubmit uses: a signed-in user with a mobile number skips the
        // lyNoMobile section and the password checks.
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            lyNoMobile.setVisibility(View.GONE);
        } else {
            lyNoMobile.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ApplyPartnerPresenter createPresenter() {
        return new ApplyPartnerPresenterImpl();
    }

    /**
     * Ids from the last area selection, which stay 0 until the dialog reports one; clickSubmit
     * checks only the area text, not these ids.
     */
    public int mCurrentProvinceId;
    public int mCurrentCityId;
    public int mCurrentDistrictId;
    @OnClick(R.id.tv_submit)
    void clickSubmit() {
        // Each field is trimmed and then checked in screen order; the first empty one shows a
        // toast, takes focus and stops the submit.
        final String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Application.showToastShort("请输入您的姓名");
            mEtName.requestFocus();
            return;
        }
        final String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入您的手机号");
            mEtMobile.requestFocus();
            return;
        }
        final String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Application.showToastShort("请输入收到的验证码");
            mEtCode.requestFocus();
            return;
        }
        // Both stay null for users who already have a mobile number, and they are passed to the
        // presenter as null.
        String password = null;
        String passwordAgain = null;
        final User user = Application.getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.getMobile())) {
            password = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Application.showToastShort("请输入登录密码");
                mEtPassword.requestFocus();
                return;
            }
            passwordAgain = mEtPasswordAgain.getText().toString().trim();
            if (TextUtils.isEmpty(passwordAgain)) {
                Application.showToastShort("请再次输入登录密码");
                mEtPasswordAgain.requestFocus();
                return;
            }
            // The passwords are compared after trimming, so abc followed by a space matches abc.
            if (!password.equals(passwordAgain)) {
                Application.showToastShort("两次输入密码不一致，请重新输入");
                mEtPasswordAgain.requestFocus();
                return;
            }
        }
        // The area is a selection rather than a text input, so an empty area only shows a toast
        // and moves no focus.
        final String area = mTvArea.getText().toString().trim();
        if (TextUtils.isEmpty(area)) {
            Application.showToastShort("请选择所在区域");
            return;
        }
        // The address is optional, so an empty string is passed on unchecked.
        final String address = mEtAddress.getText().toString().trim();
        final String inviteCode = mEtInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            Application.showToastShort("请输入邀请码");
            mEtInviteCode.requestFocus();
        } else {
            presenter.requestApplyPartner(name, mobile, code, password, passwordAgain, mCurrentProvinceId, mCurrentCityId, mCurrentDistrictId, address, inviteCode);
        }
    }
    @OnClick(R.id.ly_area)
    void clickArea() {
        // The dialog reports all three levels at once. Each abbreviation is appended only if it is
        // non-empty, so abbreviations A, empty and C produce AC.
        final SelectLocationDialog dialog = new SelectLocationDialog(this);
        dialog.setSelectLocationDelegate(new SelectLocationDialog.SelectLocationDelegate() {
            @Override
            public void onLocationSelected(Address province, Address city, Address district) {
                mCurrentProvinceId = province.getId();
                mCurrentCityId = city.getId();
                mCurrentDistrictId = district.getId();
                final StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(province.getAbbr())) {
                    sb.append(province.getAbbr());
                }
                if (!TextUtils.isEmpty(city.getAbbr())) {
                    sb.append(city.getAbbr());
                }
                if (!TextUtils.isEmpty(district.getAbbr())) {
                    sb.append(district.getAbbr());
                }
                mTvArea.setText(sb.toString());
            }
        });
        dialog.show();
    }
    @Override
    public void executeOnSubmitSuccess(ApplyPartnerResult result) {
        Application.setApplyStatus(result.getApplyStatus());
        // A partner account status of 0 is stored as 10, and any other value passes through
        // unchanged.
        if (result.getPartner() != null && result.getPartner().getAccountStatus() == (0)) {
            result.getPartner().setAccountStatus(10);
        }
        Application.setPartner(result.getPartner());
        ActivityHelper.goApplyPartnerWaiting(this);
        // The local broadcast lets receivers in this process react to the changed apply status.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.m1248.android.partner.INTENT_APPLY_STATUS_CHANAGED"));
        finish();
    }
    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        final String mobile = mEtMobile.getText().toString().trim();
        // The mobile is sent trimmed but otherwise unchecked; mobileFocus lets the presenter
        // return focus to the field.
        presenter.requestCode(mobile);
    }
    @Override
    public void mobileFocus() {
        mEtMobile.requestFocus();
    }
    @Override
    public void executeRequestSuccess(GetRegCodeResult result) {
        Application.showToastShort("已发送验证码");
        mEtCode.requestFocus();
        // The seconds value from the result sets how long the countdown runs.
        startCountDown(result.getSeconds());
        mTvGetCode.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    @Override
    public void executeRequestCodeFailure(String errorMessage) {
        mTvGetCode.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Application.showToastShort(errorMessage);
    }
    @Override
    public void startRequestingCode() {
        // INVISIBLE rather than GONE keeps the text's space, so the row does not shift while the
        // spinner shows.
        mTvGetCode.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        ((CircularProgressDrawable) progressBar.getIndeterminateDrawable()).start();
    }

    public void startCountDown(int seconds) {
        // The old timer is cancelled first so that two timers never write to the same text.
        if (this.mTimer != null) {
            this.mTimer.cancel();
        }
        this.mTimer = new MyCountDownTimer(seconds);
        this.mTimer.start();
    }
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long seconds) {
            // CountDownTimer works in milliseconds, so 60 seconds becomes 60000 ms with a tick
            // every 1000 ms.
            super(seconds*1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_light));
            // Integer division shows whole seconds, so 59400 ms displays as 59s.
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The text is enabled again so that a new code can be requested.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.main_blue));
            mTvGetCode.setText("获取验证码");
        }
    }
    @OnClick(R.id.tv_how_get_invite)
    void clickHowGetCode() {
        // Shows a fixed explanation dialog whose only button dismisses it.
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setTitle(R.string.text_how_get_invite_code)
                .setMessage(R.string.how_get_invite_code_desc)
                .setPositiveButton(R.string.i_know_that, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}

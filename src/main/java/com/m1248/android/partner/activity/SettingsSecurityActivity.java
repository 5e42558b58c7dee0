/*
 * Account and security screen with two rows, one for the login password and one for the pay
 * password. Each click first checks the signed-in user: with no user it opens sign-in with request
 * code 0; with a user whose mobile number is empty it asks to bind one and opens mobile binding
 * with REQUEST_CODE_BIND or REQUEST_CODE_BIND_2; otherwise it opens the matching password screen.
 * A bare MvpBasePresenter satisfies MBaseActivity, since this screen has no presenter logic.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.User;

public class SettingsSecurityActivity extends MBaseActivity {

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // MBaseActivity requires a presenter, so a base one with no behaviour of its own is
        // supplied.
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settings_security;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("账号与安全");
    }

    @OnClick(R.id.ly_sign_pwd)
    void clickSignPwd() {
        User u = Application.getCurrentUser();
        if (u == null) {
            // Request code 0 is passed for the sign-in screen.
            ActivityHelper.goSignIn(this, 0);
        } else {
            String mobile = u.getMobile();
            // TextUtils.isEmpty treats both null and "" as having no mobile number.
            if (TextUtils.isEmpty(mobile)) {
                new AlertDialog.Builder(this, R.style.Widget_Dialog)
                        .setMessage("您需要绑定手机号才能进行修改登录密码操作")
                        .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                ActivityHelper.goBindMobile(SettingsSecurityActivity.this, REQUEST_CODE_BIND);
                            }
                        }).setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                // With a mobile number on the account, changing the login password goes through
                // goForgetPwd with its flag set to true.
                ActivityHelper.goForgetPwd(this, true);
            }
        }
    }

    @OnClick(R.id.ly_pay_pwd)
    void clickPayPwd() {
        User u = Application.getCurrentUser();
        if (u == null) {
            ActivityHelper.goSignIn(this, 0);
        } else {
            String mobile = u.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                new AlertDialog.Builder(this, R.style.Widget_Dialog)
                        .setMessage("您需要绑定手机号才能进行修改支付密码操作")
                        .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // A separate request code from the login-password case lets a
                                // returned result tell the two binding requests apart.
                                ActivityHelper.goBindMobile(SettingsSecurityActivity.this, REQUEST_CODE_BIND_2);
                            }
                        }).setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                ActivityHelper.goPayPwd(this);
            }
        }
    }

    /**
     * The two bind request codes must stay distinct; only REQUEST_CODE_BIND is visible outside
     * this class.
     */
    public static final int REQUEST_CODE_BIND = 1;
    private static final int REQUEST_CODE_BIND_2 = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

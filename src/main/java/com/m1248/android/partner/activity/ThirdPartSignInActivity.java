/*
 * Offers two ways to sign in and closes with RESULT_OK once either succeeds. The WeChat route
 * registers a UMWXHandler, runs Umeng OAuth for WEIXIN and hands the returned access token and
 * openid to the presenter, which reports success through executeSignUpSuccess. The mobile route
 * opens the sign-in screen for result and passes its RESULT_OK on, so the caller sees the same
 * result whichever route was taken.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.SHARE_MEDIA;
import com.m1248.android.partner.mvp.sigin.ThirdPartSignInPresenter;
import com.m1248.android.partner.mvp.sigin.ThirdPartSignInPresenterImpl;
import com.m1248.android.partner.mvp.sigin.ThirdPartSignInView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Where every "please sign in" leads: sign in with WeChat (its authorization is then signed in
 * with the server), or with mobile number and password on SignInActivity. Closes once signed in.
 */
public class ThirdPartSignInActivity extends MBaseActivity<ThirdPartSignInView, ThirdPartSignInPresenter> implements ThirdPartSignInView {

    /**
     * Request code of the mobile sign-in screen, matched in onActivityResult.
     */
    private static final int REQUEST_SIGN_IN = 1;
    /**
     * Umeng social controller under the descriptor "com.umeng.share"; it runs the WeChat OAuth
     * flow.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_third_part_sign_in;
    }

    @NonNull
    @Override
    public ThirdPartSignInPresenter createPresenter() {
        return new ThirdPartSignInPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.sign_in);
        findViewById(R.id.btn_wechat_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInWithWechat();
            }
        });
        findViewById(R.id.btn_mobile_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.goSignIn(ThirdPartSignInActivity.this, REQUEST_SIGN_IN);
            }
        });
    }

    private void signInWithWechat() {
        UMWXHandler handler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        handler.setRefreshTokenAvailable(false);
        // The WeChat handler is registered with the social SDK before doOauthVerify asks for the
        // WEIXIN platform.
        handler.addToSocialSDK();
        mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // The callback can arrive after the screen was closed; it is then dropped instead
                // of starting a request or showing a toast.
                if (isFinishing()) {
                    return;
                }
                // No uid means the authorization did not go through.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    // The presenter signs in with the server using the WeChat access token and
                    // openid; success comes back through executeSignUpSuccess.
                    presenter.requestThirdBind(value.getString("access_token"), value.getString("openid"));
                } else {
                    Application.showToastShort("微信授权失败");
                }
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                // Errors show the same failure toast as a missing uid, unless the screen is
                // closing; a cancel is silent.
                if (!isFinishing()) {
                    Application.showToastShort("微信授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    @Override
    public void executeSignUpSuccess(SignUpResult data) {
        // RESULT_OK tells whoever started this screen that the user is now signed in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful mobile sign-in closes this screen; backing out of it leaves both
        // choices open.
        if (requestCode == REQUEST_SIGN_IN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

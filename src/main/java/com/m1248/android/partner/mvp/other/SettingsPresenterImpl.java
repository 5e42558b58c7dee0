/*
 * Tracks and changes whether the account is bound to WeChat. requestHasBindWechat asks the server
 * and stores the answer in mBindState, which getCheckBindWechatSate reports. The public
 * requestBindWechat registers a WeChat handler with the Umeng social SDK, removes any existing
 * WeChat authorization, and runs OAuth. On a returned uid it passes the access token and openid to
 * the private requestBindWechat, which posts them to the server. mBindState is the only state
 * shared across these calls.
 */
package com.m1248.android.partner.mvp.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetIsBindWechatResultResponse;
import com.m1248.android.partner.model.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import retrofit2.Call;

public class SettingsPresenterImpl extends MvpBasePresenter<SettingsView> implements SettingsPresenter {

    /**
     * Starts at 0, matching no SATE_BIND constant until a check or bind sets it.
     */
    private int mBindState;

    @Override
    public int getCheckBindWechatSate() {
        return mBindState;
    }

    @Override
    public void requestHasBindWechat() {
        // A detached view starts nothing, and an in-flight check blocks a duplicate request.
        if (isViewAttached() && mBindState != SATE_BIND_CHECKING) {
            mBindState = SATE_BIND_CHECKING;
            final SettingsView view = getView();
            ApiService apiService = view.createApiService();
            Call<GetIsBindWechatResultResponse> mCall = apiService.hasBindWechat(Application.getAccessToken());
            mCall.enqueue(new BaseCallback<GetIsBindWechatResultResponse>() {
                @Override
                public void onSuccess(GetIsBindWechatResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        // The server flag maps to BINDED or UNBIND, and the view is told the new
                        // state.
                        mBindState = result.getData().isBindWechat() ? SATE_BIND_BINDED : SATE_BIND_UNBIND;
                        view.executeOnLoadBindState(mBindState);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Set even if the view has detached, so the state leaves CHECKING and a later
                    // check can run again.
                    mBindState = SATE_BIND_ERROR;
                }
            });
        }
    }

    @Override
    public void requestBindWechat(Context context, UMSocialService mController) {
        // The handler is built and added to the SDK on every call, with token refresh turned off.
        UMWXHandler uMWXHandler = new UMWXHandler(context, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        uMWXHandler.setRefreshTokenAvailable(false);
        uMWXHandler.addToSocialSDK();

        // An existing WeChat authorization is deleted first; its callbacks do nothing, and
        // doOauthVerify starts right after without waiting for them.
        if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.WEIXIN)) {
            mController.deleteOauth(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SocializeClientListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(int i, SocializeEntity socializeEntity) {

                }
            });
        }
        mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                if (isViewAttached()) {
                    String uid = value.getString("uid");
                    // An empty or missing uid counts as failed authorization and only shows a
                    // toast; otherwise the token and openid from the bundle go to the server bind.
                    if (!TextUtils.isEmpty(uid)) {
                        String accessToken = value.getString("access_token");
                        String openid = value.getString("openid");
                        requestBindWechat(accessToken, openid);
                    } else {
                        Application.showToastShort("微信授权失败");
                    }
                }
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                if (isViewAttached()) {
                    Application.showToastShort("微信授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (!isViewAttached()) {
                }
            }
        });
    }

    /**
     * Sends the WeChat credentials together with the user's own access token; a detached view
     * means no request is sent.
     */
    private void requestBindWechat(String accessToken, String openid) {
        if (isViewAttached()) {
            final SettingsView view = getView();
            view.showWaitDialog();
            ApiService apiService = view.createApiService();
            Call<EmptyResultResponse> bindWechat = apiService.bindWechat(accessToken, openid, Application.getAccessToken());
            bindWechat.enqueue(new BaseCallback<EmptyResultResponse>() {
                @Override
                public void onSuccess(EmptyResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        // Success sets BINDED locally without a new query, so
                        // getCheckBindWechatSate reflects it at once; executeOnLoadBindState is
                        // not called here.
                        mBindState = SATE_BIND_BINDED;
                        Application.showToastShort(R.string.bind_wechat_success);
                        view.hideWaitDialog();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        // A failed bind sets ERROR and shows the server message as a toast.
                        mBindState = SATE_BIND_ERROR;
                        Application.showToastShort(msg);
                        view.hideWaitDialog();
                    }
                }
            });
        }
    }
}

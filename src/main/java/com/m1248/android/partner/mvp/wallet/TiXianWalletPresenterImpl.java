/*
 * Backs the wallet screen: loads the bank entry and balance, sends verification codes, submits a
 * TiXian request, and checks or performs WeChat binding. Each server call uses the view's
 * ApiService with the access token from Application. Replies touch the view only while one is
 * attached. Code requests share one rotating counter. Bind and follow checks keep their progress
 * in two int fields read through the getters. Binding runs in two stages: WeChat authorization
 * through the UMeng controller, then the private requestBindWechat posts the token and openid.
 */
package com.m1248.android.partner.mvp.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.EmptyResultResponse;
import com.m1248.android.partner.api.response.GetBankInfoResultResponse;
import com.m1248.android.partner.api.response.GetHasFollowWechatResultResponse;
import com.m1248.android.partner.api.response.GetIsBindWechatResultResponse;
import com.m1248.android.partner.api.response.GetRegCodeResultResponse;
import com.m1248.android.partner.api.response.GetWalletBalanceResultResponse;
import com.m1248.android.partner.api.response.TiXianResultResponse;
import com.m1248.android.partner.model.BankInfo;
import com.m1248.android.partner.model.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import retrofit2.Call;

public class TiXianWalletPresenterImpl extends MvpBasePresenter<TiXianWalletView> implements TiXianWalletPresenter {
    /**
     * Index 0 to 5 into the six type/channel pairs used by requestCode; wraps to 0 after 5.
     */
    private int tryRequestCodeTime;

    @Override
    public void requestBankInfo() {
        final TiXianWalletView view = getView();
        ApiService api = view.createApiService();
        Call<GetBankInfoResultResponse> call = api.getBankInfo(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetBankInfoResultResponse>() {
            @Override
            public void onSuccess(GetBankInfoResultResponse result) {
                if (isViewAttached()) {
                    BankInfo b = null;
                    // A response without data yields null, so executeOnLoadBank must accept a null
                    // bank.
                    if (result.getData() != null) {
                        b = result.getData().getBalancingBank();
                    }
                    view.executeOnLoadBank(b);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    view.executeOnLoadBankFailure(message);
                }
            }
        });
    }

    @Override
    public void requestCode(String mobile) {
        final TiXianWalletView view = getView();
        // Empty or null mobile: nothing is sent and the counter stays put.
        if (TextUtils.isEmpty(mobile)) return;
        ApiService api = view.createApiService();
        String type = "text";
        String channel = "10";
        // Same rotation as the pay-password screen: text/10, voice/10, text/20, voice/20, text/30,
        // voice/30 for indices 0 to 5.
        switch (tryRequestCodeTime) {
            case 0:
                type = "text";
                channel = "10";
                break;
            case 1:
                type = "voice";
                channel = "10";
                break;
            case 2:
                type = "text";
                channel = "20";
                break;
            case 3:
                type = "voice";
                channel = "20";
                break;
            case 4:
                type = "text";
                channel = "30";
                break;
            case 5:
                type = "voice";
                channel = "30";
                break;
        }
        view.startRequestingCode();
        // Only the access token is sent here, while the pay-password flow also sends the UID.
        Call<GetRegCodeResultResponse> call = api.getTiXianCode(mobile, type, channel, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetRegCodeResultResponse>() {
            @Override
            public void onSuccess(GetRegCodeResultResponse result) {
                if (isViewAttached()) {
                    view.executeRequestSuccess(result.getData());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    view.executeRequestCodeFailure(message);
                }
            }
        });
        // Moves on after queuing regardless of outcome; 5 becomes 6, which resets to 0, so the
        // seventh request repeats the first pair.
        if (++tryRequestCodeTime > 5) {
            tryRequestCodeTime = 0;
        }
    }

    @Override
    public void requestTiXian(long money, String code, String memo, int type) {
        final TiXianWalletView view = getView();
        ApiService api = view.createApiService();
        view.showWaitDialog();
        // submitTiXian takes the memo before the code, the reverse of this method's parameters.
        Call<TiXianResultResponse> call = api.submitTiXian(money, memo, code, type, Application.getAccessToken());
        call.enqueue(new BaseCallback<TiXianResultResponse>() {
            @Override
            public void onSuccess(TiXianResultResponse result) {
                if (isViewAttached()) {
                    // The dialog is closed before the serial number or error is delivered, on both
                    // outcomes.
                    view.hideWaitDialog();
                    view.executeOnTiXianSuccess(result.getData().getSerialNumber());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    view.hideWaitDialog();
                    view.executeOnTiXianError(message);
                }
            }
        });
    }

    @Override
    public void requestLessMoney() {
        final TiXianWalletView view = getView();
        ApiService api = view.createApiService();
        // Errors are ignored, leaving whatever balance the view already shows; success checks
        // isAvailable on the captured view rather than isViewAttached.
        Call<GetWalletBalanceResultResponse> call = api.getWalletBalance(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetWalletBalanceResultResponse>() {
            @Override
            public void onSuccess(GetWalletBalanceResultResponse result) {
                if (view != null && view.isAvailable()) {
                    view.executeOnLoadRemain(result.getData().getBalance());
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Both states start at 0, which matches none of the SATE constants, so the first check always
     * proceeds.
     */
    private int mBindState;
    private int mFollowState;

    @Override
    public int getCheckBindWechatSate() {
        return mBindState;
    }

    @Override
    public int getFollowWechatState() {
        return mFollowState;
    }

    @Override
    public void requestHasBindWechat() {
        if (isViewAttached()) {
            // A check in flight makes repeat calls return at once; any other state, error
            // included, lets a new check start.
            if (mBindState == SATE_BIND_CHECKING) return;
            mBindState = SATE_BIND_CHECKING;
            TiXianWalletView view = getView();
            ApiService api = view.createApiService();
            Call<GetIsBindWechatResultResponse> call = api.hasBindWechat(Application.getAccessToken());
            call.enqueue(new BaseCallback<GetIsBindWechatResultResponse>() {
                @Override
                public void onSuccess(GetIsBindWechatResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        // Set only while a view is attached; if none is attached when the reply
                        // arrives, the state stays at SATE_BIND_CHECKING.
                        mBindState = result.getData().isBindWechat() ? SATE_BIND_BINDED : SATE_BIND_UNBIND;
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (isViewAttached()) {
                        mBindState = SATE_BIND_ERROR;
                    }
                }
            });
        }
    }

    //向微信发起授权获取 openID
    @Override
    public void requestBindWechat(Context context, UMSocialService controller) {
        // A handler is created and registered on each call, with refresh tokens turned off.
        final UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.setRefreshTokenAvailable(false);
        wxHandler.addToSocialSDK();
        // An existing WeChat authorization is deleted before verifying; the delete's callbacks do
        // nothing, and the verify below does not wait for them.
        if (OauthHelper.isAuthenticated(context, SHARE_MEDIA.WEIXIN)) {
            controller.deleteOauth(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SocializeClientListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(int i, SocializeEntity socializeEntity) {

                }
            });
        }
        controller.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                if (isViewAttached()) {
                    // A non-empty uid counts as success; access_token and openid from the same
                    // bundle then go to the server through the private overload.
                    String uid = value.getString("uid");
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
            public void onError(SocializeException e, SHARE_MEDIA share_media) {
                if (isViewAttached()) {
                    Application.showToastShort("微信授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (!isViewAttached()) {

                }
            }
        });
    }

    /**
     * Second stage of binding: posts the WeChat token and openid with the app's access token under
     * a wait dialog and records the outcome in mBindState.
     */
    private void requestBindWechat(String accessToken, String openid) {
        if (isViewAttached()) {
            final TiXianWalletView view = getView();
            view.showWaitDialog();
            ApiService api = view.createApiService();
            Call<EmptyResultResponse> call = api.bindWechat(accessToken, openid, Application.getAccessToken());
            call.enqueue(new BaseCallback<EmptyResultResponse>() {
                @Override
                public void onSuccess(EmptyResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        // Marks the state bound directly, so no new check is needed to update it.
                        mBindState = SATE_BIND_BINDED;
                        Application.showToastShort(R.string.bind_wechat_success);
                        view.hideWaitDialog();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (isViewAttached()) {
                        // A failed bind sets the error state, which also lets requestHasBindWechat
                        // run again.
                        mBindState = SATE_BIND_ERROR;
                        Application.showToastShort(message);
                        view.hideWaitDialog();
                    }
                }
            });
        }
    }

    @Override
    public void requestHasFollowWechat() {
        if (isViewAttached()) {
            // Same in-flight guard as the bind check, applied to the follow state.
            if (mFollowState == SATE_FOLLOW_CHECKING) return;
            mFollowState = SATE_FOLLOW_CHECKING;
            final TiXianWalletView view = getView();
            ApiService api = view.createApiService();
            Call<GetHasFollowWechatResultResponse> call = api.hasFollowWechat(Application.getAccessToken());
            call.enqueue(new BaseCallback<GetHasFollowWechatResultResponse>() {
                @Override
                public void onSuccess(GetHasFollowWechatResultResponse result) throws Exception {
                    if (isViewAttached()) {
                        // Follow status is read from isHasBindWechat in the follow response.
                        mFollowState = result.getData().isHasBindWechat() ? SATE_FOLLOW_FOLLOWED : SATE_FOLLOW_UNFOLLOW;
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (isViewAttached()) {
                        mFollowState = SATE_FOLLOW_ERROR;
                    }
                }
            });
        }
    }

    @Override
    public void resetFollowSateError() {
        // With the error state set, the guard in requestHasFollowWechat no longer blocks, so the
        // next call queries again even if a check was in progress.
        mFollowState = SATE_FOLLOW_ERROR;
    }
}

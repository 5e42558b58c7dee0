/*
 * Drives the partner application form through Mosby's MvpBasePresenter, using the ApiService the
 * view creates and reporting back through ApplyPartnerView. Code requests rotate through six pairs
 * of message type and parameter, held in one counter per presenter. Submission runs inside the
 * view's wait dialog and sends the Application access token. Callbacks act only while
 * isViewAttached holds, so responses that arrive after the view detaches are dropped.
 */
package com.m1248.android.partner.mvp.partner;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.ApplyPartnerResultResponse;
import com.m1248.android.partner.api.response.GetRegCodeResultResponse;

import retrofit2.Call;

public class ApplyPartnerPresenterImpl extends MvpBasePresenter<ApplyPartnerView> implements ApplyPartnerPresenter {
    /**
     * Index 0 to 5 into the pairs in requestCode; it advances once per sent request and wraps
     * after 5.
     */
    private int tryRequestCodeTime;

    @Override
    public void requestCode(String mobile) {
       final ApplyPartnerView view = getView();
        // An empty number sends nothing and leaves the counter as it is; a prompt for the number
        // goes to Application.showToastShort and focus moves to the mobile field.
        if(TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请输入手机号");
            view.mobileFocus();
        } else {
            ApiService api = view.createApiService();

            // cycle through text/voice messages and channels on each retry
            String msgType="text";
            // These defaults equal case 0; the counter stays within 0 to 5, so a case always
            // applies.
            String isRegister="10";
            switch (tryRequestCodeTime) {
                case 0: msgType="text";isRegister="10";break;
                case 1: msgType="voice";isRegister="10";break;
                case 2: msgType="text";isRegister="20";break;
                case 3: msgType="voice";isRegister="20";break;
                case 4: msgType="text";isRegister="30";break;
                case 5: msgType="voice";isRegister="30";break;
            }
            view.startRequestingCode();
            Call<GetRegCodeResultResponse> call = api.verifySmsPartner(mobile, msgType, isRegister);
            call.enqueue(new BaseCallback<GetRegCodeResultResponse>() {
                @Override
                public void onSuccess(GetRegCodeResultResponse result) {
                    if(isViewAttached()) {
                        view.executeRequestSuccess(result.getData());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(isViewAttached()) {
                        view.executeRequestCodeFailure(message);
                    }
                }
            });
            // The counter advances when the request is sent, not when it succeeds, so failures
            // also move it on: after the sixth request, index 5 becomes 6, exceeds 5 and wraps to
            // 0.
            tryRequestCodeTime++;
            if(tryRequestCodeTime>5) {
                tryRequestCodeTime = 0;
            }
        }
    }

    @Override
    public void requestApplyPartner(
        String name,String mobile,String code, String password,
        String password2, int provinceId, int cityId, int districeId,
        String address, String invitationCode
    ) {
        final ApplyPartnerView view = getView();
        // The dialog opens before the call; each callback closes it only while the view is
        // attached.
        view.showWaitDialog();
        ApiService api = view.createApiService();
        Call<ApplyPartnerResultResponse> call = api.submitApplyPartner(
                name,
                mobile,
                code,
                provinceId,
                cityId,
                districeId,
                address,
                invitationCode,
                Application.getAccessToken()
        );
        call.enqueue(new BaseCallback<ApplyPartnerResultResponse>() {
            @Override
            public void onSuccess(ApplyPartnerResultResponse result) throws Exception {
                if(isViewAttached()) {
                    view.executeOnSubmitSuccess(result.getData());
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()) {
                    view.hideWaitDialog();
                    Application.showToastShort(message);
                }
            }
        });
    }
}

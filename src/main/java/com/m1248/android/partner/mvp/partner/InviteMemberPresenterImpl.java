/*
 * Loads invite-member information with the access token from Application and hands the result to
 * InviteMemberView. No loading state or wait dialog surrounds the call, so the view keeps its
 * current display until a response arrives. A failure only passes the server message to
 * Application.showToastShort. Both callbacks act only while the view is attached.
 */
package com.m1248.android.partner.mvp.partner;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetInviteMemberResultResponse;

import retrofit2.Call;

public class InviteMemberPresenterImpl extends MvpBasePresenter<InviteMemberView> implements InviteMemberPresenter {
    @Override
    public void requestInviteMember() {
        final InviteMemberView view = getView();
        ApiService api = view.createApiService();
        Call<GetInviteMemberResultResponse> call = api.getInviteMemberInfo(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetInviteMemberResultResponse>() {
            @Override
            public void onSuccess(GetInviteMemberResultResponse result) throws Exception {
                if(isViewAttached()) {
                    view.executeOnLoadInviteMember(result.getData());
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached()) {
                    Application.showToastShort(message);
                }
            }
        });
    }
}

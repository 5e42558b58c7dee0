/*
 * Loads one member's details by uid with the access token from Application and passes the
 * resulting Member to MemberDetailView, but only while the view is attached. No loading state or
 * dialog surrounds the call.
 */
package com.m1248.android.partner.mvp.partner;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetMemberResultResponse;

import retrofit2.Call;

public class MemberDetailPresenterImpl extends MvpBasePresenter<MemberDetailView> implements MemberDetailPresenter {
    @Override
    public void requestDetail(int uid) {
        final MemberDetailView view = getView();
        ApiService api = view.createApiService();
        Call<GetMemberResultResponse> call = api.getMemberInfo(uid,Application.getAccessToken());
        call.enqueue(new BaseCallback<GetMemberResultResponse>() {
            @Override
            public void onSuccess(GetMemberResultResponse result) throws Exception {
                if(isViewAttached()) {
                    view.executeOnLoadInfo(result.getData());
                }
            }

            // A failed lookup changes nothing on screen and shows no message.
            @Override
            public void onError(int code, String message) {

            }
        });
    }
}

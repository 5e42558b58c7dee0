/*
 * Loads a team detail through getGroupBuyingTeamDetailV2 and passes it to the V2 view, following
 * the same loading, content and error sequence as the other detail presenters. Presenters that
 * check isViewAttached test the presenter's attachment. The callbacks here instead test the view
 * captured at call time for null and for isAvailable, so delivery depends on the view itself.
 */
package com.m1248.android.partner.mvp.groupbuying;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetGrouponAATeamDetailResultResponse;

import retrofit2.Call;

public class GroupBuyingTeamDetailPresenterImplV2 extends MvpBasePresenter<GroupBuyingTeamDetailViewV2>
        implements GroupBuyingTeamDetailPresenterV2 {
    @Override
    public void requestGroupBuyingTeamDetail(long id) {
        // The captured view must be non-null here, because it is used at once and reused by both
        // callbacks.
        final GroupBuyingTeamDetailViewV2 view = getView();
        view.showLoading();
        ApiService api = view.createApiService();
        Call<GetGrouponAATeamDetailResultResponse> call = api.getGroupBuyingTeamDetailV2(id,
                Application.getAccessToken());
        call.enqueue(new BaseCallback<GetGrouponAATeamDetailResultResponse>() {
            @Override
            public void onSuccess(GetGrouponAATeamDetailResultResponse result) {
                if (view != null && view.isAvailable()) {
                    view.executeOnLoadDetail(result.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null && view.isAvailable()) {
                    view.showError(message, code);
                }
            }
        });
    }

    @Override
    public void requestCancelOrder(String serialNumber, int reason) {

    }
}

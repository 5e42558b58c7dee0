/*
 * Loads and cancels a pending refund for the waiting screen. requestRefundDetail shows the loading
 * state, then either passes the returned Refund to the view and shows content, or shows an empty
 * state carrying the server message. requestCancelRefund wraps the cancel call in a wait dialog
 * and tells the view on success. The callbacks touch the view only when the captured view is
 * non-null and reports isAvailable(), rather than using isViewAttached.
 */
package com.m1248.android.partner.mvp.order;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.EmptyResultClientResponse;
import com.m1248.android.partner.api.response.SubmitRefundResultResponse;

import retrofit2.Call;

public class RefundWaitingPresenterImpl extends MvpBasePresenter<RefundWaitingView> implements RefundWaitingPresenter{
    @Override
    public void requestRefundDetail(String refundNumber) {
        final RefundWaitingView view=getView();
        view.showLoading();
        ApiServiceClient api=view.createApiService(ApiServiceClient.class);
        Call<SubmitRefundResultResponse> call=api.getRefundDetail(refundNumber, Application.getAccessToken(),Application.getUID());
        call.enqueue(new BaseCallbackClient<SubmitRefundResultResponse>() {
            @Override
            public void onSuccess(SubmitRefundResultResponse result) {
                if(view!=null&&view.isAvailable())
                {
                    // The Refund is read from the response's data and handed to the view, and only
                    // then does the content state replace the loading state.
                    view.executeOnLoadRefund(result.getData().getRefund());
                    view.showContent();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(view!=null&&view.isAvailable())
                {
                    // A failure puts the server message into the empty state. No toast is shown
                    // here.
                    view.showEmpty(message);
                }
            }
        });
    }

    @Override
    public void requestCancelRefund(String refundNumber) {
        final RefundWaitingView view=getView();
        ApiServiceClient api=view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        Call<EmptyResultClientResponse> call =api.cancelRefund(refundNumber,Application.getAccessToken(),Application.getUID());
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                // The toast comes before the availability check, so it appears even after the
                // screen has gone away; only the view calls are skipped.
                Application.showToastShort("取消成功");
                if(view!=null&&view.isAvailable())
                {
                    view.executeOnCancelRefund();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error toast likewise shows whether or not the view is still available, and
                // only the dialog hiding is guarded.
                Application.showToastShort(message);
                if(view!=null&&view.isAvailable())
                {
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestCloseRefund(String orderNumber) {

    }
}

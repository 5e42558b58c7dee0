/*
 * Sends a new or edited refund request from the refund form. Both methods join up to three
 * non-empty attachment strings with commas and show the wait dialog. They then enqueue the API
 * call with the access token and user id, and on reply toast, notify the view and hide the dialog
 * only while the view is still attached. The two methods differ only in the endpoint and in the
 * key: a new refund uses an order product id, an edit uses a refund number.
 */
package com.m1248.android.partner.mvp.order;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.SubmitRefundResultResponse;

import retrofit2.Call;

public class RefundDetailPresenterImpl extends MvpBasePresenter<RefundDetailView> implements RefundDetailPresenter{
    @Override
    public void requestSubmitRefund(final int reason, long orderProductId, long fee, String att1, String att2, String att3, int type) {
        // The view is read once, when the call is made, and captured by the callback, so
        // isViewAttached must guard each later use of it.
        final RefundDetailView view=getView();
        ApiServiceClient api=view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        // Each non-empty attachment is added with a trailing comma. For example, att1 "a", att2
        // empty and att3 "c" build "a,c,", which the trim below cuts to "a,c".
        String images="";
        if(!TextUtils.isEmpty(att1))
        {
            images+=(att1+",");
        }

        if(!TextUtils.isEmpty(att2))
        {
            images+=(att2+",");
        }

        if(!TextUtils.isEmpty(att3))
        {
            images+=(att3+",");
        }
        // This drops only the final trailing comma. When all three attachments are empty no comma
        // exists, so images stays empty and is sent as is.
        if(images.lastIndexOf(",")!=-1)
        {
            images=images.substring(0,images.length()-1);
        }
        // The fourth argument is always an empty string, and the joined attachments follow it. The
        // reply arrives later through the callback, not inline.
        Call<SubmitRefundResultResponse> call=api.submitRefund(reason,orderProductId,fee,"",images,type, Application.getAccessToken(),Application.getUID());
        call.enqueue(new BaseCallbackClient<SubmitRefundResultResponse>() {
            @Override
            public void onSuccess(SubmitRefundResultResponse result) {
                if(isViewAttached())
                {
                    Application.showToastShort("已提交申请");
                    // The view's success hook runs before the dialog is hidden. Nothing is done if
                    // the screen was detached in the meantime.
                    view.executeOnSubmitSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached())
                {
                    // The server's message is shown as a toast, and the form stays open for
                    // another try.
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }

    @Override
    public void requestUpdateRefund(String refundNumber, int reason, long fee, String att1, String att2, String att3, int type) {
        // Uses the same attachment joining and the same callback handling as requestSubmitRefund,
        // with the refund number identifying the existing request.
        final RefundDetailView view=getView();
        ApiServiceClient api=view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        String images="";
        if(!TextUtils.isEmpty(att1))
        {
            images+=(att1+",");
        }

        if(!TextUtils.isEmpty(att2))
        {
            images+=(att2+",");
        }

        if(!TextUtils.isEmpty(att3))
        {
            images+=(att3+",");
        }
        if(images.lastIndexOf(",")!=-1)
        {
            images=images.substring(0,images.length()-1);
        }
        // Calls updateRefund, which has the same argument layout except that refundNumber replaces
        // orderProductId. Success shows the same toast text as a new submit.
        Call<SubmitRefundResultResponse> call=api.updateRefund(refundNumber,reason,fee,"",images,type, Application.getAccessToken(),Application.getUID());
        call.enqueue(new BaseCallbackClient<SubmitRefundResultResponse>() {
            @Override
            public void onSuccess(SubmitRefundResultResponse result) {
                if(isViewAttached())
                {
                    Application.showToastShort("已提交申请");
                    view.executeOnSubmitSuccess();
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                if(isViewAttached())
                {
                    Application.showToastShort(message);
                    view.hideWaitDialog();
                }
            }
        });
    }
}

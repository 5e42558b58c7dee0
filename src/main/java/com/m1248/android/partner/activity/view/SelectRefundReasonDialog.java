/*
 * A bottom-anchored dialog that shows refund reasons of a given type in one wheel and reports the
 * chosen reason's id and name. The constructor binds the views, attaches the wheel listeners and
 * starts the reason request, and the LCEView shows loading, then hides or shows the error. The
 * response map is flattened into the parallel arrays mReasonNames and mReasonIds indexed by wheel
 * position, and each wheel change copies the entry at that position into mCurrentId and
 * mCurrentName. clickOk reports those values only once a name has been set.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.DialogSelectTimeAdapter;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.GetRefundReasonsResultResponse;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.widget.LCEView;
import com.m1248.android.partner.widget.wheel.OnWheelChangedListener;
import com.m1248.android.partner.widget.wheel.OnWheelScrollListener;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.midatia.common.api.RetrofitUtils;

import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

public class SelectRefundReasonDialog extends Dialog {

    public interface OnReasonSelectListener{
        void onReasonSelected(int id,String name);
    }

    private OnReasonSelectListener mListener;
    @BindView(R.id.wheel_reason)
    WheelView mWheelReason;
    @BindView(R.id.empty_view)
    LCEView mEmptyView;
    /**
     * Same length, and index i is wheel item i; both stay null until the first successful
     * response.
     */
    private String[] mReasonNames ;
    private int[] mReasonIds;
    /**
     * mCurrentName remains null until reasons load, and clickOk uses that to decide whether there
     * is anything to report.
     */
    private int mCurrentId;
    private String mCurrentName;
    private DialogSelectTimeAdapter mReasonAdapter;

    public void setOnReasonSelectedListener(OnReasonSelectListener listener){
        mListener=listener;
    }

    /**
     * type is passed through unchanged to the refund reason request.
     */
    public SelectRefundReasonDialog(Context context,int type) {
       this(context,0,type);
    }

    public SelectRefundReasonDialog(Context context, int theme,int type) {
        // The window style is always Widget_Dialog_Bottom, whatever theme is given.
        super(context, R.style.Widget_Dialog_Bottom);
        init(context,type);
    }

    private void init(Context context,int type) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_refund_reason,
                null);

        ButterKnife.bind(this, view);
        mWheelReason.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Reads both arrays at the new wheel position, so they must already be filled when
                // the wheel can change.
                mCurrentName=mReasonNames[newValue];
                mCurrentId=mReasonIds[newValue];
                mReasonAdapter.setCurrentIndex(mWheelReason.getCurrentItem());
            }
        });
        mWheelReason.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mReasonAdapter.setCurrentIndex(mWheelReason.getCurrentItem());
            }
        });
        mWheelReason.setDrawShadows(true);
        mWheelReason.setWheelForeground(R.mipmap.wheel_val_2);

        setContentView(view);
        // The request starts in the constructor, so it runs once per dialog, possibly before the
        // dialog is shown.
        requestReasons(type);
    }

    private void requestReasons(int type) {
        mEmptyView.showLoading();
        // Uses the client base URL and ApiServiceClient, and sends both the access token and the
        // user id.
        ApiServiceClient api = RetrofitUtils.createApi(Constants.getClientUrl(), ApiServiceClient.class, Constants.getApiCommonHeaders());
        Call<GetRefundReasonsResultResponse> call = api.getRefundReasons(type,Application.getAccessToken(),Application.getUID());
        call.enqueue(new BaseCallbackClient<GetRefundReasonsResultResponse>() {
            @Override
            public void onSuccess(GetRefundReasonsResultResponse result) {
                Map<Integer,String> map = result.getData().getReasons();
                // Keys are read in the order the returned Map gives them; e.g. {3:"Damaged",
                // 7:"Late"} read as 3 then 7 gives names ["Damaged","Late"] and ids [3,7].
                Iterator<Integer> itr = map.keySet().iterator();
                mReasonNames = new String[map.size()];
                mReasonIds = new int[map.size()];
                int i=0;
                while (itr.hasNext()){
                    int id=itr.next();
                    mReasonNames[i] = map.get(id);
                    mReasonIds[i]=id;
                    i++;
                }
                // With an empty map nothing is selected and mCurrentName keeps its previous value,
                // which is null on the first load.
                if(mReasonIds.length>0){
                    mCurrentId=mReasonIds[0];
                    mCurrentName=mReasonNames[0];
                }
                mReasonAdapter = new DialogSelectTimeAdapter(getContext(), mReasonNames, R.layout.list_cell_dialog_time, R.id.tv_value);
                mReasonAdapter.setTextSize(14);
                mWheelReason.setViewAdapter(mReasonAdapter);
                mWheelReason.setCurrentItem(0);
                // Setting the adapter's current index here marks item 0 as current before any
                // scroll happens.
                mReasonAdapter.setCurrentIndex(mWheelReason.getCurrentItem());
                mEmptyView.hide();
            }

            @Override
            public void onError(int code, String message) {
                // Only the loading view reports a failure; the arrays and selection are left
                // unchanged.
                mEmptyView.showError(message,code);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity plus a width equal to the display width makes the dialog span the bottom
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); //宽度为屏幕宽度
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_ok)
    void clickOk() {
        // The listener is called only after a reason has loaded; in every case the dialog is
        // dismissed.
        if(mListener!=null && mCurrentName!=null){
           mListener.onReasonSelected(mCurrentId,mCurrentName);
        }
        dismiss();
    }
}

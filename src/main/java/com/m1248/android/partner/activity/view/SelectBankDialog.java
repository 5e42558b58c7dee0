/*
 * Presents a bottom-anchored dialog where the user picks a bank on a wheel. Construction inflates
 * and binds the layout, hooks up the wheel listeners and starts an asynchronous bank-list request.
 * On success, the names and ids fill two parallel arrays, an adapter is built over the names, and
 * the wheel moves to the preselected bank. Wheel changes keep mCurrentId and mCurrentName in step,
 * and the OK button hands that pair to the listener before dismissing.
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
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetBankListResultResponse;
import com.m1248.android.partner.model.Bank;
import com.m1248.android.partner.widget.LCEView;
import com.m1248.android.partner.widget.wheel.OnWheelChangedListener;
import com.m1248.android.partner.widget.wheel.OnWheelScrollListener;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.midatia.common.api.RetrofitUtils;

import java.util.List;

import retrofit2.Call;

public class SelectBankDialog extends Dialog {

    @BindView(R.id.wheel_reason)
    WheelView mWheelBank;
    @BindView(R.id.empty_view)
    LCEView mEmptyView;

    /**
     * The two arrays are parallel, so index i of each describes the same bank; both are filled
     * together in onSuccess.
     */
    private String[] mBankNames;
    private long[] mBankIds;
    private OnBankSelectListener mListener;
    private DialogSelectTimeAdapter mBankAdapter;
    private String mCurrentName;
    private long mCurrentId;
    /**
     * A value of -1 means no preselection; when no bank's id matches it, the wheel starts at index
     * 0.
     */
    private long mInitBankId = -1;

    public interface OnBankSelectListener {
        void onBankSelected(long bankId, String name);
    }

    public void setOnBankSelectedListener(OnBankSelectListener listener) {
        mListener = listener;
    }

    public SelectBankDialog(Context context) {
        this(context, -1);
    }

    public SelectBankDialog(Context context, long bankId) {
        super(context, R.style.Widget_Dialog_Bottom);
        init(context, bankId);
    }

    private void init(Context context, long bankId) {
        mInitBankId = bankId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_refund_reason, null);
        ButterKnife.bind(this, view);
        // This runs on every wheel change and indexes the arrays with the new position. It relies
        // on onSuccess having created the arrays and adapter before the wheel can move.
        mWheelBank.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mCurrentName = mBankNames[newValue];
                mCurrentId = mBankIds[newValue];
                mBankAdapter.setCurrentIndex(mWheelBank.getCurrentItem());
            }
        });
        mWheelBank.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mBankAdapter.setCurrentIndex(mWheelBank.getCurrentItem());
            }
        });
        mWheelBank.setDrawShadows(false);
        mWheelBank.setWheelForeground(R.mipmap.wheel_val_2);
        setContentView(view);

        requestBanks();
    }

    private void requestBanks() {
        mEmptyView.showLoading();
        // A new ApiService is built for each request from the configured base URL and common
        // headers, and the access token is passed with the bank-list call.
        ApiService api = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        Call<GetBankListResultResponse> call = api.getBankList(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetBankListResultResponse>() {
            @Override
            public void onSuccess(GetBankListResultResponse result) {
                List<Bank> list = result.getData().getList();
                mBankNames = new String[list.size()];
                mBankIds = new long[list.size()];
                int i = 0;
                int index = 0;
                for (Bank bank : list) {
                    mBankNames[i] = bank.getAbbr();
                    mBankIds[i] = bank.getId();
                    // For example, with bank ids 7, 12 and 30 and mInitBankId 12, index becomes 1.
                    // If the same id appears again later in the list, the later position
                    // overwrites it.
                    if (bank.getId() == mInitBankId) {
                        index = i;
                    }
                    i++;
                }
                // The current id and name default to the first bank. With an empty list they keep
                // their earlier values, which are 0 and null at first.
                if (list.size() > 0) {
                    mCurrentId = mBankIds[0];
                    mCurrentName = mBankNames[0];
                }
                mBankAdapter = new DialogSelectTimeAdapter(getContext(), mBankNames, R.layout.list_cell_dialog_time, R.id.tv_value);
                mBankAdapter.setTextSize(14);
                mWheelBank.setViewAdapter(mBankAdapter);
                mWheelBank.setCurrentItem(index);
                mBankAdapter.setCurrentIndex(mWheelBank.getCurrentItem());
                mEmptyView.hide();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the LCEView shows the message and code, and the arrays and adapter
                // stay unset.
                mEmptyView.showError(message, code);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is anchored to the bottom and stretched to the full width of the default
        // display.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_ok)
    void clickOk() {
        // The listener is optional, and the dialog dismisses either way. It passes the last id and
        // name recorded by the wheel or by onSuccess.
        if (mListener != null) {
            mListener.onBankSelected(mCurrentId, mCurrentName);
        }
        dismiss();
    }
}

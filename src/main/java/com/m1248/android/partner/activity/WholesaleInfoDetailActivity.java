/*
 * Shows the detail of one wholesale entry, identified by a long id from an intent extra or, when
 * that is missing, from an "id" query parameter on the intent's data URI. init checks the id and
 * sign-in, sets up the list adapter and ends with refresh(true), while requestData asks the
 * presenter for the detail. The presenter answers through executeOnLoadDetail, which stores the
 * result, feeds the adapter and styles the buy button. clickBuy reads that stored result, opens a
 * buy dialog and sends the chosen quantity to the team settlement screen.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleInfoBuyDialog;
import com.m1248.android.partner.adapter.WholesaleInfoDetailAdapter;
import com.m1248.android.partner.api.result.GetWholesaleInfoDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.ph.WholesaleInfoDetailPresenter;
import com.m1248.android.partner.mvp.ph.WholesaleInfoDetailPresenterImpl;
import com.m1248.android.partner.mvp.ph.WholesaleInfoDetailView;

public class WholesaleInfoDetailActivity extends MBaseActivity<WholesaleInfoDetailView, WholesaleInfoDetailPresenter> implements WholesaleInfoDetailView{

    private static final int REQUEST_CODE_SC = 0x01;

    /**
     * Name of the intent extra holding the entry id; when the extra is absent it reads as 0, which
     * init treats as no id.
     */
    public static final String KEY_ID = "key_id";

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;

    private WholesaleInfoDetailAdapter mAdapter;

    /**
     * Stays 0 when no usable id was found, and init then finishes the activity.
     */
    private long mId;

    @NonNull
    @Override
    public WholesaleInfoDetailPresenter createPresenter() {
        return new WholesaleInfoDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wholesale_info_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.zp_detail);
        mId = getIntent().getLongExtra(KEY_ID, 0);
        // The URI is consulted only when the extra gave 0. For example, "?id=42" sets mId to 42,
        // while "?id=abc" fails to parse and leaves it at 0.
        if (mId == 0 && getIntent().getData() != null) {
            String idStr = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(idStr)) {
                try {
                    mId = Long.parseLong(idStr);
                } catch (NumberFormatException e) {
                    mId = 0;
                }
            }
        }
        // The id is checked before sign-in, so a bad id only toasts and closes the screen, without
        // a sign-in prompt.
        if (mId == 0) {
            Application.showToastShort("参数不合法~");
            finish();
            return;
        }
        // Without an access token the screen opens third-party sign-in and finishes before the
        // adapter exists or any request is made.
        if (!Application.hasAccessToken()) {
            Application.showToastShort(R.string.tip_no_sign_in);
            ActivityHelper.goThirdPartSignIn(this);
            finish();
            return;
        }
        mAdapter = new WholesaleInfoDetailAdapter();
        mAdapter.setActivity(this);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mAdapter);
        refresh(true);
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // The detail request goes out before the base class handling, and the id is always the one
        // fixed in init.
        presenter.requestDetail(mId);
        super.requestData(currentPage, showLoading);
    }

    /**
     * Null until the first detail arrives; clickBuy checks this before using it.
     */
    private GetWholesaleInfoDetailResult mData;

    @Override
    public void executeOnLoadDetail(GetWholesaleInfoDetailResult data) {
        mData = data;
        mAdapter.setData(data);
        // Status 10 shows a disabled grey button. Any other status shows the join label, enabled
        // and red only when the deposit is above 0. For example, status 20 with deposit 0 gives a
        // disabled grey button.
        switch (data.getInfo().getStatus()) {
            case 10:
                mTvBuy.setText("准备中");
                mTvBuy.setEnabled(false);
                mTvBuy.setBackgroundResource(R.drawable.btn_gray_selector);
                mTvBuy.setTextColor(getResources().getColor(R.color.text_light));
                break;
            default:
                mTvBuy.setText("参与批货");
                if (data.getDeposit() > 0) {
                    mTvBuy.setEnabled(true);
                    mTvBuy.setBackgroundResource(R.drawable.btn_red_selector);
                    mTvBuy.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvBuy.setEnabled(false);
                    mTvBuy.setBackgroundResource(R.drawable.btn_gray_selector);
                    mTvBuy.setTextColor(getResources().getColor(R.color.text_light));
                }
                break;
        }
    }

    @OnClick(R.id.tv_buy)
    void clickBuy() {
        // Buying needs loaded data, status exactly 20 and a positive deposit. Otherwise the tap is
        // ignored, whatever the button currently shows.
        if (mData == null || mData.getInfo().getStatus() != 20 || mData.getDeposit() <= 0)
            return;
        WholesaleInfoBuyDialog dialog = new WholesaleInfoBuyDialog(this, mData);
        dialog.setOnChooseBuyListener(new WholesaleInfoBuyDialog.OnBuyDialogDelegate() {
            @Override
            public void onClickBuy(long rid, long num) {
                // The team id comes from the stored detail and the quantity from the dialog; the
                // rid argument is not used here.
                ActivityHelper.goSettlementCenterWholesaleTeam(WholesaleInfoDetailActivity.this, mData.getInfo().getTeam().getId(), num, 1);
            }
        });
        dialog.show();
    }
}

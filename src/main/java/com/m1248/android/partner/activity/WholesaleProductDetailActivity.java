/*
 * Shows one wholesale product split between a top info fragment and a bottom web fragment inside a
 * DragLayout, with a buy button. It reads four ids from intent extras, falling back to an "id"
 * query parameter on the data URI. init checks the ids and sign-in, adds the fragments, sets drag
 * callbacks that switch the title, and calls refresh(true). requestData passes all four ids to the
 * presenter, and the answer comes to executeOnLoadDetail, which stores it, gives it to both
 * fragments and sets the no-right view and button from the deposit. clickBuy, also reached through
 * requestBuy, opens the buy dialog and routes the choice to settlement.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleNoRightView;
import com.m1248.android.partner.activity.view.WholesaleProductBuyDialog;
import com.m1248.android.partner.api.result.GetWholesaleProductDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.fragment.WholesaleProductDetailBaseInfoFragment;
import com.m1248.android.partner.fragment.WholesaleProductDetailWebFragment;
import com.m1248.android.partner.mvp.ph.WholesaleProductDetailPresenter;
import com.m1248.android.partner.mvp.ph.WholesaleProductDetailPresenterImpl;
import com.m1248.android.partner.mvp.ph.WholesaleProductDetailView;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class WholesaleProductDetailActivity extends MBaseActivity<WholesaleProductDetailView, WholesaleProductDetailPresenter> implements WholesaleProductDetailView{

    private static final int REQUEST_CODE_SC = 0x01;

    /**
     * These are the four extra names. Each reads as 0 when it is absent, and one non-zero value is
     * enough for the screen to proceed.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_ID_2 = "key_id_2";
    public static final String KEY_OUT_ID = "key_out_id";
    public static final String KEY_OUT_ID_2 = "key_out_id_2";

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    /**
     * Each of these stays 0 when not supplied, and zeros are still passed to the presenter.
     */
    private long mId;
    private long mOutId;
    private long mId2;
    private long mOutId2;

    @BindView(R.id.nrv)
    WholesaleNoRightView mNRV;
    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;

    private WholesaleProductDetailBaseInfoFragment mTopFragment;
    private WholesaleProductDetailWebFragment mBottomFragment;

    @NonNull
    @Override
    public WholesaleProductDetailPresenter createPresenter() {
        return new WholesaleProductDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wholesale_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.zp_detail);
        mId = getIntent().getLongExtra(KEY_ID, 0);
        mOutId = getIntent().getLongExtra(KEY_OUT_ID, 0);
        mId2 = getIntent().getLongExtra(KEY_ID_2, 0);
        mOutId2 = getIntent().getLongExtra(KEY_OUT_ID_2, 0);
        // The URI is read only when all four extras are 0, and it can fill only mId. For example,
        // "?id=7" gives mId 7 and leaves the other three at 0.
        if (mId == 0 && mOutId == 0 && mOutId2 == 0 && mId2 == 0 && getIntent().getData() != null) {
            String idStr = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(idStr)) {
                try {
                    mId = Long.parseLong(idStr);
                } catch (NumberFormatException e) {
                    mId = 0;
                }
            }
        }
        // When all four ids are 0 the screen toasts and finishes before the sign-in check.
        if (mId == 0 && mOutId == 0 && mOutId2 == 0 && mId2 == 0) {
            Application.showToastShort("参数不合法~");
            finish();
            return;
        }
        // Without an access token the screen opens third-party sign-in and finishes, so the
        // fragments are never added and no request is made.
        if (!Application.hasAccessToken()) {
            Application.showToastShort(R.string.tip_no_sign_in);
            ActivityHelper.goThirdPartSignIn(this);
            finish();
            return;
        }
        mTopFragment = new WholesaleProductDetailBaseInfoFragment();
        mBottomFragment = new WholesaleProductDetailWebFragment();
        // Both fragments go into the top and bottom containers in one transaction. They are kept
        // in fields so the drag callbacks and executeOnLoadDetail can reach them.
        getSupportFragmentManager().beginTransaction().add(R.id.top, mTopFragment).add(R.id.bottom, mBottomFragment).commit();
        mDragLayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                // Dragging on to the lower page tells both fragments that page 1 is showing and
                // switches the title to the description.
                if (mTopFragment != null) mTopFragment.notifyPageSelected(1);
                if (mBottomFragment != null) mBottomFragment.notifyPageSelected(1);
                setActionBarTitle(R.string.title_desc);
            }

            @Override
            public void onDragPreview() {
                // Dragging back notifies only the bottom fragment with page 0 and restores the
                // detail title.
                if (mBottomFragment != null) mBottomFragment.notifyPageSelected(0);
                setActionBarTitle(R.string.zp_detail);
            }
        });
        refresh(true);
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // The request goes out before the base class handling, with all four ids as fixed by init.
        presenter.requestDetail(mId, mOutId, mId2, mOutId2);
        super.requestData(currentPage, showLoading);
    }

    /**
     * Null until the first detail arrives; clickBuy returns early while it is null.
     */
    private GetWholesaleProductDetailResult mData;

    @Override
    public void executeOnLoadDetail(GetWholesaleProductDetailResult data) {
        mData = data;
        if (mTopFragment != null) mTopFragment.setData(data);
        // The bottom fragment gets only the goods part of the result, while the top fragment gets
        // the whole result.
        if (mBottomFragment != null) mBottomFragment.setData(data.getGoods());
        //余额大于0说明有权限
        mNRV.setVisibility(data.getDeposit() > 0 ? View.GONE : View.VISIBLE);
        // The button follows the deposit in the same way as the no-right view. For example, a
        // deposit of 0 shows that view and a disabled grey button.
        if (data.getDeposit() > 0) {
            mTvBuy.setEnabled(true);
            mTvBuy.setBackgroundResource(R.drawable.btn_red_selector);
            mTvBuy.setTextColor(getResources().getColor(R.color.white));
        } else {
            mTvBuy.setEnabled(false);
            mTvBuy.setBackgroundResource(R.drawable.btn_gray_selector);
            mTvBuy.setTextColor(getResources().getColor(R.color.text_light));
        }
    }

    @OnClick(R.id.tv_buy)
    void clickBuy() {
        // Missing data or a deposit not above 0 stops the dialog, also when called from
        // requestBuy, which does not pass through the button's enabled state.
        if (mData == null || mData.getDeposit() <= 0)
            return;
        // The dialog gets the stored detail and reports back through the delegate set below.
        WholesaleProductBuyDialog dialog = new WholesaleProductBuyDialog(this, mData);
        dialog.setOnChooseBuyListener(new WholesaleProductBuyDialog.OnBuyDialogDelegate() {
            @Override
            public void onClickBuy(long rid, long gSkuId, long num) {
                // When info is present its id is used with sku 0. Otherwise the goods id is used
                // with the chosen gSkuId. If both are null nothing opens, and rid is not used.
                if (mData.getInfo() != null)
                    ActivityHelper.goSettlementCenterWholesaleProduct(WholesaleProductDetailActivity.this, mData.getInfo().getId(), 0, num, 1);
                else if (mData.getGoods() != null)
                    ActivityHelper.goSettlementCenterWholesaleProduct(WholesaleProductDetailActivity.this, mData.getGoods().getId(), gSkuId, num, 1);
            }

            @Override
            public void onSpecChanged() {
                // A spec change in the dialog is forwarded to the top fragment, if it exists.
                if (mTopFragment != null)
                    mTopFragment.onSpecChanged();
            }
        });
        dialog.show();
    }

    /**
     * Lets other code start the same buy flow as the button. The click listener's debouncing does
     * not apply on this path.
     */
    public void requestBuy() {
        clickBuy();
    }
}

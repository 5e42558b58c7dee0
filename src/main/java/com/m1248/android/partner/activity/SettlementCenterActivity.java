/*
 * Shows the confirm-order screen for group-buying and wholesale (single product or combination)
 * orders, then creates the order and moves to payment. init reads the flow's ids from the
 * launching intent, picks the title and bottom panel, attaches the adapter and calls
 * refresh(true). requestData asks the presenter for confirmation data, and the presenter answers
 * through executeOnLoadedSettlementCenter, which fills both the adapter and the address view. The
 * consignee id, name and mobile are shared state: the address screens update them in
 * onActivityResult, and a new refresh resends them. After executeOnCreateOrder, mOrderCreated
 * blocks a second payment and any address change.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SettlementAddressView;
import com.m1248.android.partner.adapter.SettlementCenterAdapter;
import com.m1248.android.partner.api.result.CreateOrderResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.Coupon;
import com.m1248.android.partner.model.settlementcenter.COrder;
import com.m1248.android.partner.model.settlementcenter.SCGoodsItem;
import com.m1248.android.partner.model.settlementcenter.SettlementPayInfo;
import com.m1248.android.partner.mvp.order.SettlementCenterPresenter;
import com.m1248.android.partner.mvp.order.SettlementCenterPresenterImpl;
import com.m1248.android.partner.mvp.order.SettlementCenterView;
import com.m1248.android.partner.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettlementCenterActivity extends MBaseActivity<SettlementCenterView,SettlementCenterPresenter>
        implements SettlementCenterView,SettlementAddressView.OperationDelegate, SettlementCenterAdapter.SettlementOperationDelegate {

    /**
     * Intent extra keys. A long extra that is absent reads as 0 in init, and 0 is how every check
     * below means "not given".
     */
    public static final String INTENT_KEY_CART_IDS = "cart_ids";
    public static final String INTENT_KEY_GROUPBUYING_RID = "key_groupbuying_rid";
    public static final String INTENT_KEY_GROUPBUYING_NUMN = "key_groupbuying_num";
    public static final String INTENT_KEY_GROUPBUYING_GID = "key_groupon_gid";
    public static final String INTENT_KEY_GROUPBUYING_FOR_COUNT = "key_groupon_for_count";//是否是我要开团
    public static final String INTENT_KEY_GROUPONAA_TEAMID = "key_groupon_teamid";
    public static final String INTENT_KEY_GROUPONAA_NAME = "key_groupon_name";
    public static final String INTENT_KEY_GROUPONAA_MOBILE = "key_groupon_mobile";
    public static final String INTENT_KEY_WHOLESALE_PID = "key_wholesale_pid";//批发单品
    public static final String INTENT_KEY_WHOLESALE_TID = "key_wholesale_tid";//批发组合
    public static final String INTENT_KEY_WHOLESALE_SKU_ID = "key_wholesale_sku_id";

    /**
     * Result extra that carries the created order's team id back to the caller; it is set in
     * executeOnCreateOrder.
     */
    public static final String KEY_TEAMID = "key_teamid";

    /**
     * Request codes for onActivityResult: each address code leads to a different update there, and
     * the pay code closes this screen.
     */
    private static final int REQUEST_CODE_ADD_ADDRESS = 1;
    private static final int REQUEST_CODE_SELECT = 2;
    private static final int REQUEST_CODE_SELECT_SHOP_ADDRESS = 3;
    private static final int REQUEST_CODE_PAY = 4;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @BindView(R.id.address_view)
    SettlementAddressView mAddressView;
    @BindView(R.id.rl_groupon)
    View rlGroupon;
    @BindView(R.id.rl_wholesale)
    View  rlWholesale;
    @BindView(R.id.ly_bottom_other)
    View mBottomOther;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_pay)
    View mBtnPay;
    @BindView(R.id.list_view)
    ListView mListView;

    private String mCartIds;
    private long mRecordId;
    private long mNum;
    private long mGid;
    private boolean mForCount;
    private long mTeamId;
    private String mName;
    private String mMobile;
    private long mWholesaleProductId;
    private long mWholesaleTeamId;
    private long mWholesaleSKUId;

    private SettlementCenterAdapter mAdapter;

    /**
     * Consignee id sent with every confirm-order request. It stays 0 until an address is added or
     * picked, after which refresh reloads the order for that address.
     */
    private long mConsigneeId = 0l;

    /**
     * Set once the order exists. From then on clickPay does nothing and addressLocked refuses
     * changes. The two arrays come from the same result and feed goSettlementPay.
     */
    private boolean mOrderCreated;
    private String[] mPayOrderNumbers;
    private String[] mSericalNumbers;
    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_simple_settlecenter;
    }
    @NonNull
    @Override
    public SettlementCenterPresenter createPresenter() {
        return new SettlementCenterPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mCartIds = getIntent().getStringExtra(INTENT_KEY_CART_IDS);
        mRecordId = getIntent().getLongExtra(INTENT_KEY_GROUPBUYING_RID, 0l);
        mNum = getIntent().getLongExtra(INTENT_KEY_GROUPBUYING_NUMN, 0l);
        mGid = getIntent().getLongExtra(INTENT_KEY_GROUPBUYING_GID, 0l);
        mForCount = getIntent().getBooleanExtra(INTENT_KEY_GROUPBUYING_FOR_COUNT, false);
        mTeamId = getIntent().getLongExtra(INTENT_KEY_GROUPONAA_TEAMID, 0l);
        mName = getIntent().getStringExtra(INTENT_KEY_GROUPONAA_NAME);
        mMobile = getIntent().getStringExtra(INTENT_KEY_GROUPONAA_MOBILE);
        mWholesaleProductId = getIntent().getLongExtra(INTENT_KEY_WHOLESALE_PID, 0l);
        mWholesaleTeamId = getIntent().getLongExtra(INTENT_KEY_WHOLESALE_TID, 0l);
        mWholesaleSKUId = getIntent().getLongExtra(INTENT_KEY_WHOLESALE_SKU_ID, 0l);
        // Evaluated as (no wholesale id) OR (no quantity). For example, product id 0, team id 0
        // and num 3 give true, and product id 5 with num 0 also gives true. Only a wholesale id
        // with a nonzero num reaches the else branch.
        if(mWholesaleProductId == 0l && mWholesaleTeamId == 0l||mNum==0l){
            setActionBarTitle("确认开团");
        }else{
            setActionBarTitle(R.string.confirm_order);
        }
        mAddressView.init(this, mTeamId, mGid, mWholesaleProductId, mWholesaleTeamId, mForCount);
        // This is the same test as the title above, so the title and the visible panel always
        // agree.
        if(mWholesaleProductId == 0l && mWholesaleTeamId == 0l||mNum==0l){
            rlWholesale.setVisibility(View.GONE);
            rlGroupon.setVisibility(View.VISIBLE);
        }else{
            rlWholesale.setVisibility(View.VISIBLE);
            rlGroupon.setVisibility(View.GONE);
        }
        mListView.setDividerHeight(0);
        // The adapter receives the same flow values as the address view, so both views judge the
        // flow from identical inputs.
        mAdapter = new SettlementCenterAdapter(this, mTeamId, mGid, mWholesaleProductId, mWholesaleTeamId, mForCount);
        mListView.setAdapter(mAdapter);
        // Loading starts only after the adapter is set, because the load callback writes into
        // mAdapter.
        refresh(true);
    }

    @OnClick(R.id.tv_create)
    void clickCreate() {
        // This path reads the consignee from the address view, while clickPay reads it from the
        // adapter; the load callback fills both.
        if (mAddressView.getConsignee() == null) {
            Application.showToastShort("您还没有填写收货地址");
            return;
        }
        // The request is sent only when a group id is present and the for-count flag is true; in
        // any other case the click has no effect.
        if(mGid!=0l && mForCount){
            presenter.requestCreateGrouponAAOrder(mGid, mNum, mTeamId, mName, mMobile, mAddressView.getCOrders(), mAddressView.getConsignee(),mAddressView.isPublicAddress());
        }
    }

    @OnClick(R.id.btn_pay)
    void clickPay() {
        // Mirrors the panel test in init, so no wholesale order is attempted in the group flow.
        // num <= 0 also catches a negative count.
        if((mWholesaleProductId == 0l && mWholesaleTeamId == 0l)||mNum<=0l){
            return;
        }
        // Stops a second order from being created after executeOnCreateOrder.
        if(mOrderCreated){
            return;
        }
        if(mAdapter.getConsignee() == null){
            Application.showToastShort("您还没有填写收货地址");
            return;
        }
        // The product id wins when both wholesale ids are set, and the SKU id is sent only with
        // the product request.
        if(mWholesaleProductId != 0l){
            presenter.requestWholesaleProductCreateOrder(mWholesaleProductId, mWholesaleSKUId, mNum, mAdapter.getCOrders(), mAdapter.getConsignee());
        }else if(mWholesaleTeamId != 0l){
            presenter.requestWholesaleTeamCreateOrder(mWholesaleTeamId, mNum, mAdapter.getCOrders(), mAdapter.getConsignee());
        }
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // cart and group-buying record orders are not loaded here
        if(TextUtils.isEmpty(mCartIds) && (mRecordId == 0l || mNum == 0l)){
            // Only reached when there are no cart ids and no complete record/count pair. A group
            // id with the for-count flag false sends nothing. The group branch is taken before the
            // wholesale ones even if a wholesale id is also set. The base method runs in every
            // case.
            if(mGid != 0l){//开团
                if(mForCount){
                    presenter.requestGrouponAAConfirmOrder(mGid, mNum, mConsigneeId, mTeamId, mName, mMobile);
                }
            }else if(mWholesaleProductId!=0l&&mNum!=0l){//批发单品
                presenter.requestWholesaleProductConfirmOrder(mWholesaleProductId, mWholesaleSKUId, mNum, mConsigneeId);
            }else if(mWholesaleTeamId!=0l&&mNum!=0l){//批发组合
                presenter.requestWholesaleTeamConfirmOrder(mWholesaleTeamId, mNum, mConsigneeId);
            }
        }
        super.requestData(currentPage, showLoading);
    }

    /**
     * Receives a loaded confirmation from the presenter. The adapter gets a fresh empty Coupon and
     * then all the data; dataList must be an ArrayList or the cast throws. The total price is read
     * from the adapter after setData, so it reflects the new list.
     */
    @Override
    public void executeOnLoadedSettlementCenter(Consignee consignee,int consigneeDisplayType, Map<String, COrder> cOrders, List<SCGoodsItem> dataList, int allCount, List<Coupon> coupons, String currentTime) {
        mAdapter.setCoupon(new Coupon());
        mAdapter.setCoupons(coupons);
        mAdapter.setCurrentTime(currentTime);
        mAdapter.setConsigneeDisplayType(consigneeDisplayType);
        mAdapter.setConsignee(consignee);
        mAdapter.setCOrders(cOrders);
        mAdapter.setData((ArrayList<SCGoodsItem>) dataList);
        mTvTotalCount.setText(allCount + "");
        mTvTotalPrice.setText(PriceUtils.getFormatPriceWithPrefix(mAdapter.getTotalPrice()));
        if(mAdapter.getTotalCouponPrice() > 0l){
        }
        // The bottom bar and the pay button become usable only once data has arrived.
        mBottomOther.setVisibility(View.VISIBLE);
        mBtnPay.setEnabled(true);
        // The address view gets the same consignee and orders, so clickCreate, which reads from
        // it, sees the loaded state.
        mAddressView.setConsigneeDisplayType(consigneeDisplayType);
        mAddressView.setConsignee(consignee);
        mAddressView.setCOrders(cOrders);
        mAddressView.updateViews();
    }

    @Override
    public void executeOnLoadFailure(String message,int code) {
        showError(message,code);
    }

    @Override
    public void executeOnCreateOrder(CreateOrderResult data) {
        // The flag is set first, so any later pay click or address change is refused.
        mOrderCreated = true;
        mPayOrderNumbers = data.getPayOrderNumberList();
        mSericalNumbers = data.getSerialNumberList();
        mAdapter.setHasCreateOrder(true);
        Intent intent = new Intent();
        // The caller receives the team id with RESULT_OK whether this screen closes now or after
        // payment.
        intent.putExtra(KEY_TEAMID, data.getTeamId());
        setResult(RESULT_OK, intent);
        // Same group-flow test as clickPay: a group order closes the screen at once, and a
        // wholesale order goes on to payment.
        if((mWholesaleProductId == 0l && mWholesaleTeamId == 0l)||mNum<=0l){
            finish();
        }else{
            goSettlementPay();
        }
    }

    /**
     * Builds the payment request from the first list item's title and shop name and the first
     * serial number, so it needs a non-empty adapter list and serial array. The total is the
     * adapter's current price, which may have changed since loading through
     * onSelectDeliveryChanged.
     */
    private void goSettlementPay(){
        SettlementPayInfo spi = new SettlementPayInfo();
        spi.setType(1);
        SCGoodsItem gi = (SCGoodsItem) mAdapter.getData().get(0);
        spi.setTitle(gi.getTitle());
        spi.setSeller(gi.getShop().getName());
        spi.setTotalPrice(mAdapter.getTotalPrice());
        spi.setTradeNo(mSericalNumbers[0]);
        spi.setPayOrderNumbers(mPayOrderNumbers);
        // An OK result from the pay screen finishes this activity in onActivityResult.
        ActivityHelper.goSettlementPay(this, spi, REQUEST_CODE_PAY);
    }

    /**
     * True, after a toast saying why, once the order exists or for a member of a group-opening
     * team, who keeps the team's address.
     */
    private boolean addressLocked(){
        if(mOrderCreated){
            Application.showToastShort("您的订单已经生成，无法修改收货地址，请尽快完成支付哦");
            return true;
        }
        // The team id, the group id and the for-count flag must all be set for the member lock to
        // apply.
        if(mTeamId !=0l && mGid !=0l && mForCount){
            Application.showToastShort("您是团购成员无法修改收货地址");
            return true;
        }
        return false;
    }

    @Override
    public void onAddAddressClick() {
        if(addressLocked()){
            return;
        }
        ActivityHelper.goAddressEdit(this, true, REQUEST_CODE_ADD_ADDRESS);
    }

    @Override
    public void onSelectAddressClick(Consignee consignee) {
        if(addressLocked()){
            return;
        }
        ActivityHelper.goAddressList(this,consignee,REQUEST_CODE_SELECT);
    }

    /**
     * A delivery change alters only the adapter's total, so the price label is updated without a
     * reload.
     */
    @Override
    public void onSelectDeliveryChanged() {
        mTvTotalPrice.setText(PriceUtils.getFormatPriceWithPrefix(mAdapter.getTotalPrice()));
    }

    @Override
    public void onClickGoShopList(Consignee consignee) {
        if(addressLocked()){
            return;
        }
        ActivityHelper.goShopAddressList(this,consignee,REQUEST_CODE_SELECT_SHOP_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored here, but the base class still sees them below.
        if(resultCode == RESULT_OK){
            // Added and picked addresses are handled alike: they clear shop-address mode, store
            // the consignee id and reload. For example, a picked consignee with id 42 makes the
            // next confirm request send 42.
            if(requestCode == REQUEST_CODE_ADD_ADDRESS && data != null){
                Consignee c = data.getParcelableExtra("key_consignee");
                if(c != null){
                    mAddressView.setIsShopAddress(false);
                    mAddressView.setConsignee(c);
                    mAddressView.updateViews();
                    mConsigneeId = c.getId();
                    refresh(true);
                }
            }else if(requestCode == REQUEST_CODE_SELECT && data != null){
                Consignee c = data.getParcelableExtra("key_consignee");
                if(c != null){
                    mAddressView.setIsShopAddress(false);
                    mAddressView.setConsignee(c);
                    mAddressView.updateViews();
                    mConsigneeId = c.getId();
                    refresh(true);
                }
            }else if(requestCode == REQUEST_CODE_SELECT_SHOP_ADDRESS && data != null){
                // A shop address also replaces mName and mMobile with the buyer's, and these are
                // what the group confirm and create requests send after this reload.
                Consignee c = data.getParcelableExtra("key_consignee");
                if(c != null){
                    mAddressView.setConsignee(c);
                    mConsigneeId = c.getId();
                    mName = c.getBuyerName();
                    mMobile = c.getBuyerMobile();
                    mAddressView.setIsShopAddress(true);
                    mAddressView.setMobileAndName(mName,mMobile);
                    mAddressView.updateViews();
                    refresh(true);
                }
            }else if(REQUEST_CODE_PAY == requestCode){
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

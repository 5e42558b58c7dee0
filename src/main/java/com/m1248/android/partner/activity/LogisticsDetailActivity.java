/*
 * Shows the tracking details of one shipment as a list. Callers start the screen through
 * goLogisticsDetail, which puts a serial number, a has-number flag and an address into the intent.
 * init reads these back and attaches an empty adapter. When the flag is true, init asks the
 * presenter to fetch tracking data. When it is false, init fills the adapter from the address
 * alone. Fetched data comes back through executeOnLoadLogistics, which hands it to the same
 * adapter.
 */
package com.m1248.android.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.LogisticsDetailAdapter;
import com.m1248.android.partner.api.result.GetLogisticsDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.order.LogisticsDetailPresenter;
import com.m1248.android.partner.mvp.order.LogisticsDetailPresenterImpl;
import com.m1248.android.partner.mvp.order.LogisticsDetailView;
import com.umeng.analytics.MobclickAgent;

public class LogisticsDetailActivity extends MBaseActivity<LogisticsDetailView, LogisticsDetailPresenter>
        implements LogisticsDetailView {

    /**
     * goLogisticsDetail and init both use these three keys; if a key changes on only one side,
     * init reads null or the default value.
     */
    private static final String INTENT_KEY_NO="key_intent_no";
    private static final String INTENT_KEY_HAS_NO="key_intent_has_no";
    private static final String INTENT_KEY_ADDRESS="key_intent_address";

    @BindView(R.id.list_view)
    ListView mListView;

    private String mSerialNumber;
    private boolean hasLogisticsOrderNumner;
    private String address;

    private LogisticsDetailAdapter mAdapter;

    public static void goLogisticsDetail(Context context,String serialNumber,boolean hasLogisticsOrderNumner,String address){
        Intent intent=new Intent(context,LogisticsDetailActivity.class);
        intent.putExtra(INTENT_KEY_NO,serialNumber);
        intent.putExtra(INTENT_KEY_HAS_NO,hasLogisticsOrderNumner);
        intent.putExtra(INTENT_KEY_ADDRESS,address);
        context.startActivity(intent);
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This call and the one in onPause track each screen session with Umeng analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @NonNull
    @Override
    public LogisticsDetailPresenter createPresenter() {
        return new LogisticsDetailPresenterImpl();
    }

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
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("物流详情");

        mSerialNumber=getIntent().getStringExtra(INTENT_KEY_NO);
        // The default is true, so a launch without this extra takes the network path and uses
        // whatever serial number is present, possibly null.
        hasLogisticsOrderNumner=getIntent().getBooleanExtra(INTENT_KEY_HAS_NO,true);
        address=getIntent().getStringExtra(INTENT_KEY_ADDRESS);

        mAdapter=new LogisticsDetailAdapter();
        // A divider height of 0 removes the list's built-in separators between rows.
        mListView.setDividerHeight(0);
        mListView.setAdapter(mAdapter);

        // The adapter has to be attached before this branch, because both paths write into
        // mAdapter. The address path makes no request at all.
        if(hasLogisticsOrderNumner)
            presenter.requestLogisticsDetail(mSerialNumber);
        else
            mAdapter.setLogisticsInfo(address);
    }

    @Override
    public void executeOnLoadLogistics(GetLogisticsDetailResult data) {
        mAdapter.setLogisticsInfo(data);
    }
}

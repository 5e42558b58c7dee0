/*
 * Shows the screen that follows a placed order: a list whose adapter is built from the total
 * passed in the intent, with this activity as the adapter's delegate for its two click callbacks.
 * init reads the order number, the multi-order flag and the total from intent extras. The
 * callbacks then open the main screen or the order detail, and close this screen either way.
 * Sign-in is required, and time on the page is reported to analytics on resume and pause.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.OrderSuccessAdapter;
import com.m1248.android.partner.base.MBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class OrderSuccessActivity extends MBaseActivity implements OrderSuccessAdapter.OrderSuccessDelegate{

    /**
     * Extra keys that callers must use when putting the order number, total and multi-order flag
     * into the launching intent.
     */
    public final static String INTENT_KEY_NO = "key_no";
    public final static String INTENT_KEY_TOTAL = "key_total";
    public final static String INTENT_MULT = "key_mul";
    private String mOrderNo;
    private boolean isMult;

    @BindView(R.id.list_view)
    ListView mListView;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面停留时间
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面停留时间
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_icon;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("下单成功");
        mOrderNo = getIntent().getStringExtra(INTENT_KEY_NO);
        isMult = getIntent().getBooleanExtra(INTENT_MULT, false);
        // A missing total defaults to 0.
        mListView.setAdapter(new OrderSuccessAdapter(getIntent().getLongExtra(INTENT_KEY_TOTAL,0),this));
    }

    @Override
    public void onClickIndex() {
        ActivityHelper.goMain(this);
        // Finishing after goMain keeps this success screen off the back stack.
        finish();
    }

    @Override
    public void onClickOrderDetail() {
        // mOrderNo is used only when the multi flag is off; with several orders the screen just
        // closes without opening a detail.
        if (!isMult){
            ActivityHelper.goOrderDetail(this, mOrderNo);
        }
        finish();
    }
}

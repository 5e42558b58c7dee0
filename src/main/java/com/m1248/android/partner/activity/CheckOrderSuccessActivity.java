/*
 * Screen opened through goCheckOrderSuccess with a list of order goods carried in the intent. init
 * sets the title and reads that list back under the same key. A tap on btn_index goes to the main
 * screen through ActivityHelper. It uses a plain MvpBasePresenter, requires a signed-in user and
 * reports resume and pause to MobclickAgent.
 */
package com.m1248.android.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.OrderGoods;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CheckOrderSuccessActivity extends MBaseActivity {

    /**
     * putExtra here and getParcelableArrayListExtra in init use the same key, so the list must
     * travel as an ArrayList of Parcelable OrderGoods.
     */
    private static final String INTENT_KEY_GOODS = "gs";

    public static void goCheckOrderSuccess(Context context, ArrayList<OrderGoods> goodes) {
        Intent intent = new Intent(context, CheckOrderSuccessActivity.class);
        intent.putExtra(INTENT_KEY_GOODS, goodes);
        context.startActivity(intent);
    }

    private ArrayList<OrderGoods> mGoodsList = new ArrayList<>();

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_check_order_success;
    }


    @NonNull
    @Override
    public MvpBasePresenter createPresenter() {
        return new MvpBasePresenter();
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
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("确认收货成功");
        // Replaces the empty default list, and the value is null if the intent carries no such
        // extra.
        mGoodsList = getIntent().getParcelableArrayListExtra(INTENT_KEY_GOODS);
    }

    @OnClick(R.id.btn_index)
    void clickIndex() {
        ActivityHelper.goMain(this);
    }
}

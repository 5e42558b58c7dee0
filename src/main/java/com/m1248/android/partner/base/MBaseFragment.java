package com.m1248.android.partner.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.base.mvp.MBasePresenter;
import com.m1248.android.partner.base.mvp.MBaseView;
import com.midatia.common.base.BaseLceFragment;
import com.midatia.common.kit.utils.TLog;

/**
 * Base of the app's fragments. A fragment whose handleAccountBroadcast() returns true hears of
 * sign-in and sign-out from onCreate to onDestroy, also while it has no view.
 */
public abstract class MBaseFragment<V extends MBaseView, P extends MBasePresenter<V>> extends BaseLceFragment<V, P> implements MBaseView {

    /**
     * Sent by Application.signIn and Application.signOut.
     */
    public static final String ACTION_SIGN_IN = "com.m1248.android.partner.intent_action_login";
    public static final String ACTION_SIGN_OUT = "com.m1248.android.partner.logout";

    private BroadcastReceiver mAccountReceiver;
    private LocalBroadcastManager mBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleAccountBroadcast()) {
            mAccountReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ACTION_SIGN_IN.equals(intent.getAction())) {
                        onAccountSignIn();
                    } else {
                        onAccountSignOut();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_SIGN_IN);
            filter.addAction(ACTION_SIGN_OUT);
            mBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            mBroadcastManager.registerReceiver(mAccountReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (mAccountReceiver != null) {
            mBroadcastManager.unregisterReceiver(mAccountReceiver);
            mAccountReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Return true to get onAccountSignIn and onAccountSignOut; read once, in onCreate.
     */
    protected boolean handleAccountBroadcast() {
        return false;
    }

    protected void onAccountSignIn() {
    }

    protected void onAccountSignOut() {
    }

    /**
     * Subclasses that load data override this.
     */
    @Override
    protected void requestData(int pageIndex, boolean pullToRefresh) {
        TLog.warn("your are not request data.");
    }

    /**
     * Made by the host activity (BaseLceFragment.createApiService); null while detached.
     */
    @Override
    public ApiService createApiService() {
        return createApiService(ApiService.class);
    }

    /**
     * Every mode gets the same service: its client sends the current token whenever there is one.
     */
    @Override
    public ApiService createApiService(int authMode) {
        return createApiService();
    }
}

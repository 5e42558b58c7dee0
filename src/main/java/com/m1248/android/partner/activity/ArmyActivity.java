/*
 * A deprecated screen for signed-in users that shows an ArmyHeaderView under a toolbar with a back
 * button and a fixed title. Each resume reports the session to Umeng analytics and asks the header
 * to try showing its tip. Each pause reports the pause.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.ArmyHeaderView;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.army.ArmyPresenter;
import com.m1248.android.partner.mvp.army.ArmyPresenterImpl;
import com.m1248.android.partner.mvp.army.ArmyView;
import com.umeng.analytics.MobclickAgent;

@Deprecated
public class ArmyActivity extends MBaseActivity<ArmyView, ArmyPresenter>
        implements ArmyView {

    @BindView(R.id.army_header) ArmyHeaderView mHeaderView;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_army;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair so that Umeng can time each
        // visit to the screen.
        MobclickAgent.onResume(this);
        // This runs on every resume, not only at creation, so the header checks its tip again
        // whenever the user comes back.
        tryShowTip();
    }

    private void tryShowTip() {
        mHeaderView.tryShowTip();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @NonNull
    public ArmyPresenter createPresenter() {
        return new ArmyPresenterImpl();
    }

    @Override
    public boolean isNeedSignIn() {
        // Marks this screen as one that needs a signed-in user.
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("吃货部落");
    }
}

/*
 * Shows the result of a partner application. At init the screen asks the presenter for the status,
 * and the presenter reports back through executeOnLoadResult. That method either sends the user
 * back to the application form or shows one of three panels: waiting, approved, or rejected with a
 * reason. The two buttons let the user reapply or simply close the screen.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetApplyPartnerResultResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.partner.ApplyPartnerWaitingPresenter;
import com.m1248.android.partner.mvp.partner.ApplyPartnerWaitingPresenterImpl;
import com.m1248.android.partner.mvp.partner.ApplyPartnerWaitingView;

public class ApplyPartnerWaitingActivity extends MBaseActivity<ApplyPartnerWaitingView, ApplyPartnerWaitingPresenter>
    implements ApplyPartnerWaitingView {

    @BindView(R.id.tv_reason) TextView mTvReason;

    @BindView(R.id.ly_error)View lyError;
    @BindView(R.id.ly_waiting)View lyWaiting;
    @BindView(R.id.ly_success)View lySuccess;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_partner_waiting;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @NonNull
    @Override
    public ApplyPartnerWaitingPresenter createPresenter() {
        // Returns a new presenter; the base activity stores it in the presenter field that init
        // uses.
        return new ApplyPartnerWaitingPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.apply_result);
        // The answer does not come back here; it arrives later through executeOnLoadResult.
        presenter.requestApplyPartnerStatus();
    }

    @OnClick(R.id.tv_reapply)
    void clickReApply(){
        // Opens the application form and then finishes, so pressing back from the form does not
        // return to this result screen.
        ActivityHelper.goApplyPartner(this);
        finish();
    }

    @OnClick(R.id.tv_go_index)
    void clickGoIndex(){
        finish();
    }

    @Override
    public void executeOnLoadResult(GetApplyPartnerResultResult data) {
        // Status codes drive the branches: 0 means not yet a partner, 10 waiting, 20 approved, 30
        // rejected. For example, status 30 hides the waiting and approved panels, shows lyError,
        // and fills mTvReason from getNotPassRemark.
        switch(data.getApplyStatus()){
            case 0:
                // With status 0 there is nothing to show, so a toast explains this, the form
                // opens, and this screen closes.
                Application.showToastShort(R.string.tip_not_partner);
                ActivityHelper.goApplyPartner(this);
            	finish();
                break;
            case 10:
                lyError.setVisibility(View.GONE);
                lySuccess.setVisibility(View.GONE);
                lyWaiting.setVisibility(View.VISIBLE);
                break;
            case 20:
                lyError.setVisibility(View.GONE);
                lySuccess.setVisibility(View.VISIBLE);
                lyWaiting.setVisibility(View.GONE);
                break;
            case 30:
                lyError.setVisibility(View.VISIBLE);
                lySuccess.setVisibility(View.GONE);
                lyWaiting.setVisibility(View.GONE);
                mTvReason.setText(data.getNotPassRemark());
                break;
            default:
                // An unrecognised code leaves every panel as it was and only shows a toast.
                Application.showToastShort("未知的审核状态");
        }
    }
}

/*
 * A title-less dialog whose single button sends a signed-in user to the partner application flow.
 * Which screen opens depends on the account status and on the stored application status.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.model.Partner;

public class TobePartnerDialog extends Dialog {

    public TobePartnerDialog(Context context) {
        super(context, R.style.Widget_Dialog_TobePartner);
        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_tobe_partner, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @OnClick(R.id.tv_tobe_partner)
    void clickPartner() {
        // Without an access token the click only dismisses the dialog.
        if(Application.hasAccessToken()){
            Partner partner = Application.getPartner();
            // A missing partner passes through; an existing one with any status other than 10 gets
            // a toast and goes no further.
            if(partner!=null && partner.getAccountStatus()!=10){
                Application.showToastShort(R.string.tip_invalid_partner);
                dismiss();
                return;
            }
            int applyPartnerStatus = Application.getApplyStatus();
            // 0 opens the application form; 10, 20 and 30 all open the waiting screen; any other
            // value opens nothing.
            switch (applyPartnerStatus){
                case 0:
                    ActivityHelper.goApplyPartner(getContext());
                    break;
                case 10:
                case 30:
                    ActivityHelper.goApplyPartnerWaiting(getContext());
                    break;
                case 20:
                    ActivityHelper.goApplyPartnerWaiting(getContext());
                    break;
            }
        }
        // Reached for every branch except the invalid-partner return, which dismisses itself.
        dismiss();
    }

}

/*
 * Runs an action only when the signed-in user is an approved partner, and otherwise steers the
 * user elsewhere. The checks run in order: access token, then account status, then apply status.
 * Each failing check either opens sign-in, shows a toast, shows the become-partner dialog or opens
 * the waiting screen, and then stops.
 */
package com.m1248.android.partner.utils;

import android.content.Context;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.activity.view.TobePartnerDialog;
import com.m1248.android.partner.model.Partner;

public class PartnerCheckerUtils {

    public static interface OnCheckPartnerCallback {
        public void onPartnerCheckSuccess();
    }

    public static void checkPartnerAndDo(Context context, OnCheckPartnerCallback onCheckPartnerCallback) {
        if (!Application.hasAccessToken()) {
            ActivityHelper.goThirdPartSignIn(context);
            return;
        }
        boolean requestResultReceived = false;
        Partner partner = Application.getPartner();
        // A partner whose account status is anything but 10 gets the toast. A null partner skips
        // this check and falls through to the apply-status switch.
        if (partner != null && partner.getAccountStatus() != 10) {
            //账户状态不可用
            Application.showToastShort(R.string.tip_invalid_partner);
            return;
        }
        // Status 0 or 10 shows the dialog, 20 runs the callback, and 30 opens the waiting screen.
        // Any other value matches no case and leaves requestResultReceived false.
        switch (Application.getApplyStatus()) {
            case 0:
            case 10:
                TobePartnerDialog tobePartnerDialog = new TobePartnerDialog(context);
                tobePartnerDialog.show();
                requestResultReceived=true;
                break;
            case 20:
                if (onCheckPartnerCallback != null) {
                    onCheckPartnerCallback.onPartnerCheckSuccess();
                }
                requestResultReceived=true;
                break;
            case 30:
                ActivityHelper.goApplyPartnerWaiting(context);
                requestResultReceived=true;
                break;
        }

        // Any other status with no partner also shows the dialog, so status 40 with a null partner
        // shows it. With a non-null, active partner and such a status, nothing happens.
        if(!requestResultReceived&&partner==null){
            TobePartnerDialog tobePartnerDialog = new TobePartnerDialog(context);
            tobePartnerDialog.show();
        }
    }

}

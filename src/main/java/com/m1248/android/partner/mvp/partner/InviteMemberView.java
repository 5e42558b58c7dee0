/*
 * Receives the invite-member information that InviteMemberPresenterImpl loads; failures go to a
 * toast instead.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.api.result.GetInviteMemberResult;
import com.m1248.android.partner.base.mvp.MBaseView;

public interface InviteMemberView extends MBaseView {
    void executeOnLoadInviteMember(GetInviteMemberResult result);
}

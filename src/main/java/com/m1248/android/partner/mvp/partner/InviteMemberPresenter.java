/*
 * Presenter contract for loading invite-member information tied to the access token.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface InviteMemberPresenter extends MBasePresenter<InviteMemberView> {
    void requestInviteMember();
}

/*
 * Presenter contract for loading one member's details by user id.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface MemberDetailPresenter extends MBasePresenter<MemberDetailView> {
    void requestDetail(int uid);
}

/*
 * Receives the Member that MemberDetailPresenterImpl loads for a uid.
 */
package com.m1248.android.partner.mvp.partner;

import com.m1248.android.partner.base.mvp.MBaseView;
import com.m1248.android.partner.model.Member;

public interface MemberDetailView extends MBaseView {
    void executeOnLoadInfo(Member result);
}

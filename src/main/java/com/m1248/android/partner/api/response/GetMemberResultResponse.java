/*
 * Fixes Result's type parameter to the Member model itself.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;
import com.m1248.android.partner.model.Member;

public class GetMemberResultResponse extends Result<Member> {
}

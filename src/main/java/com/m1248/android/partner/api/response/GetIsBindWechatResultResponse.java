/*
 * Fixes Result's type parameter to GetIsBindWechatResult, giving the reply a concrete class.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;
import com.m1248.android.partner.api.result.GetIsBindWechatResult;

public class GetIsBindWechatResultResponse extends Result<GetIsBindWechatResult> {
}

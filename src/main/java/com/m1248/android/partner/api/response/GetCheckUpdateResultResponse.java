/*
 * Fixes Result's type parameter to GetCheckUpdateResult, whose toUR feeds the update flow.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;
import com.m1248.android.partner.api.result.GetCheckUpdateResult;

public class GetCheckUpdateResultResponse extends Result<GetCheckUpdateResult> {
}

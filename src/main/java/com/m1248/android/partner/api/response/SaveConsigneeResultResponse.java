/*
 * Fixes Result's type parameter to SaveConsigneeResult, giving the reply a concrete class.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;
import com.m1248.android.partner.api.result.SaveConsigneeResult;

public class SaveConsigneeResultResponse extends Result<SaveConsigneeResult> {
}

/*
 * Fixes Result's type parameter to SignUpResult, giving a concrete class.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;
import com.m1248.android.partner.api.result.SignUpResult;

public class SignUpResultResponse extends Result<SignUpResult> {
}

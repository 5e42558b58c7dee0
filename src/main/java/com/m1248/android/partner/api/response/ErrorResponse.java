/*
 * A concrete Result whose payload type is left as Object.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.Result;

public class ErrorResponse extends Result<Object> {
}

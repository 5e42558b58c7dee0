/*
 * ResultClient envelope whose data is left as a plain Object.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.ResultClient;

public class EmptyResultClientResponse extends ResultClient<Object> {
}

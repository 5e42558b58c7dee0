/*
 * ResultClient envelope whose getData returns the PayCheckInfo model.
 */
package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.ResultClient;
import com.m1248.android.partner.model.PayCheckInfo;

public class GetPayCheckInfoResponse extends ResultClient<PayCheckInfo> {
}

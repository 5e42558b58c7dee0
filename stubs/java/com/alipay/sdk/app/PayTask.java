// Stand-in for Alipay's PayTask (com.alipay.sdk, billing): every payment answers unpaid, in the
// SDK's result format "resultStatus={code};memo={text};result={data}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's status for a payment that was not made. */
    private static final String STATUS_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_FAILED + "};memo={Alipay is not available};result={}";
    }
}

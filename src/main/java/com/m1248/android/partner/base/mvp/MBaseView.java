/*
 * Adds to BaseLceView two ways to get an ApiService, one taking an int authMode.
 */
package com.m1248.android.partner.base.mvp;

import com.m1248.android.partner.api.ApiService;
import com.midatia.common.base.mvp.BaseLceView;

public interface MBaseView extends BaseLceView {
    ApiService createApiService();

    ApiService createApiService(int authMode);
}

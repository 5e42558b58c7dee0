package com.m1248.android.partner.api.response;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.ResultClient;

/**
 * A list page from the client service. customPagerData holds what a list view builds from data for
 * display; it is transient, so it is neither cached nor read from JSON.
 */
public class GetBaseListResultClientResponse<T extends IPagerResult> extends ResultClient<T> {
    private transient IPagerResult customPagerData;

    public IPagerResult getCustomPagerData() {
        return customPagerData;
    }

    public void setCustomPagerData(IPagerResult customPagerData) {
        this.customPagerData = customPagerData;
    }
}

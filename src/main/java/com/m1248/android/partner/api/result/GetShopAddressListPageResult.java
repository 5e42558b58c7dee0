/*
 * Wraps one page of shop addresses from a reply in a page field with a getter and setter.
 */
package com.m1248.android.partner.api.result;

public class GetShopAddressListPageResult {
    private GetShopAddressListResult page;

    public GetShopAddressListResult getPage() {
        return page;
    }

    public void setPage(GetShopAddressListResult page) {
        this.page = page;
    }
}

/*
 * Fixes the generic base list result to ShopAddress items and adds nothing else.
 */
package com.m1248.android.partner.api.result;

import com.m1248.android.partner.model.ShopAddress;

public class GetShopAddressListResult extends GetBaseListResult<ShopAddress> {

}

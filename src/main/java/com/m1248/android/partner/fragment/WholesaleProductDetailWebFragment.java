package com.m1248.android.partner.fragment;

import com.m1248.android.partner.model.wholesale.WholesaleProduct;

/**
 * Second page of the wholesale product screen: the product's description, shown like a goods
 * description.
 */
public class WholesaleProductDetailWebFragment extends GoodsDetailWebFragment {

    public void setData(WholesaleProduct product) {
        setHtml(product != null ? product.getProductDescription() : null);
    }
}

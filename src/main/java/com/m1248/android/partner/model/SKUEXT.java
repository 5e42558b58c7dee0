/*
 * Holds one int market price with a getter and setter; it defaults to zero.
 */
package com.m1248.android.partner.model;

public class SKUEXT {
    private int marketPrice;

    public int getMarketPrice() {
	return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
	this.marketPrice = marketPrice;
    }
}

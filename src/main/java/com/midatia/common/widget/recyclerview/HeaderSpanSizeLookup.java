/*
 * Makes header and footer rows of a HeaderAndFooterRecyclerViewAdapter span mSpanSize grid columns
 * while every other item spans exactly one; with spanSize 3, a header fills three columns.
 */
package com.midatia.common.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int mSpanSize = 1;

    private HeaderAndFooterRecyclerViewAdapter adapter;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }

}

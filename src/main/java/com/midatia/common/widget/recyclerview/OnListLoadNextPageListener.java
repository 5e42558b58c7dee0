/*
 * Callback that is asked to load the next page of a list.
 */
package com.midatia.common.widget.recyclerview;

import android.view.View;

public interface OnListLoadNextPageListener {
    /**
     * 加载下一页
     */
    void onLoadNextPage(View v);
}

/*
 * Describes one paged load: loaded flag, empty flag, items and page size.
 */
package com.m1248.android.partner.api;

import java.util.List;

public interface IPagerResult<D> {
    boolean isLoaded();
    boolean isLoadEmpty();
    List<D> getLoadItems();
    int getLoadPageSize();
}

/*
 * Ties presenters to views of type BaseLceView, adding no methods.
 */
package com.m1248.android.partner.base.mvp;

import com.midatia.common.base.mvp.BaseLcePresenter;
import com.midatia.common.base.mvp.BaseLceView;

public interface MBasePresenter<V extends BaseLceView> extends BaseLcePresenter<V> {
}

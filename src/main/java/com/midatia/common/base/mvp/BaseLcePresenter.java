package com.midatia.common.base.mvp;

/**
 * Presenter of a BaseLceView.
 */
public interface BaseLcePresenter<V extends BaseLceView> extends TMvpLcePresenter<V> {
}

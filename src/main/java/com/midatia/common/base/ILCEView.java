package com.midatia.common.base;

import android.view.View;

/**
 * 为该View提供一些通用的AdapterView控制方法。
 *
 */
public interface ILCEView {

    /**
     * 显示错误提示
     *
     * @param msg
     */
    void showError(View view, String msg,int errorCode);

    /**
     * 显示错误提示
     *
     * @param msg
     */
    void showError(String msg,int errorCode);

    /**
     * 显示空数据提示
     *
     * @param msg
     */
    void showEmpty(View view, String msg);

    /**
     * 显示空数据提示
     *
     * @param msg
     */
    void showEmpty(String msg);

    /**
     * 隐藏显示
     */
    void hide(View view);

    /**
     * 隐藏显示
     */
    void hide();

    /**
     * 显示正在加载
     */
    void showLoading(View view);

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 判断是否正在加载中
     */
    boolean isLoading();
}

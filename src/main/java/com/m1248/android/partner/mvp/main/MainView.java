/*
 * Main screen view; declares nothing beyond what MBaseView provides.
 */
package com.m1248.android.partner.mvp.main;

import com.m1248.android.partner.base.mvp.MBaseView;

public interface MainView extends MBaseView{
}

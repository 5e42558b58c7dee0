/*
 * View type for ArmyPresenter that adds no callbacks beyond MBaseView.
 */
package com.m1248.android.partner.mvp.army;

import com.m1248.android.partner.base.mvp.MBaseView;

public interface ArmyView extends MBaseView {
}

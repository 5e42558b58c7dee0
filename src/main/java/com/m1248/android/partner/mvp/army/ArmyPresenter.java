/*
 * Declares a presenter type tied to ArmyView that adds no methods beyond MBasePresenter.
 */
package com.m1248.android.partner.mvp.army;

import com.m1248.android.partner.base.mvp.MBasePresenter;

public interface ArmyPresenter extends MBasePresenter<ArmyView>{
}

/*
 * Presenter that relies on Mosby's MvpBasePresenter for view attachment and adds no behavior of
 * its own.
 */
package com.m1248.android.partner.mvp.army;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class ArmyPresenterImpl extends MvpBasePresenter<ArmyView> implements ArmyPresenter{
}

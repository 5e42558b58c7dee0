package com.m1248.android.partner.widget;

import android.view.animation.Animation;

/**
 * AnimationListener with empty callbacks, so a user overrides only the ones it needs.
 */
public class SimpleAnminationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

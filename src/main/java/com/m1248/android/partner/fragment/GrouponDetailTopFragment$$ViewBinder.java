/*
 * Wires the views of a GrouponDetailTopFragment to its fields and two click handlers, then undoes
 * that wiring on request. bind looks up each view by id in source through the Finder, casts it to
 * the field's type and stores it on the target. It also keeps the two clickable views on an
 * InnerUnbinder so their listeners can be cleared later. The returned Unbinder is the only handle
 * for teardown: unbind() nulls every field set here and detaches both listeners, and a second call
 * throws.
 */
package com.m1248.android.partner.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.FlexboxLayout;
import com.m1248.android.partner.widget.PriceTextView;

/**
 * The type parameter lets a subclass of the fragment reuse this binder; fields are written
 * directly, so they must stay non-private in the fragment.
 */
public class GrouponDetailTopFragment$$ViewBinder<T extends GrouponDetailTopFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so the click views found below can be recorded on it
        // before bind returns.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source, so every id here must exist in
        // the fragment's layout; the string names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_new_guy, "field 'newGuy'");
            // No cast is needed because the field is declared as a plain View.
            target.newGuy = view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
            // castView checks the found view against the field's type, so changing a view's class
            // in the layout needs the matching field type here and in the fragment.
            target.mIvImage = (SimpleDraweeView) finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
            target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle'");
            target.mTvSubTitle = (TextView) finder.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'");
        view = finder.findRequiredView(source, R.id.tv_limit_buy, "field 'mTvLimitBuy'");
            target.mTvLimitBuy = (TextView) finder.castView(view, R.id.tv_limit_buy, "field 'mTvLimitBuy'");
        view = finder.findRequiredView(source, R.id.tv_timer, "field 'mTimer'");
            target.mTimer = (CountDownTimerView) finder.castView(view, R.id.tv_timer, "field 'mTimer'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
            target.mIvStatus = (ImageView) finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
            target.mTvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
            target.mTvPrice = (PriceTextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_team_count, "field 'mTvTeamCount'");
            target.mTvTeamCount = (TextView) finder.castView(view, R.id.tv_team_count, "field 'mTvTeamCount'");
        view = finder.findRequiredView(source, R.id.spec_container, "field 'mSpecContainer'");
            target.mSpecContainer = (FlexboxLayout) finder.castView(view, R.id.spec_container, "field 'mSpecContainer'");
        view = finder.findRequiredView(source, R.id.tv_first_award, "field 'firstAward'");
            target.firstAward = (TextView) finder.castView(view, R.id.tv_first_award, "field 'firstAward'");
        view = finder.findRequiredView(source, R.id.tv_first_award_2, "field 'firstAward2'");
            target.firstAward2 = (TextView) finder.castView(view, R.id.tv_first_award_2, "field 'firstAward2'");
        view = finder.findRequiredView(source, R.id.tv_second_award, "field 'secondAward'");
            target.secondAward = (TextView) finder.castView(view, R.id.tv_second_award, "field 'secondAward'");
        view = finder.findRequiredView(source, R.id.tv_third_award, "field 'thirdAward'");
            target.thirdAward = (TextView) finder.castView(view, R.id.tv_third_award, "field 'thirdAward'");
        // Views bound only for a click method are not stored on the fragment; the unbinder keeps
        // them instead.
        view = finder.findRequiredView(source, R.id.tv_go_rule, "method 'clickRule'");
            unbinder.ruleView = view;
            // DebouncingOnClickListener drops a click that comes too soon after another, so a fast
            // double tap calls clickRule once.
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.clickRule();
              }
            });
        view = finder.findRequiredView(source, R.id.iv_intro, "method 'clickIntro'");
            unbinder.introView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.clickIntro();
              }
            });
        return unbinder;
    }

    /**
     * A subclass binder can override this to return its own InnerUnbinder that also clears its
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.m1248.android.partner.fragment.GrouponDetailTopFragment> implements Unbinder {
        /**
         * Holds the target until unbind; null afterwards marks the bindings as cleared.
         */
        private T target;

        /**
         * Kept only so unbind(T) can detach their listeners.
         */
        View ruleView;
        View introView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind, which would otherwise call unbind(T) with a null
            // target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after unbinding so the unbinder no longer references the fragment.
            target = null;
        }

        /**
         * Does the actual clearing; an overriding subclass should call super so these fields and
         * listeners are still reset.
         */
        protected void unbind(T target) {
            target.newGuy = null;
            target.mIvImage = null;
            target.mTvTitle = null;
            target.mTvSubTitle = null;
            target.mTvLimitBuy = null;
            target.mTimer = null;
            target.mIvStatus = null;
            target.mTvCount = null;
            target.mTvPrice = null;
            target.mTvTeamCount = null;
            target.mSpecContainer = null;
            target.firstAward = null;
            target.firstAward2 = null;
            target.secondAward = null;
            target.thirdAward = null;
            // Removing the listeners drops the anonymous classes' references to the target, so the
            // views no longer reach the fragment.
            ruleView.setOnClickListener(null);
            introView.setOnClickListener(null);
        }
    }
}

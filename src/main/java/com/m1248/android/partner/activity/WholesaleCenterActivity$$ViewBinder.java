/*
 * Binds three price TextViews of a WholesaleCenterActivity and attaches debounced click listeners
 * to six views, each calling one handler on the activity. Each clickable view is kept in its own
 * field of the InnerUnbinder. unbind then nulls the three text fields and detaches all six
 * listeners. A second unbind throws IllegalStateException.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

public class WholesaleCenterActivity$$ViewBinder<T extends WholesaleCenterActivity> implements ViewBinder<T> {
    /**
     * Lookups run in this order and stop at the first view that is missing or of the wrong type,
     * so later views remain unbound.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Only these three views are stored on the activity. The six click views are stored only
        // in the unbinder.
        view = finder.findRequiredView(source, R.id.tv_less_price, "field 'mTvLessPrice'");
        target.mTvLessPrice = finder.castView(view, R.id.tv_less_price, "field 'mTvLessPrice'");
        view = finder.findRequiredView(source, R.id.tv_repayment_price, "field 'mTvRepaymentPrice'");
        target.mTvRepaymentPrice = finder.castView(view, R.id.tv_repayment_price, "field 'mTvRepaymentPrice'");
        view = finder.findRequiredView(source, R.id.tv_cash_deposit, "field 'mTvCashDeposit'");
        target.mTvCashDeposit = finder.castView(view, R.id.tv_cash_deposit, "field 'mTvCashDeposit'");
        // Each of the six click bindings follows this pattern: find the view, remember it in the
        // unbinder, and attach a debouncing listener that calls one activity method.
        view = finder.findRequiredView(source, R.id.tv_wholesale_list, "method 'clickList'");
        // view2131558786 holds tv_wholesale_list. The next fields hold, in order, tv_my_wholesale,
        // tv_wholesale_rule, tv_wholesale_help, tv_repayment and iv_question.
        unbinder.view2131558786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // target is the final parameter captured by the listener, so the listener keeps
                // the activity reachable until unbind removes it.
                target.clickList();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_wholesale, "method 'clickMyList'");
        unbinder.view2131558787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickMyList();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wholesale_rule, "method 'clickRule'");
        unbinder.view2131558788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickRule();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wholesale_help, "method 'clickHelp'");
        unbinder.view2131558789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickHelp();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_repayment, "method 'clickRepayment'");
        unbinder.view2131558784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickRepayment();
            }
        });
        // iv_question is an image, yet it binds the same way since only View is needed for a
        // click.
        view = finder.findRequiredView(source, R.id.iv_question, "method 'clickQuestion'");
        unbinder.view2131558781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickQuestion();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends WholesaleCenterActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, which marks the bindings as cleared.
         */
        private T target;

        View view2131558786;
        View view2131558787;
        View view2131558788;
        View view2131558789;
        View view2131558784;
        View view2131558781;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the already-cleared check always runs before the overridable step below.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Text fields are nulled on the activity. Click views are only detached from their
         * listeners, because the activity never held them.
         */
        protected void unbind(T target) {
            target.mTvLessPrice = null;
            target.mTvRepaymentPrice = null;
            target.mTvCashDeposit = null;

            view2131558786.setOnClickListener(null);
            view2131558787.setOnClickListener(null);
            view2131558788.setOnClickListener(null);
            view2131558789.setOnClickListener(null);
            view2131558784.setOnClickListener(null);
            view2131558781.setOnClickListener(null);
        }
    }
}

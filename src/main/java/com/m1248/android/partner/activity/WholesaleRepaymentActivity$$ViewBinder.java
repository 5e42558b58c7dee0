/*
 * Binds WholesaleRepaymentActivity's total-price label, pay button and select-all icon on top of
 * the views the base list binder binds. It routes taps on the button and the icon to clickPay and
 * clickAll. The returned unbinder keeps those two clickable views so it can detach their listeners
 * later. Its unbind clears the base bindings first, then this activity's fields.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.BaseListActivity$$ViewBinder;

public class WholesaleRepaymentActivity$$ViewBinder<T extends WholesaleRepaymentActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder is overridden below, so the base bind builds this
        // subclass's unbinder, which has the two view slots.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the layout has no such id, so a
        // renamed or removed view shows up at bind time, not as a later null.
        view = finder.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice'");
        target.mTvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'mTvAllPrice'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'clickPay'");
        target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
        unbinder.payView = view;
        // The debouncing listener ignores a second tap that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPay();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check_all, "field 'checkAll' and method 'clickAll'");
        target.checkAll = finder.castView(view, R.id.iv_check_all, "field 'checkAll'");
        unbinder.checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAll();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WholesaleRepaymentActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
        View payView;
        View checkAllView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.mTvAllPrice = null;
            // Listeners are detached through the stored views because the matching activity fields
            // are nulled next and can no longer reach them.
            payView.setOnClickListener(null);
            target.mBtnPay = null;
            checkAllView.setOnClickListener(null);
            target.checkAll = null;
        }
    }
}

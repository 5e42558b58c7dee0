/*
 * Connects a WholesaleProductBuyDialog to the views of its inflated layout. bind looks up each
 * required view by id in the source, casts it into the matching dialog field, and on four ids
 * attaches click listeners that call the dialog's buy, hide, plus and minus methods. The views
 * that carry listeners are kept in an InnerUnbinder, which bind returns. Calling its unbind clears
 * the dialog's view fields and detaches those listeners, and it may be called only once.
 */
package com.m1248.android.partner.activity.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.FlexboxLayout;

/**
 * The type parameter T lets the same binder serve subclasses of the dialog as well as the dialog
 * itself.
 */
public class WholesaleProductBuyDialog$$ViewBinder<T extends WholesaleProductBuyDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception when the id is missing from source, and the
        // description string names the field in that error. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");
        target.mTvStock = finder.castView(view, R.id.tv_stock, "field 'mTvStock'");
        // This one id feeds both a field and a click handler, so the description names both, and
        // the same found view receives the listener below.
        view = finder.findRequiredView(source, R.id.btn_dialog_buy, "field 'mBtnBuy' and method 'clickBuy'");
        target.mBtnBuy = finder.castView(view, R.id.btn_dialog_buy, "field 'mBtnBuy'");
        // The unbinder keeps its own reference because unbind must still reach this view to remove
        // the listener.
        unbinder.viewBuy = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding a click to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBuy();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_from_count, "field 'mTvFromCount'");
        target.mTvFromCount = finder.castView(view, R.id.tv_from_count, "field 'mTvFromCount'");
        view = finder.findRequiredView(source, R.id.spec_container, "field 'specContainer'");
        target.specContainer = finder.castView(view, R.id.spec_container, "field 'specContainer'");
        // No field is bound for this id. The view is found only to receive the click handler, so
        // the unbinder holds the sole reference to it.
        view = finder.findRequiredView(source, R.id.ib_hide, "method 'hideBuy1'");
        unbinder.viewHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideBuy1();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_plus, "method 'clickPlus'");
        unbinder.viewPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlus();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_minus, "method 'clickMinus'");
        unbinder.viewMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMinus();
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass that
     * carries extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WholesaleProductBuyDialog> implements Unbinder {
        private T target;

        View viewBuy;

        View viewHide;

        View viewPlus;

        View viewMinus;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag. It is null after the first unbind, so a second
            // call throws instead of touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field that bind set and removes each listener that bind added. An overriding
         * subclass that skips this leaves those fields and listeners in place.
         */
        protected void unbind(T target) {
            target.mTvPrice = null;
            target.mTvTitle = null;
            target.mIvIcon = null;
            target.mTvNum = null;
            target.mTvStock = null;
            viewBuy.setOnClickListener(null);
            target.mBtnBuy = null;
            target.mTvFromCount = null;
            target.specContainer = null;
            viewHide.setOnClickListener(null);
            viewPlus.setOnClickListener(null);
            viewMinus.setOnClickListener(null);
        }
    }
}

/*
 * Binds WholesaleTeamDetailActivity's list, "more" button, no-right view and join button, and
 * routes the two button taps to goMore and clickJoin. There is no base binder; the unbinder is
 * created here and keeps the two clickable views. Unbinding detaches their listeners and nulls
 * every bound field, and is allowed only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.WholesaleNoRightView;

public class WholesaleTeamDetailActivity$$ViewBinder<T extends WholesaleTeamDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored on it as
        // soon as it is found.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted text if the layout lacks the id, so a layout
        // change surfaces when binding.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.btn_more, "field 'mTvGoMore' and method 'goMore'");
        target.mTvGoMore = finder.castView(view, R.id.btn_more, "field 'mTvGoMore'");
        unbinder.goMoreView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goMore();
            }
        });
        view = finder.findRequiredView(source, R.id.nrv, "field 'nrv'");
        target.nrv = finder.castView(view, R.id.nrv, "field 'nrv'");
        view = finder.findRequiredView(source, R.id.btn_join, "field 'mTvJoin' and method 'clickJoin'");
        target.mTvJoin = finder.castView(view, R.id.btn_join, "field 'mTvJoin'");
        unbinder.joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickJoin();
            }
        });
        return unbinder;
    }

    /**
     * This is a protected hook, so a subclass binder could return an unbinder with more slots.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WholesaleTeamDetailActivity> implements Unbinder {
        /**
         * The target is held only until unbind, and its null value marks that the bindings are
         * cleared.
         */
        private T target;
        View goMoreView;
        View joinView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws because the first call nulls the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mListView = null;
            // The listeners are removed through the stored views, since the activity fields that
            // point to them are nulled right after.
            goMoreView.setOnClickListener(null);
            target.mTvGoMore = null;
            target.nrv = null;
            joinView.setOnClickListener(null);
            target.mTvJoin = null;
        }
    }
}

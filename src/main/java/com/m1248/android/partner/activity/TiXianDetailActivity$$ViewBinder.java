/*
 * Looks up every view a TiXianDetailActivity needs by resource id and stores it in the activity's
 * package-visible fields, then routes clicks on tv_call to callService. bind returns an
 * InnerUnbinder that keeps the target and the one clickable view. Its unbind nulls the same fields
 * and removes the click listener, so bind must come first, and unbind may be called only once.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

/**
 * T is bounded by the activity type, so this binder also accepts subclasses of
 * TiXianDetailActivity and fills the fields they inherit.
 */
public class TiXianDetailActivity$$ViewBinder<T extends TiXianDetailActivity> implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup so the clickable view can be stored in it as soon
     * as it is found. Lookups run in field order and stop at the first failure.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when source has no view with this id. The quoted description
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        // castView converts the plain View into the field's declared type. The id and description
        // are reported if the view is of another type.
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
        target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
        view = finder.findRequiredView(source, R.id.tv_request_time, "field 'mTvRequestTime'");
        target.mTvRequestTime = finder.castView(view, R.id.tv_request_time, "field 'mTvRequestTime'");
        view = finder.findRequiredView(source, R.id.tv_doing_time, "field 'mTvDoingTime'");
        target.mTvDoingTime = finder.castView(view, R.id.tv_doing_time, "field 'mTvDoingTime'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
        target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_result_time, "field 'mTvResultTime'");
        target.mTvResultTime = finder.castView(view, R.id.tv_result_time, "field 'mTvResultTime'");
        view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvResult'");
        target.mIvResult = finder.castView(view, R.id.iv_result, "field 'mIvResult'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
        target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
        view = finder.findRequiredView(source, R.id.iv_doing, "field 'mIvDoing'");
        target.mIvDoing = finder.castView(view, R.id.iv_doing, "field 'mIvDoing'");
        view = finder.findRequiredView(source, R.id.tv_doing, "field 'mTvDoing'");
        target.mTvDoing = finder.castView(view, R.id.tv_doing, "field 'mTvDoing'");
        view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
        target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
        view = finder.findRequiredView(source, R.id.tv_lb_time, "field 'mTvLbTime'");
        target.mTvLbTime = finder.castView(view, R.id.tv_lb_time, "field 'mTvLbTime'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_error_reason, "field 'mTvErrorReason'");
        target.mTvErrorReason = finder.castView(view, R.id.tv_error_reason, "field 'mTvErrorReason'");
        // mLyReason, reasonSplit, line1 and line2 are declared as plain View, so they are assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.ly_reason, "field 'mLyReason'");
        target.mLyReason = view;
        view = finder.findRequiredView(source, R.id.reason_split, "field 'reasonSplit'");
        target.reasonSplit = view;
        view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.line2 = view;
        // The description says method because this view only carries a click handler. It is kept
        // in the unbinder so unbind can detach the listener later.
        view = finder.findRequiredView(source, R.id.tv_call, "method 'callService'");
        unbinder.callServiceView = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps on tv_call calls
        // callService once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.callService();
            }
        });
        return unbinder;
    }

    /**
     * createUnbinder is protected so a binder for a subclass can return its own InnerUnbinder
     * subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends TiXianDetailActivity> implements Unbinder {
        /**
         * target is set to null after the first unbind, and that null marks the bindings as
         * already cleared.
         */
        private T target;

        View callServiceView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind is final so the guard always runs. A second call throws IllegalStateException
         * instead of touching a target that has already been cleared.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This overridable step nulls each field set in bind. The activity then no longer holds
         * its views after unbinding.
         */
        protected void unbind(T target) {
            target.mTvStatus = null;
            target.mTvAmount = null;
            target.mTvRequestTime = null;
            target.mTvDoingTime = null;
            target.mTvCreateTime = null;
            target.mTvResultTime = null;
            target.mIvResult = null;
            target.mTvResult = null;
            target.mIvDoing = null;
            target.mTvDoing = null;
            target.mTvBank = null;
            target.mTvLbTime = null;
            target.mTvTime = null;
            target.mTvErrorReason = null;
            target.mLyReason = null;
            target.reasonSplit = null;
            target.line1 = null;
            target.line2 = null;

            // The anonymous listener captures target, so clearing it also drops the view's
            // reference back to the activity.
            callServiceView.setOnClickListener(null);
        }
    }
}

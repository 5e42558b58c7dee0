/*
 * A compound view that counts down and shows a day label plus two-digit hours, minutes and seconds
 * in separate TextViews from R.layout.view_count_down_timer. Callers start it with either the
 * seconds left or an end-time string. Each start cancels the running timer first, and detaching
 * from the window cancels it too. An inner CountDownTimer rewrites the digits every second. On
 * finish it zeroes them and notifies the optional listener.
 */
package com.m1248.android.partner.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.m1248.android.partner.R;
import com.midatia.common.kit.utils.DateUtil;

public class CountDownTimerView extends LinearLayout {

    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_hour_1)
    TextView mTvHour1;
    @BindView(R.id.tv_hour_2)
    TextView mTvHour2;
    @BindView(R.id.tv_minute_1)
    TextView mTvMinute1;
    @BindView(R.id.tv_minute_2)
    TextView mTvMinute2;
    @BindView(R.id.tv_second_1)
    TextView mTvSecond1;
    @BindView(R.id.tv_second_2)
    TextView mTvSecond2;

    /**
     * At most one timer runs at a time; this is null when idle or cancelled.
     */
    private MyCountDownTimer mTimer;

    private ICountDownTimerListener mListener;

    public void setCountDownListener(ICountDownTimerListener mListener) {
        this.mListener = mListener;
    }

    public CountDownTimerView(Context context) {
        super(context);
        init(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_count_down_timer, this);
        // Binding right after inflate makes the digit fields non-null before any start or reset
        // call.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    /**
     * time is in seconds. Zero or a negative value only cancels: the digits are not reset and no
     * finish callback fires.
     */
    public void startCountDown(long time) {
        cancel();
        if (time > 0) {
            mTimer = new MyCountDownTimer(time * 1000);
            mTimer.start();
        }
    }

    public void startCountDown(String endTime) {
        // This overload zeroes the display first, so an empty or past end time leaves all zeros
        // shown.
        reset();
        if (!TextUtils.isEmpty(endTime)) {
            // Whole seconds between the parsed end time and now. A past end time gives a value of
            // 0 or less, so no timer starts.
            long time = (DateUtil.stringToDate(endTime).getTime() - System.currentTimeMillis()) / 1000;
            startCountDown(time);
        }
    }

    private void reset() {
        mTvDay.setVisibility(View.GONE);
        mTvHour1.setText("0");
        mTvHour2.setText("0");
        mTvMinute1.setText("0");
        mTvMinute2.setText("0");
        mTvSecond1.setText("0");
        mTvSecond2.setText("0");
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    class MyCountDownTimer extends CountDownTimer {

        private long day, hour, minutes, seconds;

        public MyCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long distTime) {
            // Example: 90061000 ms is 90061 s, above 86400, so day = 1. Then hour =
            // (90061-86400)/3600 = 1, minutes = (3661-3600)/60 = 1, and seconds = 1. Exactly 86400
            // s fails the strict test, so it shows 0 days and hour 24.
            if (distTime / 1000 > 24 * 60 * 60) {
                day = distTime / 1000 / (24 * 60 * 60);
            } else {
                day = 0;
            }
            hour = ((distTime / 1000) - day * 24 * 60 * 60) / (60 * 60);
            minutes = ((distTime / 1000) - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
            seconds = (distTime / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - minutes * 60;

            // Each unit is split into a tens digit and a ones digit. Below 10 the tens digit stays
            // 0, so 7 minutes shows as 0 and 7.
            long hour1 = 0, hour2 = hour, minute1 = 0, minute2 = minutes, second1 = 0, second2 = seconds;
            if (hour >= 10) {
                hour1 = hour / 10;
                hour2 = hour % 10;
            }

            if (minutes >= 10) {
                minute1 = minutes / 10;
                minute2 = minutes % 10;
            }

            if (seconds >= 10) {
                second1 = seconds / 10;
                second2 = seconds % 10;
            }

            // The day label is hidden when no whole day remains.
            mTvDay.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
            mTvDay.setText(day + "天");
            mTvHour1.setText("" + hour1);
            mTvHour2.setText("" + hour2);
            mTvMinute1.setText("" + minute1);
            mTvMinute2.setText("" + minute2);
            mTvSecond1.setText("" + second1);
            mTvSecond2.setText("" + second2);
        }

        @Override
        public void onFinish() {
            // Replaces the last ticked values with zeros and hides the day label before the
            // listener runs.
            reset();
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    }

    public interface ICountDownTimerListener {
        void onFinish();
    }
}

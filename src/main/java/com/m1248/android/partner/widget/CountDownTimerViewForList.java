/*
 * A single TextView that shows the remaining time as one line of rich text, with a prefix phrase
 * chosen by a type code, for use in list rows. Starting takes the seconds left or an end-time
 * string and cancels any earlier timer; detaching also cancels. A CountDownTimer with one-second
 * ticks rebuilds the text on each tick and clears it on finish.
 */
package com.m1248.android.partner.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midatia.common.kit.utils.DateUtil;

public class CountDownTimerViewForList extends TextView {

    private MyCountDownTimer mTimer;
    private int mType;

    public CountDownTimerViewForList(Context context) {
        super(context);
        init(context);
    }

    public CountDownTimerViewForList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public CountDownTimerViewForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public CountDownTimerViewForList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * Unlike CountDownTimerView, this overload does not check time, so a non-positive value still
     * creates and starts a timer.
     */
    public void startCountDown(long time, int type) {
        cancelCountDown();
        this.mType = type;
        mTimer = new MyCountDownTimer(time * 1000);
        mTimer.start();
    }

    public void startCountDown(String endTime, int type) {
        // Clearing first means an empty end time leaves the view blank.
        setText("");
        if (!TextUtils.isEmpty(endTime)) {
            long time = (DateUtil.stringToDate(endTime).getTime() - System.currentTimeMillis()) / 1000;
            startCountDown(time, type);
        }
    }

    /**
     * mTimer keeps the cancelled instance; the next start replaces it.
     */
    public void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    class MyCountDownTimer extends CountDownTimer {

        private long days, hours, minutes, seconds;

        public MyCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long distTime) {
            // days is forced to 0, so every whole hour goes into hours. For example, 90061000 ms
            // gives 25 hours, 1 minute and 1 second.
            days = 0;
            hours = ((distTime / 1000) - days * 24 * 60 * 60) / (60 * 60);
            minutes = ((distTime / 1000) - days * 24 * 60 * 60 - hours * 60 * 60) / 60;
            seconds = (distTime / 1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

            String begin = "";
            // Any type other than 0, 1 or 2 leaves the prefix empty.
            switch (mType) {
                case 0:
                    begin = "距结束还剩";
                    break;
                case 1:
                    begin = "可购买时间还剩";
                    break;
                case 2:
                    begin = "可付款时间仅剩";
                    break;
            }

            // Only the largest units are shown, with the numbers in red. Under a minute it shows
            // seconds; under an hour it shows minutes alone; otherwise it shows hours, plus
            // minutes when they are nonzero. Seconds drop out once a minute remains, so 3601 s
            // shows only 1 hour.
            if (hours <= 0) {
                if (minutes <= 0) {
                    setText(Html.fromHtml(begin + "<font color='#DB212E'>" + seconds
                            + "</font>秒"));
                } else {
                    setText(Html.fromHtml(begin + "<font color='#DB212E'>" + minutes
                            + "</font>分钟"));
                }
            } else {
                if (minutes > 0) {
                    setText(Html.fromHtml(begin + "<font color='#DB212E'>" + hours
                            + "</font>小时<font color='#DB212E'>" + minutes + "</font>分钟"));
                } else {
                    setText(Html.fromHtml(begin + "<font color='#DB212E'>" + hours
                            + "</font>小时"));
                }
            }
        }

        @Override
        public void onFinish() {
            // Clears the text when time runs out; no listener is notified.
            setText("");
        }
    }

}

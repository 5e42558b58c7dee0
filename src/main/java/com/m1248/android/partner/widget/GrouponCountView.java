/*
 * A compound view showing group-buy progress: a status line with the remaining count in red, a
 * progress bar, the maximum, and a current-value label placed over the bar's fill point. fillUI
 * stores the counts and redraws everything. It runs again on a size change and, from API 11, on
 * every layout change of the bar, because placing the label needs measured widths.
 */
package com.m1248.android.partner.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.m1248.android.partner.R;

public class GrouponCountView extends LinearLayout {

    @BindView(R.id.pb_count)
    ProgressBar bar;
    @BindView(R.id.tv_max)
    TextView max;
    @BindView(R.id.tv_value)
    TextView value;
    @BindView(R.id.tv_tip)
    TextView tvStatus;

    /**
     * The last values passed to fillUI, replayed on layout and size changes; both start at 0.
     */
    private int currentCount;
    private int maxCount;


    public GrouponCountView(Context context) {
        super(context);
        init(context);
    }

    public GrouponCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public GrouponCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public GrouponCountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @TargetApi(11)
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_groupon_count, this, true);
        ButterKnife.bind(this, view);

        // Redraws after the bar is laid out, since before layout its width is 0 and the label
        // cannot be placed.
        if (Build.VERSION.SDK_INT >= 11) {
            bar.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    fillUI(currentCount, maxCount);
                }
            });
        }
    }

    public void fillUI(int count, int max) {
        this.currentCount = count;
        this.maxCount = max;
        // sub is not clamped, so a count above max gives a negative remainder that is shown as is.
        int sub = max - count;
        String num = "已购买" + count + "份，还差";
        String cannotBeBuy = num + sub + "份";
        SpannableStringBuilder sb = new SpannableStringBuilder(cannotBeBuy);
        // The red span covers only the digits of sub, starting right after num. For count 3 and
        // max 10, num is 8 characters, so chars 8 to 9 colour the "7".
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DB212E")), num.length(), num
                .length() + ("" + sub).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStatus.setText(sb);

        bar.setMax(max);
        this.max.setText("" + max);
        value.setText("" + count);
        bar.setProgress(count);
        // set value's position
        if (value.getWidth() > 0 && bar.getWidth() > 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the label on the end of the fill; the float multiply avoids integer
            // division. Example: bar width 400, count 3, max 10 and label width 20 give 400*0.3-10
            // = 110.
            lp.leftMargin = (int) (bar.getWidth() * (count * 1.f / max) - value
                    .getWidth() / 2);
            value.setLayoutParams(lp);
        }
        // The label is hidden when count is 0 or equals max, the two ends of the bar.
        value.setVisibility(count == 0 || count == max ? View.INVISIBLE
                : View.VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-runs fillUI with the stored counts so the label follows the new size.
        fillUI(currentCount, maxCount);
    }
}

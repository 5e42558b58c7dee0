package com.m1248.android.partner.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.SimpleWebViewActivity;

/**
 * Panel shown over the wholesale screens to a partner without wholesale rights (no deposit paid):
 * it says so and keeps touches from the screen below; its button opens the wholesale rules with
 * the button to pay the deposit.
 */
public class WholesaleNoRightView extends LinearLayout {

    public static final String DEPOSIT_URL = "http://m.shop.example/activity/wholesale/rule_app.html";

    public WholesaleNoRightView(Context context) {
        super(context);
        init(context);
    }

    public WholesaleNoRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.wholesale_no_right_bg));
        setClickable(true);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.view_wholesale_no_right, this, true);
        findViewById(R.id.tv_pay_deposit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleWebViewActivity.goDepositWebView(getContext(), DEPOSIT_URL);
            }
        });
    }
}

/*
 * A TextView that puts a red asterisk in front of any text it shows. The setText override wraps
 * the text once hasInit is true. init sets that flag and sets the current text again, so text from
 * XML also gets the star. setText(double) formats the price to two decimals before it goes through
 * the override.
 */
package com.m1248.android.partner.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.m1248.android.partner.R;

import java.text.DecimalFormat;

public class PrefixStarTextView extends TextView {

    private float proportion;
    private boolean strikeThough;
    /**
     * False while TextView's constructor sets the initial text, so that text passes unchanged and
     * gets its star only once, from init.
     */
    private boolean hasInit;

    public PrefixStarTextView(Context context) {
        super(context);
        init(context,null);
    }

    public PrefixStarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PrefixStarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private CharSequence buildText(CharSequence text){
        SpannableString sp = new SpannableString("*"+text);
        int start = 0;
        int end = 1;
        // The colour span covers only index 0, the star.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)),start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    private void init(Context context,AttributeSet attrs){
        hasInit = true;
        super.setText(getText());
    }

    public void setText(double price) {
        // For example, 3.5 becomes "3.50" and is shown as "*3.50".
        DecimalFormat df = new DecimalFormat("0.00");
        setText(df.format(price));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Each call adds a star, so passing getText() back in gives "**3.50".
        super.setText(hasInit?buildText(text):text, type);
    }
}

/*
 * A price TextView that always puts ¥ in front and shrinks the decimal point and the digits after
 * it by proportion, striking the whole string through when asked. It reads only proportion and
 * strikethrough from the PriceTextView styleable. The hasInit flag and the second setText in init
 * work as in the other price views, so XML text is formatted once.
 */
package com.m1248.android.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.m1248.android.partner.R;

import java.text.DecimalFormat;

public class PriceTextViewSmallDot extends TextView {

    private float proportion;
    private boolean strikeThough;
    private boolean hasInit;

    public PriceTextViewSmallDot(Context context) {
        super(context);
        init(context,null);
    }

    public PriceTextViewSmallDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PriceTextViewSmallDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private CharSequence buildText(CharSequence text){
        SpannableString sp = new SpannableString('¥'+text.toString());
        // Because of the ¥, the dot's index in text is one before its index in sp, so the span
        // takes in the dot. For "12.50" it runs 2..6 and covers ".50" in "¥12.50". With no dot,
        // the span starts at 0 and covers everything, ¥ included.
        int start = text.toString().indexOf(".")+1;
        int end = text.toString().length()+1;
        sp.setSpan(new RelativeSizeSpan(proportion),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if(strikeThough){
            sp.setSpan(new StrikethroughSpan(),0,sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    private void init(Context context,AttributeSet attrs){
        // With no attrs, proportion stays 0 and strikethrough stays off.
        if(attrs!=null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
            proportion = array.getFloat(0, 0.6f);
            strikeThough = array.getBoolean(1, false);
            array.recycle();
        }
        hasInit = true;
        // Passes the XML text through the override so it gets the ¥ and spans.
        super.setText(getText());
    }

    public void setText(double price){
        DecimalFormat df = new DecimalFormat("0.00");
        setText(df.format(price));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(hasInit?buildText(text):text, type);
    }
}

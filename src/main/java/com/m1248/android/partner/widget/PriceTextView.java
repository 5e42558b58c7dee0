/*
 * A price TextView. With the unit on, it puts ¥ in front and shrinks the ¥, the digits after the
 * first decimal, or both, by proportion according to smallType. With the unit off, it can only
 * shrink what follows the dot. An optional strikethrough runs over the whole string. init reads
 * the attributes, sets hasInit and sets the current text again, so text from XML gets the same
 * formatting.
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

public class PriceTextView extends TextView {

    /**
     * Values of smallType. With the unit, buildText handles 0, 2 and 3; without it, only 2.
     * TYPE_NONE and any other value add no size span.
     */
    public static final int TYPE_PREFIX = 0;
    public static final int TYPE_NONE = 1;
    public static final int TYPE_SUFFIX = 2;
    public static final int TYPE_PREFIX_SUFFIX = 3;

    /**
     * Relative size of the shrunk parts; 0.6 when the attribute is absent.
     */
    private float proportion;
    private boolean strikeThough;
    private boolean hasInit;
    private boolean hasUnit;
    private int smallType;

    public PriceTextView(Context context) {
        super(context);
        init(context,null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private CharSequence buildText(CharSequence text){
        SpannableString sp;
        if(hasUnit){
            sp = new SpannableString("¥"+text);
            switch (smallType)
            {
                case 0:
                    int start = 0;
                    int end = 1;
                    sp.setSpan(new RelativeSizeSpan(proportion),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    // Indices in sp are one ahead of text because of the ¥. For "12.50" the dot is
                    // at 2, so the span runs 4..6 over "50" in "¥12.50". With no dot, indexOf
                    // gives -1 and the span starts at 1, shrinking all the digits.
                    start = text.toString().indexOf(".")+2;
                    end = text.toString().length()+1;
                    sp.setSpan(new RelativeSizeSpan(proportion),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    start = 0;
                    end = 1;
                    sp.setSpan(new RelativeSizeSpan(proportion),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = text.toString().indexOf(".")+2;
                    end = text.toString().length()+1;
                    sp.setSpan(new RelativeSizeSpan(proportion),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
        }else{
            sp = new SpannableString(String.valueOf(text));
            switch (smallType)
            {
                case 2:
                    // No prefix here, so the indices match text: "12.50" gives 3..5, the "50".
                    // With no dot, the span starts at 0 and covers the whole text.
                    int start = text.toString().indexOf(".")+1;
                    int end = text.toString().length();
                    sp.setSpan(new RelativeSizeSpan(proportion),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        if(strikeThough){
            // Added after the size spans and runs over the whole string, ¥ included.
            sp.setSpan(new StrikethroughSpan(),0,sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    private void init(Context context,AttributeSet attrs){
        if(attrs!=null) {
            // Attributes are read by index: 0 proportion, 1 strikethrough, 2 unit, 3 smallType.
            // Without attrs, all keep Java defaults, so hasUnit is false and smallType is 0, and
            // the text gets no ¥ and no size span.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
            proportion = array.getFloat(0, 0.6f);
            strikeThough = array.getBoolean(1, false);
            hasUnit = array.getBoolean(2,true);
            smallType = array.getInt(3,TYPE_PREFIX);

            array.recycle();
        }
        hasInit = true;
        super.setText(getText());
    }

    public void setText(double price){
        DecimalFormat df = new DecimalFormat("0.00");
        // For example, 8 becomes "8.00", shown as "¥8.00" with a small ¥ when the XML defaults
        // apply.
        setText(df.format(price));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // hasInit keeps text set during TextView's constructor unformatted, so init formats it
        // only once.
        super.setText(hasInit?buildText(text):text, type);
    }
}

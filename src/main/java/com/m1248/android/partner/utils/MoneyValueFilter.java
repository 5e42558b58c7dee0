package com.m1248.android.partner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Accepts decimal numbers and limits the number of digits after the
 * decimal point.
 */
public class MoneyValueFilter extends DigitsKeyListener{

    /**
     * Maximum number of digits allowed after the decimal point.
     */
    private int digits=2;

    public MoneyValueFilter(){
        // Unsigned input, with a decimal point allowed.
        super(false, true);
    }

    public void setDigits(int d){
        digits=d;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A non-null result means the parent filter removed characters, so the checks below use
        // its output.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;


        if (len == 0) {

            return source;
        }

        int dlen = dest.length();

        // Find the position of the decimal .

        for (int i = 0; i < dstart; i++) {
            // Digits after the dot are counted as dlen-(i+1)+len. With dest "1.2" and digits 2,
            // inserting "3" gives 2 and is accepted; then "4" gives 3 and returns "", which drops
            // the whole insertion.
            if (dest.charAt(i) == '.') {
                // being here means, that a number has been inserted after the dot

                return (dlen-(i+1) + len > digits) ?
                        "" :
                        new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            // Digits after the new dot are the dest text after dend plus the source after the dot.
            // With dest "12345", inserting "." at 2 gives 3, which is rejected.
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted

                return (dlen-dend + (end-(i+1)) > digits) ?
                        "" :
                        new SpannableStringBuilder(source, start, end);

            }
        }

        // if the dot is after the inserted part, nothing can break
        return new SpannableStringBuilder(source, start, end);
    }
}

/*
 * Formats prices given in hundredths of a unit. 12345 becomes "123.45", and the prefixed form adds
 * the U+00A5 currency sign.
 */
package com.m1248.android.partner.utils;

import java.text.DecimalFormat;

public class PriceUtils {

    public static String getFormatPrice(double price){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(price/100);
    }

    public static String getFormatPriceZ(int price) {
        // Integer division drops the fraction, so 199 gives "1".
        return price / 100 + "";
    }

    public static String getFormatPriceWithPrefix(double price){

        char perfix = '\u00A5';

        return String.valueOf(perfix)+getFormatPrice(price);

    }
}

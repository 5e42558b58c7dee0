package com.m1248.android.partner.utils;

import java.util.regex.Pattern;

/**
 * Input checks shared by the forms.
 */
public class KitUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number: a 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}

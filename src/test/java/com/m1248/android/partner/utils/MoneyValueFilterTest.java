/*
 * Tests MoneyValueFilter by appending typed text to existing text with the filter's (source,
 * start, end, dest, dstart, dend) arguments, and checks what the field would show.
 */
package com.m1248.android.partner.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoneyValueFilterTest {

    private static String type(String dest, String source) {
        SpannableStringBuilder text = new SpannableStringBuilder(dest);
        CharSequence out = new MoneyValueFilter().filter(source, 0, source.length(), text, dest.length(), dest.length());
        // The field shows the old text plus whatever the filter returned, so an empty return means
        // the keystroke was dropped.
        return dest + out;
    }

    @Test
    public void keepsAtMostTwoDigitsAfterTheDot() {
        assertEquals("1.23", type("1.2", "3"));
        assertEquals("1.23", type("1.23", "4"));
        assertEquals("12.", type("12", "."));
        // A letter is dropped, while a dot after an integer part is kept in the case before.
        assertEquals("12", type("12", "a"));
    }
}

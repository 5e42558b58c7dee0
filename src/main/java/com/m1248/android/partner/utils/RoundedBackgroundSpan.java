package com.m1248.android.partner.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in a rounded box of the background colour, e.g. a "默认" tag before an address.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int mBackgroundColor;
    private final int mTextColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
    }

    /** Space between the text and the box edge, as a share of the text size. */
    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The box plus a gap of the same padding after it.
        return Math.round(paint.measureText(text, start, end) + padding(paint) * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float pad = padding(paint);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        RectF rect = new RectF(x, y + metrics.ascent, x + width + pad * 2, y + metrics.descent);
        int oldColor = paint.getColor();
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, pad, pad, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        paint.setColor(oldColor);
    }
}

/*
 * Clickable text span drawn in a fixed colour that opens the protocol screen using the clicked
 * widget's context.
 */
package com.m1248.android.partner.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ProtocolUrlSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour and underline are never applied.
        ds.setColor(Color.parseColor("#1F78CF"));
    }

    @Override
    public void onClick(View widget) {
        ActivityHelper.goProtocol(widget.getContext());
    }
}

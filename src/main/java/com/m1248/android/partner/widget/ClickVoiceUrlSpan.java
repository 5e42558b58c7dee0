/*
 * A clickable text span that draws its text in a fixed blue and passes clicks on to an optional
 * Delegate.
 */
package com.m1248.android.partner.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickVoiceUrlSpan extends ClickableSpan {
    private Delegate mDelegate;
    public ClickVoiceUrlSpan(Delegate delegate){
        mDelegate = delegate;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so this span sets only the colour and no underline.
        ds.setColor(Color.parseColor("#1F78CF"));
    }

    @Override
    public void onClick(View widget) {
        // A null delegate is allowed, and the click then does nothing.
        if(mDelegate!=null) {
            mDelegate.onClickUrlSpan();
        }
    }

    public interface Delegate{
        void onClickUrlSpan();
    }
}

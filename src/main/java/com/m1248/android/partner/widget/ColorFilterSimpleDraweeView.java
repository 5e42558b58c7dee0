/*
 * A Fresco image view that darkens itself while pressed. It registers itself as its own touch
 * listener, multiplies the image by grey on touch down, and clears the filter on up or cancel.
 * Returning false leaves each touch unconsumed, so click and other handlers still run.
 */
package com.m1248.android.partner.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class ColorFilterSimpleDraweeView extends SimpleDraweeView implements View.OnTouchListener {
    /**
     * This constructor skips init, so a view built with an explicit hierarchy gets no press tint.
     */
    public ColorFilterSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ColorFilterSimpleDraweeView(Context context) {
        super(context);
        init();
    }

    public ColorFilterSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorFilterSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ColorFilterSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_MOVE and any other action leave the current tint as it is.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                // MULTIPLY with 0xff888888 scales each colour channel by 0x88/0xff, about 0.53.
                setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With the default SRC_ATOP mode, a fully transparent colour leaves the image
                // unchanged.
                setColorFilter(0x00000000);
                break;
        }
        return false;
    }
}

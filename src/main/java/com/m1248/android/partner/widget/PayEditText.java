/*
 * An EditText whose delete method removes text as if the soft keyboard's delete key were pressed,
 * by dispatching a made-up key event to itself.
 */
package com.m1248.android.partner.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class PayEditText extends EditText {

    public PayEditText(Context context) {
        super(context);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void delete() {
        // Only ACTION_DOWN is sent, with zero times, repeat count and meta state. EditText acts on
        // KEYCODE_DEL at key down, removing the character before the cursor or the selected text.
        // The flags mark the event as coming from the soft keyboard and keep touch mode.
        KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        dispatchKeyEvent(event);
    }
}

/*
 * String-array wheel adapter that adds no behaviour to ArrayWheelAdapter; both constructors pass
 * their arguments through unchanged.
 */
package com.m1248.android.partner.adapter;

import android.content.Context;

import com.m1248.android.partner.widget.wheel.adapter.ArrayWheelAdapter;

public class DialogSelectTimeAdapter extends ArrayWheelAdapter<String> {

    public DialogSelectTimeAdapter(Context context, String[] items) {
        super(context, items);
    }

    public DialogSelectTimeAdapter(Context context, String[] items, int layoutId, int textId) {
        super(context, items, layoutId, textId);
    }

}

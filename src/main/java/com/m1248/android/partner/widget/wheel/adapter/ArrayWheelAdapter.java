/*
 * Supplies one text per array element to the wheel and leaves the views, sizes and colours to
 * AbstractWheelTextAdapter; the item count is the array length.
 */
package com.m1248.android.partner.widget.wheel.adapter;

import android.content.Context;

import com.m1248.android.partner.model.IWheelValue;

/**
 * Wheel adapter over an array. An item that is an IWheelValue shows its value, any other its
 * toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    /**
     * Passing 0 for both ids makes the base class build a plain centred TextView for each item.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this(context, items, 0, 0);
    }

    /**
     * textId picks the TextView inside the layoutId view; 0 uses the view itself as the text view.
     */
    public ArrayWheelAdapter(Context context, T[] items, int layoutId, int textId) {
        super(context, layoutId, textId);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the array gives null, and a null element shows as an empty string.
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        if (item instanceof IWheelValue) {
            return ((IWheelValue) item).getValue();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}

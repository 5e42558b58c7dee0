package com.m1248.android.partner.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m1248.android.partner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. Each item is the given layout with the text put into its
 * text view, or a plain centred TextView when no layout is given. The item at the current index
 * is drawn larger and darker than the others.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_SIZE = 14;
    /** How much larger the current item's text is than the others. */
    private static final int CURRENT_TEXT_SIZE_PLUS = 3;

    protected Context context;
    private final int itemResourceId;
    private final int itemTextResourceId;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int currentIndex = -1;
    private final ArrayList<View> textViews = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    /**
     * The text shown for the item at index.
     */
    public abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataChangedEvent();
    }

    /**
     * Marks the item drawn as current.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        notifyDataChangedEvent();
    }

    /**
     * The text views made so far, one for each item slot the wheel shows.
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResourceId != 0) {
                view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
            } else {
                TextView plain = new TextView(context);
                plain.setGravity(Gravity.CENTER);
                plain.setLines(1);
                view = plain;
            }
        }
        TextView textView = (TextView) (itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view);
        if (textView != null) {
            textView.setText(getItemText(index));
            boolean current = index == currentIndex;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? textSize + CURRENT_TEXT_SIZE_PLUS : textSize);
            textView.setTextColor(context.getResources().getColor(current ? R.color.text_dark : R.color.text_lightest));
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}

package com.m1248.android.partner.adapter;

import android.content.Context;

import com.m1248.android.partner.model.Address;
import com.m1248.android.partner.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel adapter showing the names of regions (provinces, cities or districts).
 */
public class SelectLocationAdapter extends AbstractWheelTextAdapter {

    private final List<Address> list;

    /**
     * @param current the index drawn as the current item
     */
    public SelectLocationAdapter(Context context, List<Address> list, int current, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        this.list = list;
        setCurrentIndex(current);
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        String name = list.get(index).getName();
        return name == null ? "" : name;
    }
}

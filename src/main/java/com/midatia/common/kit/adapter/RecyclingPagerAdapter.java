package com.midatia.common.kit.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter whose pages are views, built like a list adapter's rows: views of destroyed
 * pages are kept and handed back to getView as convertView for later pages.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final Deque<View> mScrap = new ArrayDeque<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mScrap.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mScrap.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * @param convertView a view of a destroyed page to reuse, or null
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}

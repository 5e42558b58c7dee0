/*
 * Presents header views, then the inner adapter's items, then footer views as one list. Each
 * header and footer gets its own view type, its range base plus its index, so onCreateViewHolder
 * can find the exact view to wrap. Every other type, and all binding, goes to the inner adapter at
 * the position less the header count. An observer on the inner adapter re-reports its changes
 * shifted by the same count.
 */
package com.midatia.common.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows header views before its items and footer views after
 * them. Positions count the headers: with two headers, inner item 0 is at position 2.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // header and footer view types lie below every type an inner adapter is expected to use
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * MIN_VALUE / 2 leaves 2^30 header types below the footer range before the two could overlap.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInner;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter inner) {
        mInner = inner;
        // The RecyclerView observes only this wrapper, so without this observer the inner
        // adapter's changes would never reach it.
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inner positions are moved past the headers: with two headers, an insert at inner
                // 0 becomes position 2.
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than shifting both ends.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        // A whole refresh is needed because every item after the new header shifts by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        return position >= mHeaders.size() + mInner.getItemCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInner.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // The footer type is its index among the footers: with 2 headers and 5 items, position
            // 8 is footer 1 and gets TYPE_FOOTER + 1.
            return TYPE_FOOTER + position - mHeaders.size() - mInner.getItemCount();
        }
        return mInner.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            // Subtracting the base turns the type back into the index of the view in its list.
            return new FixedViewHolder(mHeaders.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new FixedViewHolder(mFooters.get(viewType - TYPE_FOOTER));
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as given and receive no binding.
        if (!isHeader(position) && !isFooter(position)) {
            mInner.onBindViewHolder(holder, position - mHeaders.size());
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}

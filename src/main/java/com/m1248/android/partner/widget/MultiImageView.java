/*
 * setList keeps one SimpleDraweeView child per url, in list order. onMeasure and onLayout both
 * size cells with getCellSize, so measured and placed cells agree as long as the width does. The
 * view's height comes from the number of rows. Child index i always shows list item i, which is
 * what makes a tap's child index the list position.
 */
package com.m1248.android.partner.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of images as a grid of square cells, three to a row; a single image gets a cell
 * twice as large. A tap on an image reports its index in the list.
 */
public class MultiImageView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int COLUMNS = 3;
    private static final int GAP_DP = 4;

    /**
     * Gap between cells in pixels, from GAP_DP times the screen density; for example, 4 dp at
     * density 2 gives 8 px.
     */
    private final int mGap;
    private List<String> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows these image urls; null or empty hides the view.
     */
    public void setList(List<String> list) {
        mList = list != null ? list : new ArrayList<String>();
        // Cells are kept between calls (rows in lists are reused) and only their count adjusted.
        while (getChildCount() > mList.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < mList.size()) {
            final SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The index is looked up on each tap rather than captured when the cell is
                        // made, so it stays right after cells are removed.
                        mListener.onItemClick(v, indexOfChild(v));
                    }
                }
            });
            addView(image, generateDefaultLayoutParams());
        }
        for (int i = 0; i < mList.size(); i++) {
            ((SimpleDraweeView) getChildAt(i)).setImageURI(Uri.parse(mList.get(i)));
        }
        setVisibility(mList.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    private int getCellSize(int width) {
        // Three cells and two gaps fill the inner width. Example: width 320, no padding, gap 8
        // gives (320 - 16) / 3 = 101, rounded down, so a few pixels may remain on the right.
        int cell = (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS;
        if (getChildCount() == 1) {
            // Two cells plus the gap between them, so the single image spans two columns: 2 * 101
            // + 8 = 210.
            cell = cell * 2 + mGap;
        }
        // Keeps the size from going negative when padding and gaps exceed the width.
        return Math.max(cell, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = getCellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rows come from ceiling division: 4 images give (4 + 2) / 3 = 2 rows and a height of 2 *
        // cell plus one gap.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3; a single image sits at column 0, row 0 with its
            // doubled cell.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}

/*
 * Reads the picker options from the intent, adds the grid fragment unless one was restored into
 * the container, and shows the toolbar's right-hand button only in multi mode. The fragment
 * reports each selection change through onSelectionChanged and ends the picker through
 * finishWithResult, which returns the paths under MultiImageSelector.EXTRA_RESULT with RESULT_OK.
 */
package com.m1248.android.partner.activity.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;

import java.util.ArrayList;

/**
 * Screen of the image picker started by MultiImageSelector: hosts the grid of local images and,
 * in multi mode, a "done (n/max)" button that returns the picked paths.
 */
public class MultiImageSelectorActivity extends MBaseActivity {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private int mMaxCount;
    private boolean mMulti;
    private MultiImageSelectorFragment mFragment;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_multi_image_selector;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.select_image_title);
        Intent intent = getIntent();
        // Falls back to 9 picks when no count extra was given.
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mMulti = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE) == MODE_MULTI;
        mFragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.image_grid);
        // After recreation the fragment manager has already restored the fragment, and adding
        // another would stack a second grid over it.
        if (mFragment == null) {
            mFragment = MultiImageSelectorFragment.newInstance(intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true), mMaxCount, mMulti);
            getSupportFragmentManager().beginTransaction().add(R.id.image_grid, mFragment).commit();
        }
        if (mMulti) {
            showActionBarRight();
            // Shows the label with 0 picked before the fragment reports anything.
            onSelectionChanged(0);
        } else {
            hideActionBarRight();
        }
    }

    /**
     * Keeps the done button in step with the number picked.
     */
    void onSelectionChanged(int count) {
        // For example, 2 picked with a maximum of 9 fills the format with 2 and 9.
        setActionBarRight(getString(R.string.select_image_done_format, count, mMaxCount));
    }

    @Override
    protected void onActionRightClick(View view) {
        // Tapping done with nothing picked does nothing.
        if (mFragment != null && mFragment.getSelected().size() > 0) {
            finishWithResult(mFragment.getSelected());
        }
    }

    /**
     * Called by the fragment; in single mode the list holds just the tapped path.
     */
    void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}

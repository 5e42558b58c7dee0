package com.m1248.android.partner.activity.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the picker of local images. The picked paths come back in onActivityResult as the
 * string list extra EXTRA_RESULT ("select_result").
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private int mMode = MultiImageSelectorActivity.MODE_SINGLE;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * Whether the first tile takes a photo with the camera.
     */
    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /**
     * The most images that may be picked.
     */
    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    /**
     * Several images may be picked, up to count.
     */
    public MultiImageSelector multi() {
        mMode = MultiImageSelectorActivity.MODE_MULTI;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mMode);
        activity.startActivityForResult(intent, requestCode);
    }
}

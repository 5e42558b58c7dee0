/*
 * Gives an activity swipe-to-close behaviour by moving the window's content inside a
 * SlidingLayout. As the page slides, a scaled preview image is revealed behind it, the page
 * beneath (from SlideViewKeeper) moves with a parallax shift, and the activity finishes once the
 * page has slid fully away. The preview image and the action-bar flag come from intent extras
 * keyed by IntentUtils constants. closeActivity returns false until onPostCreate has built
 * slideLayout.
 */
package com.midatia.common.widget.swipeback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.midatia.common.R;
import com.midatia.common.kit.utils.TDevice;

import java.lang.reflect.Method;

public class SlidingActivityHelper {

    private static final String TAG = "SlideHelper";
    private boolean hideTitle = true;
    private Activity mActivity;
    private SlidingLayout slideLayout;
    private View mPreview;
    private float mInitOffset;
    private int titleResId = -1;

    /**
     * Scale of the preview while the page covers it fully; the scale grows linearly to 1 as the
     * page slides out.
     */
    private static final float MIN_SCALE = 0.85f;

    public SlidingActivityHelper(Activity activity) {
        mActivity = activity;
    }


    public void startAnimForActivity() {
        if (SlideViewKeeper.getSlideView() != null) {
        }
    }

    public void onActivityCreate() {
        // Clearing the window background lets whatever lies behind show through as the page
        // slides. attachToActivity then puts the theme's background on the moved content instead.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
    }


    public void onPostCreate() {
        attachToActivity(mActivity);
        convertActivityFromTranslucent();
    }

    private void attachToActivity(Activity activity) {
        final View root = LayoutInflater.from(activity).inflate(R.layout.midatia_swipe_back_slide_layout, null);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        LayoutInflater minf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Horizontal gap left on each side when the full width is scaled to MIN_SCALE, used as the
        // preview's starting shift. For a 1080 px wide screen it is 0.15 × 1080 / 2 = 81 px.
        mInitOffset = ((1 - MIN_SCALE) * dm.widthPixels) / 2;
        mPreview = root.findViewById(R.id.iv_preview);

        boolean hasActionbar = activity.getIntent().getBooleanExtra(IntentUtils.KEY_HAS_ACTIONBAR, false);
        // The preview is padded down by the status bar height only when the device shows a status
        // bar and the starter reported no action bar.
        if (TDevice.hasStatusBar(mActivity) && !hasActionbar) {
            int top = TDevice.getStatusBarHeight();
            mPreview.setPadding(0, top, 0, 0);
        }


        FrameLayout contentView = (FrameLayout) root.findViewById(R.id.content_view);
        // The title layout is inflated into contentView only when hideTitle is false. It uses
        // titleResId, or the default title layout while titleResId is still -1.
        if (!hideTitle) {
            minf.inflate(-1 == titleResId ? R.layout.midatia_swipe_back_title_layout : titleResId, contentView);
        }
        // Reads the theme's windowBackground resource id, which is 0 if unset, so the moved
        // content keeps the theme background after onActivityCreate cleared the window's.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child, which holds the activity's views, is detached and placed full
        // size (-1 is MATCH_PARENT) inside content_view. The inflated root then becomes the
        // decor's child, so the existing content now lives inside the slide layout.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        contentView.addView(decorChild, lp);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(-1, -1);
        decor.addView(root, rootParams);


        slideLayout = (SlidingLayout) root.findViewById(R.id.slide_layout);
        slideLayout.setShadowResource(R.drawable.midatia_sliding_back_shadow);
        slideLayout.setSliderFadeColor(0);

        SlidingLayout.SimpleSlideListener slideListener = new SlidingLayout.SimpleSlideListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // On API 11 and above, View's own scale, alpha and translation setters are used;
                // older versions go through nineoldandroids ViewHelper.
                int sdkInt = Build.VERSION.SDK_INT;
                // An offset of 0 or below means the page covers everything: the preview stays at
                // MIN_SCALE and the page beneath is reset to no shift.
                if (slideOffset <= 0) {
                    if (sdkInt >= 11) {
                        mPreview.setScaleX(MIN_SCALE);
                        mPreview.setScaleY(MIN_SCALE);
                    } else {
                        ViewHelper.setScaleX(mPreview, MIN_SCALE);
                        ViewHelper.setScaleY(mPreview, MIN_SCALE);
                    }
                    if (SlideViewKeeper.getSlideView() != null) {
                        ViewHelper.setTranslationX(SlideViewKeeper.getSlideView(), 0);
                    }
                } else if (slideOffset < 1.0f) {
                    // Between 0 and 1, the preview scales up linearly and fades in. At offset 0.5
                    // the scale is 0.85 + 0.5 × 0.15 = 0.925 and alpha is 0.5; with an 81 px
                    // initial offset, the shift is 81 × 0.5 = 40.5 px.
                    float scaleFactor = MIN_SCALE + Math.abs(slideOffset) * (1 - MIN_SCALE);
                    if (sdkInt >= 11) {
                        mPreview.setAlpha(slideOffset);
                        mPreview.setTranslationX(mInitOffset * (1 - slideOffset));
                        mPreview.setScaleX(scaleFactor);
                        mPreview.setScaleY(scaleFactor);
                    } else {
                        ViewHelper.setAlpha(mPreview, slideOffset);
                        ViewHelper.setTranslationX(mPreview, mInitOffset * (1 - slideOffset));
                        ViewHelper.setScaleX(mPreview, scaleFactor);
                        ViewHelper.setScaleY(mPreview, scaleFactor);
                    }

                    if (SlideViewKeeper.getSlideView() != null) {
                        // The page beneath is pulled left by up to a quarter of its width and
                        // returns to 0 as the offset reaches 1. A 1080 px page at offset 0.5 sits
                        // at -270 × 0.5 = -135 px.
                        int parallaxWidth = (int) (0.25f * SlideViewKeeper.getSlideView().getWidth());
                        ViewHelper.setTranslationX(SlideViewKeeper.getSlideView(), -parallaxWidth * (1 - slideOffset));
                    }
                } else {
                    // An offset of 1 means the page has slid fully away. The transforms are reset,
                    // the page beneath is set back to no shift, and the activity finishes with no
                    // exit animation because overridePendingTransition gets 0, 0.
                    if (sdkInt >= 11) {
                        mPreview.setScaleX(1.0f);
                        mPreview.setScaleY(1.0f);
                        mPreview.setAlpha(1.0f);
                        mPreview.setTranslationX(0);
                    } else {
                        ViewHelper.setTranslationX(mPreview, 0);
                    }
                    if (SlideViewKeeper.getSlideView() != null) {
                        ViewHelper.setTranslationX(SlideViewKeeper.getSlideView(), 0);
                    }
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }

        };
        slideLayout.setPanelSlideListener(slideListener);
        // The preview bytes are decoded into a bitmap. When the extra is missing or empty, or the
        // bytes cannot be decoded, the preview only gets a transparent background.
        byte[] srcs = activity.getIntent().getByteArrayExtra(IntentUtils.KEY_PREVIEW_IMAGE);
        if (srcs != null && srcs.length > 0) {
            Bitmap bmp = BitmapFactory.decodeByteArray(srcs, 0, srcs.length);
            if (bmp != null) {
                ((ImageView) mPreview).setImageBitmap(bmp);
                if (Build.VERSION.SDK_INT >= 11) {
                    mPreview.setScaleX(MIN_SCALE);
                    mPreview.setScaleY(MIN_SCALE);
                } else {
                    ViewHelper.setScaleX(mPreview, MIN_SCALE);
                    ViewHelper.setScaleY(mPreview, MIN_SCALE);
                }
            } else {
                mPreview.setBackgroundResource(android.R.color.transparent);
            }
        } else {
            mPreview.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void convertActivityFromTranslucent() {
        try {
            // Below API 19, the hidden Activity.convertFromTranslucent is called by reflection.
            // Any failure is swallowed, including the method not existing.
            if (Build.VERSION.SDK_INT < 19) {
                Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
                method.setAccessible(true);
                method.invoke(mActivity);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Looks for a nested Activity class whose simple name contains TranslucentConversionListener,
     * then calls the hidden convertToTranslucent with a null listener. If several classes match,
     * the last one wins, and any Throwable is swallowed, so the call may quietly do nothing.
     */
    public void convertActivityToTranslucent() {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(mActivity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Returns SlidingLayout.openPane's result, or false before onPostCreate has created
     * slideLayout.
     */
    public boolean closeActivity() {
        if (null != slideLayout) {
            return slideLayout.openPane();
        }
        return false;
    }
}

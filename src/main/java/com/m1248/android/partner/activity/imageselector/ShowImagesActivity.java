/*
 * Pages full screen through local images and lets the user mark some of them as picked, up to a
 * cap set by the caller. showImage puts the photos, the paths already picked, the start page and
 * the cap into an Intent. Both init and onNewIntent pass that Intent to refresh, which rebuilds
 * the adapter and the state. Every page change and every toggle then goes through
 * updateIsSelected, which keeps the check icon and the confirm count in step with mSelectedPhotos.
 * Leaving by back or by confirm returns RESULT_OK with the picked paths and a done flag.
 */
package com.m1248.android.partner.activity.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.imageselector.bean.Image;
import com.m1248.android.partner.base.MBaseActivity;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ShowImagesActivity extends MBaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    public static final String BUNDLE_KEY_PHOTOS = "bundle_key_photos";
    public static final String BUNDLE_KEY_INITPOS = "bundle_key_init_pos";
    private static final String BUNDLE_KEY_SELECTED = "bunlde_key_selected";
    private static final String BUNDLE_KEY_MAX_SELECTED = "bundle_key_max_selected";
    public static final String KEY_RESULT_LIST = "key_result_list";
    public static final String KEY_DONE = "key_done";
    private DraweePagerAdapter mAdapter;
    private TextView mTvSaveOrSelected;
    private TextView mTvOk;
    private ViewPager mViewPager;
    private TextView mTvTitle;
    /**
     * The cap is read from the Intent and defaults to 0, and with a cap of 0 every attempt to add
     * a photo is refused in onClick.
     */
    private int mMaxSelected;
    /**
     * The fragment gets the result in its onActivityResult under requestCode. selected may be
     * null, and then nothing starts out picked.
     */
    public static void showImage(Fragment context, ArrayList<Image> photos, ArrayList<String> selected,int initPos, int maxSelected, int requestCode) {
        Intent intent = new Intent(context.getContext(), ShowImagesActivity.class);
        intent.putExtra(BUNDLE_KEY_PHOTOS, photos);
        intent.putExtra(BUNDLE_KEY_INITPOS, initPos);
        intent.putExtra(BUNDLE_KEY_SELECTED, selected);
        intent.putExtra(BUNDLE_KEY_MAX_SELECTED, maxSelected);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_image_preview;
    }

    @Override
    public void onBackPressed() {
        // Stores the current picks with done set to false before the default back handling closes
        // the screen. The caller still gets RESULT_OK and the changed selection, but can tell it
        // was not confirmed.
        handleFinishSelected(false);
        super.onBackPressed();
    }

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        mTvTitle = (TextView) actionBar.findViewById(R.id.tv_title);
        mTvTitle.setText("0/0");
        mTvOk = (TextView) actionBar.findViewById(R.id.tv_right);
        mTvOk.setOnClickListener(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(0xff000000);
        }
        final Intent intent = getIntent();
        mTvSaveOrSelected = (TextView) findViewById(R.id.tv_save);
        mTvSaveOrSelected.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(this);
        // refresh uses mTvTitle and mTvOk, which only initActionBar assigns, and the pager and
        // check button found just above.
        refresh(intent);
    }

    @Override
    public void onDestroy() {
        mViewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh(intent);
    }

    private ArrayList<Image> mPhotos=new ArrayList<>();
    private ArrayList<String> mSelectedPhotos=new ArrayList<>();
    private void refresh(Intent intent){
        mPhotos=intent.getParcelableArrayListExtra(BUNDLE_KEY_PHOTOS);
        // The title starts on page one. When initPos differs, setCurrentItem below fires
        // onPageSelected, which rewrites the title; for example, initPos 2 with 5 photos shows
        // 3/5.
        mTvTitle.setText("1/" + mPhotos.size());
        mSelectedPhotos = intent.getStringArrayListExtra(BUNDLE_KEY_SELECTED);
        mMaxSelected=intent.getIntExtra(BUNDLE_KEY_MAX_SELECTED,0);
        mAdapter = new DraweePagerAdapter(mPhotos);
        mViewPager.setAdapter(mAdapter);
        int initPos = intent.getIntExtra(BUNDLE_KEY_INITPOS, 0);
        if (initPos > mAdapter.getCount()) {
            initPos = mAdapter.getCount() - 1;
        }
        mViewPager.setCurrentItem(initPos);
        mTvSaveOrSelected.setText("选择");
        mTvSaveOrSelected.setCompoundDrawablePadding((int) TDevice.dpToPixel(8));
        updateIsSelected();

    }
    /**
     * Sets the check icon for the page now shown and sets the confirm label to the picked count
     * over the cap, so 2 picks with a cap of 9 read (2/9). Confirm is enabled only when at least
     * one photo is picked.
     */
    private void updateIsSelected() {
        Image photo = getCurrentPhoto();
        if (mSelectedPhotos != null && photo != null && mSelectedPhotos.contains(photo.path)) {
            mTvSaveOrSelected.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_checked_cart,0, 0, 0);
        } else {
            mTvSaveOrSelected.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check_cart,0, 0, 0);
        }
        mTvOk.setText("确定(" + (mSelectedPhotos != null ? mSelectedPhotos.size() : 0)+"/" + mMaxSelected + ")");
        mTvOk.setEnabled(mSelectedPhotos != null && mSelectedPhotos.size() > 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            Image photo = getCurrentPhoto();
            if (photo != null) {
                if (mSelectedPhotos == null) {
                    mSelectedPhotos = new ArrayList<>();
                }
                // Toggling works on the path. A picked path is removed; otherwise the path is
                // added unless the list already holds mMaxSelected entries. For example, with a
                // cap of 3 and 3 picked, a toast is shown and the method returns before
                // updateIsSelected, so the view stays as it was.
                if (mSelectedPhotos.contains(photo.path)) {
                    mSelectedPhotos.remove(photo.path);
                } else{
                    if(mSelectedPhotos.size()>=mMaxSelected){
                        Application.showToastShort("选择数量超出上限");
                        return;
                    }
                    mSelectedPhotos.add(photo.path);
                }
                updateIsSelected();
            }
        }else if (v.getId() == R.id.tv_right) {
            // Confirm does nothing while nothing is picked. Otherwise it stores the result with
            // done set to true and closes the screen.
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                handleFinishSelected(true);
                finish();
            }
        }
    }

    /**
     * Turns a null selection into an empty list, so the result always carries a list; how the
     * screen was left is told only by KEY_DONE.
     */
    private void handleFinishSelected(boolean done) {
        if (mSelectedPhotos == null) {
            mSelectedPhotos= new ArrayList<>();
        }
        Intent intent=new Intent();
        intent.putExtra(KEY_RESULT_LIST, mSelectedPhotos);
        intent.putExtra(KEY_DONE,done);
        setResult(Activity.RESULT_OK,intent);
    }

    /**
     * Returns null instead of throwing when there are no photos or the pager's index is past the
     * end of the list; updateIsSelected and onClick both rely on this.
     */
    private Image getCurrentPhoto() {
        return mPhotos != null && mPhotos.size() > 0 && mViewPager.getCurrentItem()<mPhotos.size() ? mPhotos.get(mViewPager.getCurrentItem()) : null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int idx) {
        // The pager index counts from zero, so idx 0 out of 4 photos shows 1/4.
        mTvTitle.setText(idx + 1 + "/" + mPhotos.size());
        updateIsSelected();
    }

    /**
     * Each page is a PhotoView created on demand and returned as its own page key. That is why
     * isViewFromObject compares by identity and destroyItem can remove the key directly as a view.
     */
    public class DraweePagerAdapter extends PagerAdapter {

        private static final String TAG = "ShowImagesActivity";
        private ArrayList<Image> images = new ArrayList<>();


        public DraweePagerAdapter(ArrayList<Image> list) {
            images = list;
        }
        @Override
        public int getCount() {
            return images.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TLog.log(TAG, "display :" + images.get(position).path);
            View view1;
            PhotoView pv = new PhotoView(container.getContext());
            // Images are read as local files by path and loaded asynchronously by Glide, with the
            // load tied to this activity's lifecycle.
            Glide.with(ShowImagesActivity.this).load(new File(images.get(position).path)).into(pv);
            view1 = pv;
            try {
                // A failure to attach the page is only logged, and the view is still returned as
                // the page key.
                container.addView(view1,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view1;
        }

    }
}

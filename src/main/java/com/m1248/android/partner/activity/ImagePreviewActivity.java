/*
 * A full-screen pager that shows a list of photos and saves the current one into the picture
 * directory. The static showImage overloads wrap URLs or file paths into Photo objects and start
 * the activity with them as intent extras. init finds the views, and refresh (also run from
 * onNewIntent) builds a new DraweePagerAdapter over the extras list. Page changes keep the
 * "n/total" title current. The save button runs an Rx chain: the download happens on an IO thread,
 * the write on a new thread, and the toast on the main thread. The isFinished flag, set in
 * onDestroy, silences that toast once the activity is gone.
 */
package com.m1248.android.partner.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Photo;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.midatia.common.kit.utils.FileUtils;
import com.midatia.common.kit.utils.PermissionUtil;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;
import com.midatia.common.kit.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends MBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Request code for the storage-permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Extra key for the ArrayList of Photo objects; refresh reads it back with
     * getParcelableArrayListExtra.
     */
    public static final String BUNDLE_KEY_PHOTOS = "bundle_key_photos";

    /**
     * Extra key for the starting page index; refresh uses 0 when it is absent.
     */
    public static final String BUNDLE_KEY_INITPOS = "bundle_key_init_pos";

    private TextView mTvTitle;

    private TextView mTvSaveOrSelected;

    private ViewPager mViewPager;

    /**
     * Replaced as a whole by refresh; the adapter holds the same list, so the title and
     * getCurrentPhoto index into exactly what the pager shows.
     */
    private ArrayList<Photo> mPhotos = new ArrayList<>();

    private DraweePagerAdapter mAdapter;

    private String mSrc;

    /**
     * Set in onDestroy; the save subscriber checks it so a download finishing after the activity
     * is destroyed shows no toast.
     */
    private boolean isFinished;

    /**
     * Wraps a single URL in a one-element list and sets no start index, so the pager opens on page
     * 0.
     */
    public static void showImage(Context context, String src) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        ArrayList<Photo> photos = new ArrayList<>();
        Photo photo = new Photo();
        photo.setUrl(src);
        photos.add(photo);
        intent.putExtra(ImagePreviewActivity.BUNDLE_KEY_PHOTOS, photos);
        context.startActivity(intent);
    }

    public static void showImage(Context context, ArrayList<Photo> photos) {
        showImage(context, photos, 0);
    }

    /**
     * Every other overload ends here: it puts the list and the start index into the intent.
     */
    public static void showImage(Context context, ArrayList<Photo> photos, int initPos) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.BUNDLE_KEY_PHOTOS, photos);
        intent.putExtra(ImagePreviewActivity.BUNDLE_KEY_INITPOS, initPos);
        context.startActivity(intent);
    }

    public static void showImage(Context context, List<String> urls, int initPos) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String url : urls) {
            Photo p = new Photo();
            p.setUrl(url);
            photos.add(p);
        }
        showImage(context, photos, initPos);
    }

    public static void showImage(Context context, List<String> urls, boolean isFile, int initPos) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String url : urls) {
            Photo p = new Photo();
            if (isFile) {
                url = "file://" + url;
            }
            p.setUrl(url);
            photos.add(p);
        }
        showImage(context, photos, initPos);
    }

    public static void showImage(Context context, String[] urls, int initPos) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String url : urls) {
            Photo p = new Photo();
            p.setUrl(url);
            photos.add(p);
        }
        showImage(context, photos, initPos);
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
        return new MvpBasePresenter<>();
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
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        mTvTitle = (TextView) actionBar.findViewById(R.id.tv_title);
        // Placeholder until refresh knows the list size.
        mTvTitle.setText("0/0");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        setActionBarRight("");
        Intent intent = getIntent();
        mTvSaveOrSelected = (TextView) findViewById(R.id.tv_save);
        mTvSaveOrSelected.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(this);
        refresh(intent);
    }

    @Override
    public void onDestroy() {
        // Set before super so any save callback arriving during teardown already sees the activity
        // as finished.
        isFinished = true;
        mViewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh(intent);
    }

    private void refresh(Intent intent) {
        // The photos extra must be present; its size is read straight away for the title.
        mPhotos = intent.getParcelableArrayListExtra(ImagePreviewActivity.BUNDLE_KEY_PHOTOS);
        mTvTitle.setText("1/" + mPhotos.size());
        mAdapter = new DraweePagerAdapter(mPhotos);
        mViewPager.setAdapter(mAdapter);
        int initPos = intent.getIntExtra(BUNDLE_KEY_INITPOS, 0);
        // Clamps a start index beyond the list, e.g. 3 photos with initPos 5 gives 2.
        if (initPos > mAdapter.getCount()) {
            initPos = mAdapter.getCount() - 1;
        }
        mViewPager.setCurrentItem(initPos);
        // The button label is reset to the save text on every refresh.
        mTvSaveOrSelected.setText("保存");
    }

    @Override
    public void onClick(View v) {
        // Only the save view is handled; the current page's photo is saved if there is one.
        if (v.getId() == R.id.tv_save) {
            Photo photo = getCurrentPhoto();
            if (photo != null) {
                handleSavePhoto(photo);
            }
        }
    }

    private Photo getCurrentPhoto() {
        Photo photo = null;
        // Returns null for an empty list or an index at or past the end, so onClick then does
        // nothing.
        if (mPhotos != null && mPhotos.size() > 0 && mViewPager.getCurrentItem() < mPhotos.size()) {
            photo = mPhotos.get(mViewPager.getCurrentItem());
        }
        return photo;
    }


    /**
     * Builds a fresh client per save with a 10 s connect and a 20 s read timeout, then chains
     * download, write and report across three schedulers.
     */
    private void handleSavePhoto(Photo photo) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
        Observable.just(photo.getUrl())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, MixData>() {
                    @Override
                    public MixData call(String url) {
                        // Runs on the IO scheduler. The target is PIC_DIR plus the URL-derived
                        // name with ".jpg" appended. A download happens only when that file is
                        // absent.
                        MixData data = new MixData();
                        data.url = url;
                        File dir = new File(Constants.PIC_DIR);
                        dir.mkdirs();
                        File file = new File(Constants.PIC_DIR, UrlUtils.getNameFromUrl(data.url) + ".jpg");
                        data.file = file;
                        if (!file.exists()) {
                            try {
                                Request req = new Request.Builder().url(url).get().build();
                                Response resp = client.newCall(req).execute();
                                if (resp != null && resp.isSuccessful()) {
                                    TLog.log("拉取网络图片成功:" + url);
                                    // The response body stream is left open in data.is for the
                                    // write step; a failed response closes its body, and an
                                    // IOException leaves is null.
                                    data.is = (resp.body().byteStream());
                                } else if (resp != null) {
                                    resp.body().close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return data;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<MixData, MixData>() {
                    @Override
                    public MixData call(MixData data) {
                        TLog.log("保存图片");
                        try {
                            FileUtils.writeFile(data.file, data.is);
                            TLog.log("完成图片保存");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only a started write can throw; its partial file goes.
                            data.file.delete();
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MixData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinished) {
                            return;
                        }
                        Application.showToastShort("图片保存失败");
                    }

                    @Override
                    public void onNext(MixData data) {
                        if (isFinished) {
                            return;
                        }
                        // Success is judged only by the file existing, so a file that was already
                        // saved earlier also reports its path.
                        if (data != null && data.file.exists()) {
                            Application.showToastShort("图片已保存至：" + data.file.getAbsolutePath());
                        } else {
                            Application.showToastShort("图片保存失败");
                        }
                    }
                });

    }

    /**
     * Carries the URL, the open download stream and the target file between the chain's steps. The
     * stream stays null when the file already existed or the download failed.
     */
    static class MixData {
        public String url;
        public InputStream is;
        public File file;
    }

    /**
     * Builds Fresco's encoded cache key for the URI, then checks the main disk cache and then the
     * small-image cache. It returns the backing file of the first hit, or null for a null URI or
     * no hit. The cast assumes the resource is file-backed.
     */
    public static File getCachedImageOnDisk(Uri loadUri) {
        File localFile = null;
        if (loadUri != null) {

            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                    .getEncodedCacheKey(ImageRequest.fromUri(loadUri));

            if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey);
                localFile = ((FileBinaryResource) resource).getFile();
            } else if (ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(cacheKey);
                localFile = ((FileBinaryResource) resource).getFile();
            }
        }
        return localFile;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int idx) {
        // The index is zero-based, so page 2 of 5 shows "3/5".
        mTvTitle.setText((idx + 1) + "/" + mPhotos.size());
    }

    /**
     * Creates one PhotoView per page on demand and removes it when the pager destroys that page.
     * The page object is the view itself, which is why isViewFromObject compares by identity.
     */
    public class DraweePagerAdapter extends PagerAdapter {

        private static final String TAG = "ImagePreview";
        private ArrayList<Photo> images = new ArrayList<>();

        public DraweePagerAdapter(ArrayList<Photo> list) {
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
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            TLog.log(TAG, "display :" + images.get(position).getUrl());
            PhotoView photoView = new PhotoView(viewGroup.getContext());
            String url = images.get(position).getUrl();
            // Rewrites the URL to a preview sized to the screen width, and the gif test applies to
            // that rewritten URL.
            url = DisplayImageUtils.getPreviewUrl(url, (int) TDevice.getScreenWidth());
            if (url.endsWith(".gif")) {
                // A ".gif" URL is loaded as an animated gif with the source data cached on disk;
                // anything else loads as a still image.
                Glide.with(viewGroup.getContext()).load(Uri.parse(url)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
            } else {
                Glide.with(viewGroup.getContext()).load(Uri.parse(url)).into(photoView);
            }

            try {
                // A failed addView is only printed, and the unattached view is still returned as
                // the page object.
                viewGroup.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping anywhere on the photo closes the preview with the slow fade
                    // animation pair.
                    finish();
                    overridePendingTransition(R.anim.slow_show, R.anim.slow_hide);
                }
            });
            return photoView;
        }
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE under REQUEST_PERMISSION; the outcome arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ImagePreviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    private boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only toasts the outcome; a grant counts only with exactly one result that passes
        // verifyPermissions, and the user must then retry the action.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length == 1
                    && PermissionUtil.verifyPermissions(grantResults)) {
                Application.showToastShort("您已同意授权，请重试");
            } else {
                Application.showToastShort("您未同意授权，无法正常使用该功能");
            }
        }
    }
}

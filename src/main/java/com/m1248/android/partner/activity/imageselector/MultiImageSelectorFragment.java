/*
 * Loads image paths from MediaStore on a WeakAsyncTask, files them into folders by parent
 * directory, and shows either all of them or one folder in a grid whose first cell is a camera
 * tile when enabled. The selection lives in mSelected as a list of paths, saved across recreation
 * with the camera output file, and each change goes through updateSelectionUI to refresh the grid,
 * the preview label and the host's done button. Results leave through the host's finishWithResult:
 * at once for a single pick or a camera photo, or from the preview screen in multi mode.
 */
package com.m1248.android.partner.activity.imageselector;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.imageselector.bean.Folder;
import com.m1248.android.partner.activity.imageselector.bean.Image;
import com.m1248.android.partner.base.Constants;
import com.midatia.common.kit.utils.WeakAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images, newest first, grouped into folders one can switch between. A tap
 * picks an image (single mode) or ticks it (multi mode, up to the maximum); the camera tile takes
 * a new photo and returns it. The picked images can be previewed, and unticked, full screen.
 */
public class MultiImageSelectorFragment extends Fragment {

    private static final String KEY_SHOW_CAMERA = "key_show_camera";
    private static final String KEY_MAX_COUNT = "key_max_count";
    private static final String KEY_MULTI = "key_multi";
    private static final String KEY_SELECTED = "key_selected";
    private static final String KEY_CAMERA_FILE = "key_camera_file";
    /**
     * Request codes that tell camera capture apart from the preview screen in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PREVIEW = 2;

    private boolean mShowCamera;
    private int mMaxCount;
    private boolean mMulti;
    /**
     * Picked paths in pick order; replaced whole on restore and after preview, hence not final.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private final List<Image> mAllImages = new ArrayList<>();
    private final List<Folder> mFolders = new ArrayList<>();
    /**
     * Points at mAllImages or at one folder's list; the adapter reads it directly, so reassigning
     * it and calling notifyDataSetChanged switches folders.
     */
    private List<Image> mShownImages = mAllImages;
    /**
     * Target of the pending capture; kept in the saved state so the path survives recreation while
     * the camera is in front.
     */
    private File mCameraFile;
    private ImageGridAdapter mAdapter;
    private TextView mTvFolder;
    private TextView mTvPreview;

    static MultiImageSelectorFragment newInstance(boolean showCamera, int maxCount, boolean multi) {
        MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_CAMERA, showCamera);
        args.putInt(KEY_MAX_COUNT, maxCount);
        args.putBoolean(KEY_MULTI, multi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // These defaults match MultiImageSelector's: camera shown, 9 picks, single mode.
        mShowCamera = args.getBoolean(KEY_SHOW_CAMERA, true);
        mMaxCount = args.getInt(KEY_MAX_COUNT, 9);
        mMulti = args.getBoolean(KEY_MULTI, false);
        if (savedInstanceState != null) {
            // The restored selection replaces the empty list; the camera path comes back only if
            // one was saved.
            mSelected = savedInstanceState.getStringArrayList(KEY_SELECTED);
            String camera = savedInstanceState.getString(KEY_CAMERA_FILE);
            mCameraFile = camera != null ? new File(camera) : null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_SELECTED, mSelected);
        if (mCameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_image_selector, container, false);
        GridView grid = (GridView) view.findViewById(R.id.grid);
        mAdapter = new ImageGridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                clickItem(position);
            }
        });
        mTvFolder = (TextView) view.findViewById(R.id.tv_folder);
        mTvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFolder();
            }
        });
        mTvPreview = (TextView) view.findViewById(R.id.tv_preview);
        mTvPreview.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mTvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview();
            }
        });
        // Runs before loading, so the preview label and the done button show a restored count at
        // once.
        updateSelectionUI();
        // Loading runs off the main thread; the task holds the fragment weakly, so a fragment gone
        // before loading ends is not kept alive by it.
        new LoadImagesTask(this).execute();
        return view;
    }

    ArrayList<String> getSelected() {
        return mSelected;
    }

    private void clickItem(int position) {
        // With the camera tile, position 0 is the camera and image positions shift by one, which
        // getItem accounts for.
        if (mShowCamera && position == 0) {
            openCamera();
            return;
        }
        Image image = (Image) mAdapter.getItem(position);
        // Single mode returns the tapped path at once without touching mSelected.
        if (!mMulti) {
            ArrayList<String> result = new ArrayList<>();
            result.add(image.path);
            host().finishWithResult(result);
            return;
        }
        // Tapping a ticked image unticks it; a new tick past mMaxCount is refused, e.g. with a
        // maximum of 9 and 9 picked, a tenth tap only shows the toast.
        if (mSelected.contains(image.path)) {
            mSelected.remove(image.path);
        } else if (mSelected.size() >= mMaxCount) {
            Application.showToastShort("选择数量超出上限");
            return;
        } else {
            mSelected.add(image.path);
        }
        updateSelectionUI();
    }

    private void updateSelectionUI() {
        // mAdapter and mTvPreview are null until onCreateView builds them, and those steps are
        // skipped then.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mTvPreview != null) {
            mTvPreview.setEnabled(mSelected.size() > 0);
            mTvPreview.setText(getString(R.string.select_image_preview_format, mSelected.size()));
        }
        // The host's done button exists only in multi mode.
        if (mMulti) {
            host().onSelectionChanged(mSelected.size());
        }
    }

    private MultiImageSelectorActivity host() {
        return (MultiImageSelectorActivity) getActivity();
    }

    private void openCamera() {
        // A photo counts as one more pick, so a full multi selection refuses the camera.
        if (mMulti && mSelected.size() >= mMaxCount) {
            Application.showToastShort("选择数量超出上限");
            return;
        }
        // The file is named by the current time in milliseconds, and its directories are created
        // so the camera app can write into them.
        mCameraFile = new File(Constants.CACHE_DIR, System.currentTimeMillis() + ".jpg");
        mCameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        // With no camera app, startActivityForResult throws and a toast is shown instead.
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Application.showToastShort("无法打开相机");
        }
    }

    private void preview() {
        if (mSelected.isEmpty()) {
            return;
        }
        // The preview screen takes Image objects, built here from the paths; it gets a copy of the
        // selection, and its changes come back only through the result.
        ArrayList<Image> images = new ArrayList<>();
        for (String path : mSelected) {
            Image image = new Image();
            image.path = path;
            images.add(image);
        }
        // Starts at the first picked image; the result returns to onActivityResult under
        // REQUEST_PREVIEW.
        ShowImagesActivity.showImage(this, images, new ArrayList<>(mSelected), 0, mMaxCount, REQUEST_PREVIEW);
    }

    private void chooseFolder() {
        final List<String> names = new ArrayList<>();
        // Entry 0 is "all", so dialog index which maps to mFolders at which - 1.
        names.add(getString(R.string.select_image_all));
        for (Folder folder : mFolders) {
            // For example, a folder named Camera holding 12 images is listed as "Camera (12)".
            names.add(folder.name + " (" + folder.images.size() + ")");
        }
        new AlertDialog.Builder(getActivity(), R.style.Widget_Dialog)
                .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            mShownImages = mAllImages;
                            mTvFolder.setText(R.string.select_image_all);
                        } else {
                            Folder folder = mFolders.get(which - 1);
                            mShownImages = folder.images;
                            mTvFolder.setText(folder.name);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A successful capture appends the photo's path and finishes at once, together with
            // any earlier picks in multi mode.
            if (resultCode == android.app.Activity.RESULT_OK && mCameraFile != null && mCameraFile.exists()) {
                mSelected.add(mCameraFile.getAbsolutePath());
                host().finishWithResult(mSelected);
            } else if (mCameraFile != null) {
                // A cancelled or failed capture deletes the target file if the camera left one.
                mCameraFile.delete();
            }
        } else if (requestCode == REQUEST_PREVIEW && resultCode == android.app.Activity.RESULT_OK && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ShowImagesActivity.KEY_RESULT_LIST);
            // The preview may untick images, so its list replaces the selection; a missing list
            // means nothing is picked.
            mSelected = selected != null ? selected : new ArrayList<String>();
            updateSelectionUI();
            // KEY_DONE marks a confirmation in the preview, which finishes the picker when at
            // least one image is still picked.
            if (data.getBooleanExtra(ShowImagesActivity.KEY_DONE, false) && mSelected.size() > 0) {
                host().finishWithResult(mSelected);
            }
        }
    }

    /**
     * Takes the loaded images and files each under the folder it lies in.
     */
    private void onImagesLoaded(List<Image> images) {
        // Clearing first lets a reload rebuild both lists without duplicates.
        mAllImages.clear();
        mFolders.clear();
        mAllImages.addAll(images);
        for (Image image : images) {
            File parent = new File(image.path).getParentFile();
            // An image with no parent directory stays in the all-images list but joins no folder.
            if (parent == null) {
                continue;
            }
            Folder folder = new Folder();
            folder.path = parent.getAbsolutePath();
            // The lookup uses a Folder holding only the path; a match found through Folder's
            // equals is reused, otherwise this one is filled in and added.
            int index = mFolders.indexOf(folder);
            if (index >= 0) {
                folder = mFolders.get(index);
            } else {
                folder.name = parent.getName();
                // Images arrive newest first, so the first one met in a folder, its newest,
                // becomes the cover.
                folder.cover = image;
                folder.images = new ArrayList<>();
                mFolders.add(folder);
            }
            folder.images.add(image);
        }
        // After a reload the grid shows all images again, whichever folder was chosen before.
        mShownImages = mAllImages;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the device's image files, newest first, skipping entries whose file is gone.
     */
    static class LoadImagesTask extends WeakAsyncTask<Void, Void, List<Image>, MultiImageSelectorFragment> {

        LoadImagesTask(MultiImageSelectorFragment fragment) {
            super(fragment);
        }

        @Override
        protected List<Image> doInBackground(MultiImageSelectorFragment fragment, Void... params) {
            List<Image> images = new ArrayList<>();
            // The fragment can be detached before the background work starts; an empty list is
            // returned then.
            if (fragment.getActivity() == null) {
                return images;
            }
            ContentResolver resolver = fragment.getActivity().getContentResolver();
            Cursor cursor = null;
            try {
                // Asks only for the file path column, rows with a size above zero, ordered by date
                // added, newest first.
                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.SIZE + ">0", null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file no longer exists are dropped.
                    if (path != null && new File(path).exists()) {
                        Image image = new Image();
                        image.path = path;
                        images.add(image);
                    }
                }
            } catch (Exception e) {
                // A failed query keeps the images read so far; the cursor is closed in finally
                // either way.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return images;
        }

        @Override
        protected void onPostExecute(MultiImageSelectorFragment fragment, List<Image> images) {
            super.onPostExecute(fragment, images);
            // The result is dropped if the fragment was removed from its activity in the meantime.
            if (fragment.isAdded()) {
                fragment.onImagesLoaded(images);
            }
        }
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 20 shown images with the camera tile make 21 cells.
            return mShownImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (mShowCamera) {
                // Position 0 maps to null, marking the camera tile; others shift down by one.
                return position == 0 ? null : mShownImages.get(position - 1);
            }
            return mShownImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cell_multi_image_selector, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
            TextView camera = (TextView) convertView.findViewById(R.id.tv_camera);
            View check = convertView.findViewById(R.id.iv_check);
            Image item = (Image) getItem(position);
            // A null item is the camera tile; cells are recycled, so each branch sets every
            // visibility itself.
            if (item == null) {
                camera.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            } else {
                camera.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // Glide ties the load to this fragment's lifecycle and center-crops the file into
                // the cell.
                Glide.with(MultiImageSelectorFragment.this).load(new File(item.path)).centerCrop().into(image);
                check.setVisibility(mMulti ? View.VISIBLE : View.GONE);
                // The tick is read from mSelected on each bind, so notifyDataSetChanged is enough
                // to redraw every tick.
                check.setSelected(mSelected.contains(item.path));
            }
            return convertView;
        }
    }
}

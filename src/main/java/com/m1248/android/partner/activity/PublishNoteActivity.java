/*
 * Screen for composing a note of text, up to nine local images and an optional goods item, then
 * publishing it as a background task or saving it as a draft. On start it may restore the latest
 * draft from TaskDBHelper, then builds the goods card and the image grid. The images list is the
 * single source for the grid, the publish button's colour and the task built on publish or back. A
 * text watcher caps the content and refreshes the counter. Changes to text, images or goods go
 * through checkPublishState, which reads mTvRight, assigned in initActionBar.
 */
package com.m1248.android.partner.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.imageselector.MultiImageSelector;
import com.m1248.android.partner.activity.view.BottomOptionDialog;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.service.BackgroundTaskAgent;
import com.m1248.android.partner.service.PublishNoteTask;
import com.m1248.android.partner.service.TaskDBHelper;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.GlideRoundTransform;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.FlexboxLayout;
import com.midatia.common.kit.SimpleTextWatcher;
import com.midatia.common.kit.utils.TDevice;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishNoteActivity extends MBaseActivity {
    /**
     * Intent flag; when true the latest draft is not restored and the screen starts empty.
     */
    public static final String KEY_NEW = "key_new";
    /**
     * The text watcher cuts the content to this many characters.
     */
    private static final int MAX_INPUT_COUNT = 250;
    /**
     * Grid cap: the selector is asked only for the remaining slots, and no add tile is shown once
     * the list holds this many.
     */
    private static final int MAX_IMAGE_SIZE = 9;

    private static final int REQUEST_PERMISSION_4_SELECT_IMAGE = 0x01;
    private static final int REQUEST_CODE_PIC = 0x02;
    private static final int REQUEST_ADD_GOODS = 0x03;

    @BindView(R.id.fl_image_container)
    FlexboxLayout mImageContainer;

    /**
     * Publish button in the custom toolbar; its background shows whether publishing is allowed.
     */
    private TextView mTvRight;

    /**
     * Absolute paths of the chosen images, in display order; replaced by the draft's list when one
     * is restored.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Grid cell size in pixels and the smaller picture size inside it, both set in init before the
     * grid is built.
     */
    private int mImageItemWidthHeight;
    private int mImageWH;

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.tv_add_goods)
    TextView mTvAddGoods;

    @BindView(R.id.rl_goods)
    View mRlGoods;

    @BindView(R.id.iv_goods)
    SimpleDraweeView mIvGoods;

    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;

    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;

    @BindView(R.id.tv_less_input_count)
    TextView mTvLessInputCount;

    private Goods mGoods;

    /**
     * Draft restored in init, or null; its id is used to clear or replace that draft on save or
     * publish.
     */
    private PublishNoteTask cache;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_publish_note;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_publish_note;
    }

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        mTvRight = (TextView) actionBar.findViewById(R.id.tv_right);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionRightClick(view);
            }
        });
    }

    @Override
    protected int getBackButtonResId() {
        return R.id.tv_cancel;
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
    public void onDestroy() {
        super.onDestroy();
        mEtContent.removeTextChangedListener(mTextWatcher);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.publish_note);
        mEtContent.addTextChangedListener(mTextWatcher);
        // A draft is restored only when KEY_NEW is absent or false and TaskDBHelper returns one.
        if (!getIntent().getBooleanExtra(KEY_NEW, false)) {
            cache = TaskDBHelper.instance(getApplicationContext()).getLatestTask();
            if (cache != null) {
                // Goods are rebuilt only when the draft has a positive product id and a non-empty
                // title; otherwise the draft is restored without a goods item.
                if (cache.getProductId() > 0 && !TextUtils.isEmpty(cache.getProductTitle())) {
                    mGoods = new Goods();
                    mGoods.setId(cache.getProductId());
                    mGoods.setMainThumbnail(cache.getProductMainThumbnail());
                    mGoods.setTitle(cache.getProductTitle());
                    mGoods.setPrice(cache.getProductPrice());
                }
                images = cache.getFiles();
                // setText fires the text watcher, which trims to the cap and updates the counter;
                // the cursor is then moved to the end.
                mEtContent.setText(cache.getContent());
                mEtContent.setSelection(mEtContent.getText().toString().length());
            }
        }
        updateGoodsUI();
        // Four cells per row after 24dp of margin: with dpToPixel(24) returning 72 and
        // dpToPixel(8) returning 24 on a 1080 px wide screen, cells are (1080 - 72) / 4 = 252 px
        // and pictures 252 - 24 = 228 px.
        mImageItemWidthHeight = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(24)) / 4;
        mImageWH = (int) (mImageItemWidthHeight - TDevice.dpToPixel(8));

        generateImagesUI();
    }

    @OnClick({R.id.tv_add_goods, R.id.rl_goods})
    void clickAddGoods() {
        // Signed-out users are sent to sign-in instead; the goods picker's result comes back under
        // REQUEST_ADD_GOODS.
        if (!Application.hasAccessToken()) {
            ActivityHelper.goThirdPartSignIn(this);
        } else {
            ActivityHelper.goSelectPublishGoods(this, REQUEST_ADD_GOODS);
        }
    }

    @OnClick(R.id.iv_remove_goods)
    void clickRemoveGoods() {
        // Clears only the in-memory choice; a saved draft changes only when the user saves again.
        mGoods = null;
        updateGoodsUI();
    }

    @Override
    public void onBackPressed() {
        String content = mEtContent.getText().toString().trim();
        // Leaves without prompting only when the trimmed text is empty, there are no images and no
        // goods are chosen.
        if (TextUtils.isEmpty(content) && (images == null || images.size() <= 0) && mGoods == null) {
            super.onBackPressed();
        } else {
            // 有内容 - 保存草稿 / 取消发布
            final PublishNoteTask task = new PublishNoteTask();
            task.setContent(content);
            task.setFiles(images);
            if (mGoods != null) {
                task.setId((int) System.currentTimeMillis());
                task.setProductId(mGoods.getId());
                task.setProductMainThumbnail(mGoods.getMainThumbnail());
                task.setProductTitle(mGoods.getTitle());
                task.setProductPrice(mGoods.getPrice());
            }
            // Option 0 saves a draft and leaves; option 1 leaves without saving.
            new BottomOptionDialog(PublishNoteActivity.this, getString(R.string.save_as_draft), getString(R.string.cancel_publish), new BottomOptionDialog.OptionListener() {
                @Override
                public void onOptionClick(int idx) {
                    switch (idx) {
                        case 0: {
                            // The restored draft is deleted before the new one is inserted, so
                            // saving replaces it rather than adding a second copy.
                            if (cache != null) {
                                TaskDBHelper.instance(getApplicationContext()).clearTask(cache.getId());
                            }
                            TaskDBHelper.instance(getApplication()).insertTask(task);
                            finish();
                            break;
                        }

                        case 1: {
                            // Discarding leaves any restored draft in storage untouched.
                            finish();
                            break;
                        }

                    }
                }
            }).show();
        }
    }

    /**
     * Calling setText inside onTextChanged re-enters this watcher once; that second pass sees at
     * most MAX_INPUT_COUNT characters, so it only updates the button and counter.
     */
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkPublishState();

            Editable editable = mEtContent.getText();
            if (editable.length() > MAX_INPUT_COUNT) {
                // Example: a paste that brings the text to 270 characters with the cursor at 270
                // keeps the first 250 and clamps the cursor to 250, while a cursor at 100 stays at
                // 100.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String newStr = editable.toString().substring(0, MAX_INPUT_COUNT);
                mEtContent.setText(newStr);
                editable = mEtContent.getText();

                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);

            }
            // The counter shows the trimmed length, so leading and trailing spaces are not
            // counted.
            mTvLessInputCount.setText(getResources().getString(R.string.less_input_count_format, mEtContent.getText().toString().trim().length(), MAX_INPUT_COUNT));
        }
    };

    /**
     * Sets the gray background first, then switches to red only when the trimmed text is non-empty
     * and at least one image is chosen. Goods play no part in this. Returns that same condition.
     */
    private boolean checkPublishState() {
        boolean flag = false;

        mTvRight.setBackgroundResource(R.drawable.btn_gray_round_mid_selector);

        String content = mEtContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content) && images != null && images.size() > 0) {
            mTvRight.setBackgroundResource(R.drawable.btn_red_round_mid_selector);
            flag = true;
        }

        return flag;
    }

    @Override
    protected void onActionRightClick(View view) {
        // Checks run in order (text, then images, then network), and each failure shows its own
        // toast and publishes nothing.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Application.showToastShort(R.string.tip_input_note_content);
            mEtContent.requestFocus();
        } else if (images != null && images.size() > 0) {
            // 后台发布
            if (!TDevice.hasInternet()) {
                Application.showToastShort(R.string.tip_no_internet);
            } else {
                PublishNoteTask task = new PublishNoteTask();
                // A restored draft keeps its id, so publishing it clears that draft.
                task.setId(cache != null ? cache.getId() : (int) System.currentTimeMillis());
                task.setContent(content);
                task.setFiles(images);
                if (mGoods != null) {
                    task.setProductId(mGoods.getId());
                    task.setProductTitle(mGoods.getTitle());
                    task.setProductMainThumbnail(mGoods.getMainThumbnail());
                    task.setProductPrice(mGoods.getPrice());
                }
                // The work is handed to BackgroundTaskAgent and the screen closes at once, before
                // the task's outcome is known.
                new BackgroundTaskAgent(task).executeTask(this);
                Application.showToastShort(R.string.tip_publish_note_background);
                finish();
            }
        } else {
            Application.showToastShort(R.string.tip_select_note_images);
        }
    }

    private void generateImagesUI() {
        // Rebuilds every tile from images. addedAdd is reset because removeAllViews also drops the
        // add tile, letting addAddIfNeed append a new one after the pictures when there is room.
        mImageContainer.removeAllViews();
        addedAdd = false;
        for (final String url : images) {
            final View item = inflateView(R.layout.item_add_note_image);
            ImageView pic = (ImageView) item.findViewById(R.id.pic);

            RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(mImageWH, mImageWH);
            pic.setLayoutParams(picParams);
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is looked up on click, as removals shift later tiles.
                    ImagePreviewActivity.showImage(PublishNoteActivity.this, images, true, images.indexOf(url));
                }
            });

            pic.setBackgroundResource(R.drawable.publish_image_item_bg);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(mImageItemWidthHeight, mImageItemWidthHeight);
            item.setLayoutParams(params);
            // Loads the local file, center-cropped and then given rounded corners with radius 4.
            Glide.with(this).load(new File(url)).transform(new CenterCrop(this), new GlideRoundTransform(this, 4)).into(pic);
            mImageContainer.addView(item);
            item.findViewById(R.id.ib_del).setVisibility(View.VISIBLE);
            item.findViewById(R.id.ib_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRemoveImage(images, url, mImageContainer, item);
                }
            });
        }
        addAddIfNeed();
        checkPublishState();
    }

    /**
     * The parameters shadow the fields of the same names, so the dialog acts on the list and
     * container passed in.
     */
    private void handleRemoveImage(final List<String> images, final String url, final FlexboxLayout mImageContainer, final View item) {
        // 删除确认
        new AlertDialog.Builder(this, R.style.Widget_Dialog).setMessage("确定要删除这张图片吗？").setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // List.remove drops the first equal path, while the view removed is the tile whose
                // delete button was tapped; the grid is not rebuilt, so the other tiles keep their
                // views.
                images.remove(url);
                mImageContainer.removeView(item);
                // With nine images there was no add tile, so dropping to eight appends one at the
                // end; otherwise addedAdd keeps a second one from being added.
                addAddIfNeed();
                checkPublishState();
            }
        }).show();
    }

    /**
     * True while the grid holds an add tile; set in addAddIfNeed and cleared only when
     * generateImagesUI empties the container.
     */
    private boolean addedAdd;

    private void addAddIfNeed() {
        // Example: with 9 images nothing is added, and with 8 and no add tile yet, one is
        // appended.
        if (images.size() < MAX_IMAGE_SIZE && !addedAdd) {
            final View item = inflateView(R.layout.item_add_note_image);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(mImageItemWidthHeight, mImageItemWidthHeight);
            item.setLayoutParams(params);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAddImage();
                }
            });
            item.findViewById(R.id.ib_del).setVisibility(View.GONE);
            ImageView pic = (ImageView) item.findViewById(R.id.pic);
            pic.setBackgroundResource(R.drawable.add_image_item_bg);
            RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(mImageWH, mImageWH);
            pic.setLayoutParams(picParams);
            mImageContainer.addView(item);
            addedAdd = true;
        }
    }

    public void clickAddImage() {
        // Without storage permission only the request is sent, and no selector opens in this call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限的时候主动获取权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_4_SELECT_IMAGE);
        } else {
            // 选择多张图片
            MultiImageSelector.create(this).showCamera(true).count(MAX_IMAGE_SIZE - images.size()).multi().start(this, REQUEST_CODE_PIC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, but every result still reaches super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PIC) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result != null && result.size() > 0) {
                    // Selected paths are appended after the existing ones and the whole grid is
                    // rebuilt.
                    images.addAll(result);
                    generateImagesUI();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // A cropped image is added only if its output file exists on disk.
                Uri resultUri = UCrop.getOutput(data);
                File file = new File(resultUri.getPath());
                if (file.exists()) {
                    images.add(file.getAbsolutePath());
                    generateImagesUI();
                }
            } else if (requestCode == REQUEST_ADD_GOODS) {
                Goods goods = data.getParcelableExtra("key_goods");
                // A null goods extra keeps the previous choice; the card is refreshed either way.
                if (goods != null) {
                    mGoods = goods;
                }
                updateGoodsUI();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateGoodsUI() {
        if (mGoods != null) {
            // The thumbnail URL is passed through DisplayImageUtils before loading, and PriceUtils
            // formats the price with its prefix.
            mIvGoods.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(mGoods.getMainThumbnail())));
            mTvGoodsTitle.setText(mGoods.getTitle());
            mTvGoodsPrice.setText(PriceUtils.getFormatPriceWithPrefix(mGoods.getPrice()));
            // Exactly one of the add prompt and the goods card is visible at a time.
            mTvAddGoods.setVisibility(View.GONE);
            mRlGoods.setVisibility(View.VISIBLE);
        } else {
            mTvAddGoods.setVisibility(View.VISIBLE);
            mRlGoods.setVisibility(View.GONE);
        }
        checkPublishState();
    }
}

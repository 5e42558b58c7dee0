/*
 * Full-screen dialog that reports that a group purchase was opened or joined and how many are
 * still needed. It shows a QR code for a link and offers share buttons. init sets the texts, sizes
 * the image view, and starts a background task that writes the code image to a cache file. The
 * task's completion step loads that file into the image view. Share buttons pass a SHARE_MEDIA
 * value to the listener, and both the cancel button and the ly_other area dismiss the dialog.
 */
package com.m1248.android.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.utils.QRCodeUtils;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.WeakAsyncTask;
import com.m1248.android.partner.model.SHARE_MEDIA;

import java.io.File;

public class ShareDialog4Groupon extends Dialog implements View.OnClickListener {

    @OnClick(R.id.tv_wechat_circle)
    void clickWechatCircle() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @OnClick(R.id.tv_wechat_firend)
    void clickWechatFriend() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.tv_qq)
    void clickWechatQQ() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.QQ);
        }
    }

    /**
     * Closes the dialog directly; the listener is not involved.
     */
    @OnClick(R.id.ly_other)
    void clickOther() {
        dismiss();
    }

    @OnClick(R.id.tv_qzone)
    void clickWechatQZONE() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.QZONE);
        }
    }

    @OnClick(R.id.tv_weibo)
    void clickWechatWeonp() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.SINA);
        }
    }

    @OnClick(R.id.tv_copy)
    void clickWechatCopy() {
        if (mListener != null) {
            mListener.onCopyClick();
        }
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.iv_qrcode)
    SimpleDraweeView mIvQrCode;

    /**
     * May be null; the share handlers check it before calling.
     */
    private OnSharePlatformClick mListener;

    public interface OnSharePlatformClick {
        void onPlatformClick(SHARE_MEDIA media);

        void onCopyClick();
    }

    public void setOnPlatformClickListener(OnSharePlatformClick lis) {
        this.mListener = lis;
    }

    /**
     * url must not be null, because init calls url.hashCode(). self selects the title, while count
     * and forCount build the subtitle.
     */
    public ShareDialog4Groupon(Context context, String url, boolean self, int count, boolean forCount) {
        this(context, R.style.Widget_Dialog_Bottom_Full, url, self, count, forCount);
    }

    public ShareDialog4Groupon(Context context, int theme, String url, boolean self, int count, boolean forCount) {
        super(context, theme);
        init(context, url, self, count, forCount);
    }

    private File mQRcodefile;

    private void init(Context context, String url, boolean self, int count, boolean forCount) {
        View view = getLayoutInflater().inflate(R.layout.dialog_share_4_groupon, null);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // self true picks the first title string, false the second.
        mTvTitle.setText(self ? "开团成功" : "参团成功");
        // For example, count 3 with forCount true joins the pieces into "还差3份就能成功组团!"; with
        // forCount false the unit character is "人" instead.
        mTvSubTitle.setText("还差" + count + (forCount ? "份" : "人") + "就能成功组团!");

        // One image file per link in the cache directory, overwritten on each open.
        mQRcodefile = new File(Constants.CACHE_DIR, "qr_" + Integer.toHexString(url.hashCode()) + ".jpg");
        // Creates the cache directory tree if it is missing, so the task can write the image file
        // into it.
        File parent = new File(Constants.CACHE_DIR);
        parent.mkdirs();
        setContentView(view);
        // The code image is a square 40% of the screen width, centred; on a 1080-pixel-wide screen
        // wh is (int)(1080 * 0.4) = 432.
        int wh = (int) (TDevice.getScreenWidth() * 0.4);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wh, wh);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIvQrCode.setLayoutParams(lp);
        // Started after the content view is set, so onPostExecute can load the image into a view
        // that is already attached.
        new GenerateQRCODETask(this, url).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expands the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    /**
     * An inner class, so besides the dialog passed to the superclass, it reads the enclosing
     * dialog's mQRcodefile and mIvQrCode directly.
     */
    class GenerateQRCODETask extends WeakAsyncTask<Void, Void, Boolean, ShareDialog4Groupon> {
        private String url;

        public GenerateQRCODETask(ShareDialog4Groupon shareDialog, String url) {
            super(shareDialog);
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(ShareDialog4Groupon shareDialog, Void... params) {
            //这里生成二维码
            boolean success = false;
            try {
                // Renders the link as a 400x400 code and writes it to the cache file, returning
                // whether that succeeded.
                success = QRCodeUtils.createQRImage(url, 400, 400, null, mQRcodefile.getAbsolutePath());
            } catch (OutOfMemoryError | Exception e) {
                success = false;
            }
            if (!success) {
                // Since the file name repeats for the same link, deleting it on failure also
                // removes an older image, so nothing stale is shown.
                mQRcodefile.delete();
            }
            return success;
        }

        @Override
        protected void onPostExecute(ShareDialog4Groupon shareDialog, Boolean aBoolean) {
            super.onPostExecute(shareDialog, aBoolean);
            // Loads the image whenever the file exists; a failed one was deleted.
            if (mQRcodefile != null && mQRcodefile.exists()) {
                // The image view loads the written file through a file URI built from its absolute
                // path.
                mIvQrCode.setImageURI(Uri.parse("file:///" + mQRcodefile.getAbsolutePath()));
            }
        }
    }

}

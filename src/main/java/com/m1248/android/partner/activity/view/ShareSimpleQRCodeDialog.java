/*
 * A full-screen dialog that renders a QR code for an order URL built from the signed-in partner's
 * id and the product id. A background task writes the code as a JPEG into the cache directory, and
 * the image view loads that file once the task finishes. The constructor inflates and binds the
 * layout, sizes the image, attaches tap-to-dismiss and starts the task, so it works before the
 * dialog is shown.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.utils.QRCodeUtils;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;
import com.midatia.common.kit.utils.WeakAsyncTask;

import java.io.File;

public class ShareSimpleQRCodeDialog extends Dialog {
    private static final String TAG = "ShareSimpleQRCodeDialog";

    @BindView(R.id.iv_qrcode)
    SimpleDraweeView mIvQRCode;

    private File mQRcodefile;

    public ShareSimpleQRCodeDialog(Context context, Goods goods) {
        this(context, R.style.Widget_Dialog_Bottom_Full, goods);
    }

    public ShareSimpleQRCodeDialog(Context context, int theme, Goods goods) {
        super(context, theme);
        init(context, goods);
    }

    private void init(Context context, Goods goods) {
        View view = getLayoutInflater().inflate(R.layout.dialog_share_simple_qrcode, null);
        ButterKnife.bind(this, view);
        // One image file per partner and product in the cache directory, overwritten on each open.
        mQRcodefile = new File(Constants.CACHE_DIR, "qr_" + Application.getPartner().getId() + "_" + goods.getId() + ".jpg");
        File parent = new File(Constants.CACHE_DIR);
        // Creates the cache directory before the task writes into it; the result is ignored
        // because the directory may already exist.
        parent.mkdirs();
        setContentView(view);
        // The image is a square of 40% of the screen width, for example 1080 px wide gives 432 px
        // per side.
        int wh = (int) (TDevice.getScreenWidth() * 0.4);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wh, wh);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIvQRCode.setLayoutParams(lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //touch out side to close
                dismiss();
            }
        });
        String url = String.format("http://m.shop.example/order/automaticOrder?partnerId=%s&productId=%s", Application.getPartner().getId(), goods.getId());
        TLog.log(TAG, "url:" + url);
        // Started from the constructor, so generation may finish before or after show();
        // onPostExecute sets the image either way.
        new GenerateQRCODETask(this, url).execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filling the whole window lets the root view receive taps anywhere, which the dismiss
        // listener relies on.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A non-static inner class, so it reads the dialog's file and image fields directly rather
     * than through the dialog parameter.
     */
    class GenerateQRCODETask extends WeakAsyncTask<Void, Void, Boolean, ShareSimpleQRCodeDialog> {

        private String url;

        public GenerateQRCODETask(ShareSimpleQRCodeDialog shareDialog, String url) {
            super(shareDialog);
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(ShareSimpleQRCodeDialog shareDialog, Void... params) {
            boolean success = false;
            try {
                // The code is drawn at 400 by 400 pixels; OutOfMemoryError is caught too, so a
                // failed bitmap allocation returns false instead of crashing.
                success = QRCodeUtils.createQRImage(url, 400, 400, null, mQRcodefile.getAbsolutePath());
            } catch (OutOfMemoryError | Exception e) {
                TLog.log(TAG, "QR code generation failed: " + e);
            }
            if (!success) {
                // Removes any partly written file so a broken image is not shown.
                mQRcodefile.delete();
            }
            return success;
        }

        @Override
        protected void onPostExecute(ShareSimpleQRCodeDialog shareDialog, Boolean aBoolean) {
            super.onPostExecute(shareDialog, aBoolean);
            // Display depends on the file existing; a failed one was deleted.
            if (mQRcodefile != null && mQRcodefile.exists()) {
                mIvQRCode.setImageURI(Uri.parse("file:///" + mQRcodefile.getAbsolutePath()));
            }
        }
    }
}

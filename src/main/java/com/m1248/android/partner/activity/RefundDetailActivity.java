/*
 * Lets the user create or edit a refund for one order item: pick a refund type, a reason and an
 * amount, optionally attach up to three photos, then submit through the presenter. init reads the
 * item id, an optional existing Refund, the order status, the maximum amount and the pay type from
 * the Intent. When a Refund is passed, its values prefill the form and submit sends an update
 * instead of a new request. Each of the three photo slots has its own path, upload flag, URL,
 * camera file and request codes. A photo goes from the picker or camera through onActivityResult,
 * an optional rotation in RotateBitmapTask, and then an upload whose returned URL is sent on
 * submit.
 */
package com.m1248.android.partner.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SelectRefundReasonDialog;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.BaseCallbackClient;
import com.m1248.android.partner.api.response.UploadImageResultClientResponse;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Refund;
import com.m1248.android.partner.mvp.order.RefundDetailPresenter;
import com.m1248.android.partner.mvp.order.RefundDetailPresenterImpl;
import com.m1248.android.partner.mvp.order.RefundDetailView;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.ImageUtils;
import com.m1248.android.partner.utils.MoneyValueFilter;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.api.RetrofitUtils;
import com.midatia.common.kit.utils.FileUtils;
import com.midatia.common.kit.utils.PermissionUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class RefundDetailActivity extends MBaseActivity<RefundDetailView, RefundDetailPresenter> implements RefundDetailView {
    public static final String INTENT_KEY_OS = "key_os";
    public static final String INTENT_KEY_PRICE = "key_price";
    /**
     * Request codes 1–3 are for gallery picks, 4–6 for camera shots and 7 for the permission
     * prompt. They must stay distinct because onActivityResult routes only by code.
     */
    private static final int REQUEST_CODE_IMAGE_1 = 1;
    private static final int REQUEST_CODE_IMAGE_2 = 2;
    private static final int REQUEST_CODE_IMAGE_3 = 3;
    public static final String INTENT_KEY_PID = "key_pid";
    public static final String INTENT_KEY_REFUND = "key_refund";
    public static final String INTENT_KEY_PAY_TYPE = "key_pay_type";
    private static final int REQUEST_CODE_CAMERA_1 = 4;
    private static final int REQUEST_CODE_CAMERA_2 = 5;
    private static final int REQUEST_CODE_CAMERA_3 = 6;
    private static final int REQUEST_PERMISSION = 7;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_type_tk)
    TextView mTvTypeTK;
    @BindView(R.id.tv_type_th)
    TextView mTvTypeTH;
    @BindView(R.id.cb_type_tk)
    CheckBox mCbTypeTK;
    @BindView(R.id.cb_type_th)
    CheckBox mCbTypeTH;
    @BindView(R.id.iv_attachment_1)
    SimpleDraweeView mIvAtt1;
    @BindView(R.id.iv_attachment_2)
    SimpleDraweeView mIvAtt2;
    @BindView(R.id.iv_attachment_3)
    SimpleDraweeView mIvAtt3;
    @BindView(R.id.progressbar_1)
    ProgressBar mProgressBar1;
    @BindView(R.id.iv_tip_1)
    ImageView mIvTip1;
    @BindView(R.id.progressbar_2)
    ProgressBar mProgressBar2;
    @BindView(R.id.iv_tip_2)
    ImageView mIvTip2;
    @BindView(R.id.progressbar_3)
    ProgressBar mProgressBar3;
    @BindView(R.id.iv_tip_3)
    ImageView mIvTip3;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.tv_most_pay)
    TextView mTvMostRefund;
    @BindView(R.id.ly_type_th)
    View mLyTH;
    @BindView(R.id.split_th)
    View splitTH;
    @BindView(R.id.tv_refund_channal)
    TextView mTvRefundChannal;

    /**
     * Local file path of each slot's chosen image; a non-empty path adds the delete option to that
     * slot's menu.
     */
    private String mAttachment1;
    private String mAttachment2;
    private String mAttachment3;
    /**
     * True while a slot's upload is in flight; selectAttachment ignores taps on such a slot until
     * the callback clears it.
     */
    private boolean mUploading1;
    private boolean mUploading2;
    private boolean mUploading3;
    /**
     * Server URLs returned by the upload and sent on submit; null means the slot contributes
     * nothing.
     */
    private String mUrl1;
    private String mUrl2;
    private String mUrl3;
    private long orderProductId;
    /**
     * Status 20 hides the TH option, forces type 10 and locks the amount to the full price.
     */
    private int mOrderStatus;
    /**
     * -1 until a type is chosen; 10 is the TK option and 20 the TH option. clickSubmit refuses to
     * send while it is -1.
     */
    private int mType=-1;
    /**
     * Reason key chosen in SelectRefundReasonDialog; -1 until the user picks one, which blocks
     * submit.
     */
    private int mReason=-1;
    /**
     * Maximum refundable amount in hundredths of the currency unit, the same unit clickSubmit
     * converts the typed amount into.
     */
    private long price;
    private Refund mRefund;
    private int payType=-1;

    /**
     * Where the camera is told to write each slot's photo. It is kept in a field because
     * onActivityResult reads it back rather than from the result Intent.
     */
    private File mCameraFile1;
    private File mCameraFile2;
    private File mCameraFile3;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @NonNull
    @Override
    public RefundDetailPresenter createPresenter() {
        return new RefundDetailPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("退款详情");
        Intent intent=getIntent();
        if (intent!=null){
            orderProductId=intent.getLongExtra(INTENT_KEY_PID,-1);
            mRefund= (Refund) intent.getParcelableExtra(INTENT_KEY_REFUND);
            mOrderStatus=intent.getIntExtra(INTENT_KEY_OS,0);
            price=intent.getLongExtra(INTENT_KEY_PRICE,0);
            payType=intent.getIntExtra(INTENT_KEY_PAY_TYPE,payType);
        }

        // fillUI sets the channel label from the Refund first, so a pay type passed in the Intent,
        // applied next, overrides it.
        if (mRefund!=null){
            fillUI(mRefund);
        }
        if (payType!=-1){
            handleRefundType(payType);
        }

        // For status 20 the TH row and its divider are hidden, and the next branch reads that
        // visibility to choose the fixed-amount mode.
        mLyTH.setVisibility(mOrderStatus==20?View.GONE:View.VISIBLE);
        splitTH.setVisibility(mOrderStatus==20?View.GONE:View.VISIBLE);

        if (mLyTH.getVisibility()!=View.VISIBLE){
            mTvTypeTK.setSelected(true);
            mCbTypeTK.setChecked(true);
            mType=10;

            // Here the amount is not editable and is filled with the full price, so the value
            // submitted is always the maximum.
            mEtPrice.setEnabled(false);
            mEtPrice.setText(PriceUtils.getFormatPrice(price));
        }else {
            mEtPrice.setEnabled(true);
        }

        // The filter is set to two digits, matching the ×100 conversion in clickSubmit. setFilters
        // replaces any filters declared in the layout.
        MoneyValueFilter filter=new MoneyValueFilter();
        filter.setDigits(2);
        mEtPrice.setFilters(new InputFilter[]{filter});

        mTvMostRefund.setText("（最多"+ PriceUtils.getFormatPriceWithPrefix(price)+")");
    }

    private void fillUI(Refund refund) {
        // Type values other than 10 or 20 leave both options unselected, though mType still holds
        // them.
        mType=refund.getType();

        mTvTypeTK.setSelected(mType==10);
        mCbTypeTK.setChecked(mType==10);

        mTvTypeTH.setSelected(mType==20);
        mCbTypeTH.setChecked(mType==20);

        mEtPrice.setText(PriceUtils.getFormatPrice(refund.getFee()));
        // Places the cursor after the prefilled amount so further typing appends.
        mEtPrice.setSelection(mEtPrice.getText().toString().length());

        //退款渠道
        handleRefundType(refund.getRefundChannal());

    }

    /**
     * Maps channel codes 20, 30 and 40 to their labels. Every other value, including codes not
     * listed here, shows the wallet label in the default branch.
     */
    private void handleRefundType(int channal) {
        switch (channal) {
            case 20:
                mTvRefundChannal.setText("退至支付宝");
                break;
            case 30:
                mTvRefundChannal.setText("退至微信钱包");
                break;
            case 40:
                mTvRefundChannal.setText("退至可赊账额度");
                break;
            default:
                mTvRefundChannal.setText("退至优付钱包（及时到账）");
                break;
        }
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(){
        // Checks run in a fixed order (type, reason, amount), and the first failure shows a toast
        // and stops.
        if (mType==-1){
            Application.showToastShort("请选择退款类型");
            return ;
        }

        if (mReason==-1){
            Application.showToastShort("请选择退款原因");
            return ;
        }

        String price=mEtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)){
            Application.showToastShort("请输入退款金额");
            mEtPrice.requestFocus();
            return ;
        }
        // Rounding absorbs floating error: "0.29" parses to 0.29, and 0.29*100 is
        // 28.999999999999996, which rounds to 29. "12.34" gives 1234.
        long fee=Math.round(Double.parseDouble(price)*100);
        // An amount equal to the maximum passes; only a larger one is rejected.
        if (fee>this.price){
            Application.showToastShort("退款金额最多:"+PriceUtils.getFormatPriceWithPrefix(this.price));
            return ;
        }
        // Without an existing Refund a new request is created from the order item id; otherwise
        // the existing refund number is updated with the same fields.
        if (mRefund==null) {
            presenter.requestSubmitRefund(mReason, orderProductId, fee, mUrl1, mUrl2, mUrl3, mType);
        }else {
            presenter.requestUpdateRefund(mRefund.getRefundNumber(),mReason,fee,mUrl1,mUrl2,mUrl3,mType);
        }
    }

    @OnClick(R.id.ly_type_tk)
    void clickTypeTK(){
        // The two type options are exclusive: selecting one clears the other's text state and
        // checkbox.
        mType=10;
        mTvTypeTK.setSelected(true);
        mCbTypeTK.setChecked(true);
        mTvTypeTH.setSelected(false);
        mCbTypeTH.setChecked(false);
    }

    @OnClick(R.id.ly_type_th)
    void clickTypeTH(){
        mType=20;
        mTvTypeTK.setSelected(false);
        mCbTypeTK.setChecked(false);
        mTvTypeTH.setSelected(true);
        mCbTypeTH.setChecked(true);
    }

    @OnClick(R.id.ly_refund_reason)
    void clickSelectReason(){
        // The dialog's list code comes from order status and type: status 20 gives 10; otherwise
        // TK checked gives 20, and TH checked or no type chosen gives 30.
        int status;
        if (mOrderStatus==20){
            status=10;
        }else {
            if (mCbTypeTK.isChecked()){
                status=20;
            }else {
                status=30;
            }
        }
        final SelectRefundReasonDialog dialog=new SelectRefundReasonDialog(this,status);
        dialog.setOnReasonSelectedListener(new SelectRefundReasonDialog.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(int key, String value) {
                // Shows the label and keeps only the key, which clickSubmit sends as the reason.
                mTvRefundReason.setText(value);
                mReason=key;
            }
        });
        dialog.show();
    }

    private void requestPermission(){
        ActivityCompat.requestPermissions(this,new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        },REQUEST_PERMISSION);
    }

    private boolean hasPermission(){
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A grant only shows a toast and does not reopen the picker, so the user has to tap the slot
     * again. The length check expects exactly one result because a single permission is requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==REQUEST_PERMISSION){
            if (grantResults.length==1&& PermissionUtil.verifyPermissions(grantResults)){
                Application.showToastShort("您已同意授权，请重试");

            }else {
                Application.showToastShort("您未同意授权，无法正常使用该功能");
            }
        }
    }

    @OnClick(R.id.iv_attachment_1)
    void clickAttachment1(){
        // Storage permission is needed before picking. Without it only the prompt appears, and the
        // slot is opened on a later tap.
        if (!hasPermission()){
            requestPermission();
        }else {
            selectAttachment(0);
        }
    }

    @OnClick(R.id.iv_attachment_2)
    void clickAttachment2(){
        if (!hasPermission()){
            requestPermission();
        }else {
            selectAttachment(1);
        }
    }

    @OnClick(R.id.iv_attachment_3)
    void clickAttachment3(){
        if (!hasPermission()){
            requestPermission();
        }else {
            selectAttachment(2);
        }
    }

    /**
     * Slots are numbered 0–2. A slot with an upload in progress is ignored, and the delete item is
     * offered only when the slot already has a local path.
     */
    private void selectAttachment(final int position) {
        if (position==0&&mUploading1){
            return ;
        }
        if (position==1&&mUploading2){
            return ;
        }
        if (position==2&&mUploading3){
            return ;
        }
        String[] items = {"从相册选择", "拍照"};
        if (position==0&&!TextUtils.isEmpty(mAttachment1)){
            items=new String[]{"从相册选择","拍照","删除"};
        }else if (position==1&&!TextUtils.isEmpty(mAttachment2)){
            items=new String[]{"从相册选择","拍照","删除"};
        }else if (position==2&&!TextUtils.isEmpty(mAttachment3)){
            items=new String[]{"从相册选择","拍照","删除"};
        }

        new AlertDialog.Builder(this, R.style.Widget_Dialog).setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Item 0 is the gallery and 1 the camera; anything else is delete, which
                        // exists only in the three-item menu.
                        if (which==0){
                            pickImage(position);
                        }else if (which==1){
                            pickFromCamera(position);
                        }else {
                            deleteAttachment(position);
                        }

                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Clearing both the path and the URL removes the slot from the submit payload and hides the
     * delete option. The empty Uri clears the displayed image.
     */
    private void deleteAttachment(int position) {
        switch (position){
            case 0:
                mAttachment1=null;
                mUrl1=null;
                mIvAtt1.setImageURI(Uri.parse(""));
                mProgressBar1.setVisibility(View.GONE);
                mIvTip1.setVisibility(View.GONE);
                break;
            case 1:
                mAttachment2=null;
                mUrl2=null;
                mIvAtt2.setImageURI(Uri.parse(""));
                mProgressBar2.setVisibility(View.GONE);
                mIvTip2.setVisibility(View.GONE);
                break;
            case 2:
                mAttachment3=null;
                mUrl3=null;
                mIvAtt3.setImageURI(Uri.parse(""));
                mProgressBar3.setVisibility(View.GONE);
                mIvTip3.setVisibility(View.GONE);
                break;
        }
    }

    private void pickImage(int position) {
        Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        switch (position) {
            case 0:
                startActivityForResult(intent, REQUEST_CODE_IMAGE_1);
                break;
            case 1:
                startActivityForResult(intent,REQUEST_CODE_IMAGE_2);
                break;
            case 2:
                startActivityForResult(intent, REQUEST_CODE_IMAGE_3);
                break;
        }
    }

    private void pickFromCamera(int position) {
        switch (position) {
            case 0:
                // Each shot gets a file named by the current time in milliseconds under the cache
                // directory. mkdirs makes sure that directory exists before the camera writes to
                // it.
                mCameraFile1=new File(Constants.CACHE_DIR,System.currentTimeMillis()+".jpg");
                mCameraFile1.getParentFile().mkdirs();
                // With EXTRA_OUTPUT the camera writes the full image to this file, so the result
                // Intent is not read for camera codes.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile1)),
                        REQUEST_CODE_CAMERA_1);
                break;
            case 1:
                mCameraFile2=new File(Constants.CACHE_DIR,System.currentTimeMillis()+".jpg");
                mCameraFile2.getParentFile().mkdirs();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                .fromFile(mCameraFile2)), REQUEST_CODE_CAMERA_2);
                break;
            case 2:
                mCameraFile3=new File(Constants.CACHE_DIR,System.currentTimeMillis()+".jpg");
                mCameraFile3.getParentFile().mkdirs();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                .fromFile(mCameraFile3)), REQUEST_CODE_CAMERA_3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE_1:
                    handleImage(0, data);
                    break;
                case REQUEST_CODE_IMAGE_2:
                    handleImage(1, data);
                    break;
                case REQUEST_CODE_IMAGE_3:
                    handleImage(2, data);
                    break;
                case REQUEST_CODE_CAMERA_1:
                    handleCamera(0,mCameraFile1);
                    break;
                case REQUEST_CODE_CAMERA_2:
                    handleCamera(1,mCameraFile2);
                    break;
                case REQUEST_CODE_CAMERA_3:
                    handleCamera(2,mCameraFile3);
                    break;
            }
        }
    }

    private void handleCamera(int position, File file) {
        // A missing file (for example, a shot never taken) leaves the slot untouched. A nonzero
        // degree from ImageUtils.getBitmapDegree sends the file through RotateBitmapTask before
        // the upload.
        if (file!=null&&file.exists()){
            int degree= ImageUtils.getBitmapDegree(file.getAbsolutePath());
            if (degree!=0){
                new RotateBitmapTask(file,degree,position).execute();
            }else {
                setFilePathAndUpload(file,position);
            }
        }
    }

    private void handleImage(int position,Intent data) {
        // The picked content is copied into a cache file named by a random UUID, so the upload
        // always works from a plain file path.
        File tempFile=new File(Constants.CACHE_DIR, UUID.randomUUID().toString());
        tempFile.getParentFile().mkdirs();

        if (data.getData()!=null){
            try {
                InputStream input=getContentResolver().openInputStream(data.getData());
                FileUtils.saveFile(tempFile,input);
                setFilePathAndUpload(tempFile,position);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The uploading flag is set before the request is queued, so a tap during the upload is
     * ignored by selectAttachment.
     */
    private void setFilePathAndUpload(File file,int position) {
        switch (position){
            case 0:
                mAttachment1 = file.getAbsolutePath();
                mProgressBar1.setVisibility(View.VISIBLE);
                mUploading1 = true;
                requestUploadImage(mAttachment1,position);
                break;
            case 1:
                mAttachment2 = file.getAbsolutePath();
                mProgressBar2.setVisibility(View.VISIBLE);
                mUploading2 = true;

                requestUploadImage(mAttachment2,position);
                break;
            case 2:
                mAttachment3 = file.getAbsolutePath();
                mProgressBar3.setVisibility(View.VISIBLE);
                mUploading3 = true;

                requestUploadImage(mAttachment3,position);
                break;
        }
    }

    private void requestUploadImage(String path,final int position) {
        ApiServiceClient api= RetrofitUtils.createApi(Constants.getClientUrl(), ApiServiceClient.class, Constants
                .getApiCommonHeaders());
        File file = new File(path);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The multipart form carries the image file, the fixed type value "30", the access token
        // and the user id as text parts.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "30");
        RequestBody accessToken = RequestBody.create(MediaType.parse("text/plain"), Application.getAccessToken());
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), "" + Application.getUID());
        Call<UploadImageResultClientResponse> call = api.commonUploadImage(requestFile, type, accessToken,uid);
        // enqueue runs the request asynchronously, and one of the two callbacks below later
        // updates the slot recorded in position.
        call.enqueue(new BaseCallbackClient<UploadImageResultClientResponse>() {
            @Override
            public void onSuccess(UploadImageResultClientResponse result) {
                // On success the tip shows the success icon, the slot is unlocked, the returned
                // URL is stored for submit, and the preview switches to the server thumbnail of
                // that URL.
                switch (position){
                    case 0:
                        mProgressBar1.setVisibility(View.GONE);
                        mIvTip1.setVisibility(View.VISIBLE);
                        mIvTip1.setImageResource(R.mipmap.ic_upload_success);
                        mUploading1 = false;
                        mUrl1=result.getData().getUrl();

                        mIvAtt1.setImageURI(Uri.parse(DisplayImageUtils.getAttachtmentThumbnail(mUrl1)));
                        break;
                    case 1:
                        mProgressBar2.setVisibility(View.GONE);
                        mIvTip2.setVisibility(View.VISIBLE);
                        mIvTip2.setImageResource(R.mipmap.ic_upload_success);
                        mUploading2= false;
                        mUrl2=result.getData().getUrl();

                        mIvAtt2.setImageURI(Uri.parse(DisplayImageUtils.getAttachtmentThumbnail(mUrl2)));
                        break;
                    case 2:
                        mProgressBar3.setVisibility(View.GONE);
                        mIvTip3.setVisibility(View.VISIBLE);
                        mIvTip3.setImageResource(R.mipmap.ic_upload_success);
                        mUploading3= false;
                        mUrl3=result.getData().getUrl();

                        mIvAtt3.setImageURI(Uri.parse(DisplayImageUtils.getAttachtmentThumbnail(mUrl3)));
                        break;
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure the tip shows the error icon and the slot is unlocked, but mUrl is
                // left as it was. A failed first upload therefore sends no URL, while the local
                // path still offers delete.
                switch (position){
                    case 0:
                        mProgressBar1.setVisibility(View.GONE);
                        mIvTip1.setVisibility(View.VISIBLE);
                        mIvTip1.setImageResource(R.mipmap.ic_upload_error);
                        mUploading1= false;
                        break;
                    case 1:
                        mProgressBar2.setVisibility(View.GONE);
                        mIvTip2.setVisibility(View.VISIBLE);
                        mIvTip2.setImageResource(R.mipmap.ic_upload_error);
                        mUploading2= false;
                        break;
                    case 2:
                        mProgressBar3.setVisibility(View.GONE);
                        mIvTip3.setVisibility(View.VISIBLE);
                        mIvTip3.setImageResource(R.mipmap.ic_upload_error);
                        mUploading3= false;
                        break;
                }
            }
        });
    }

    @Override
    public void executeOnSubmitSuccess() {
        // Reports success to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Rotates a camera photo off the UI thread and then hands it to the upload. It is an inner
     * class because it calls the activity's wait dialog and setFilePathAndUpload.
     */
    private class RotateBitmapTask extends AsyncTask<Void,Void,Void>{
        private int degree;
        private File file;
        private int position;

        public RotateBitmapTask(File file,int degree,int position){
            this.degree=degree;
            this.file=file;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            int newWidth=250;
            int newHeight=250;
            // ImageUtils.decodeFile gets 250×250 as the target size, and the rotated bitmap then
            // overwrites the original file at quality 100.
            Bitmap old= ImageUtils.decodeFile(file,newWidth,newHeight);
            Bitmap newBitmap= ImageUtils.rotateBitmapByDegree(old,degree);
            try {
                ImageUtils.saveImageToSD(file.getAbsolutePath(),newBitmap,100);
            } catch (IOException e) {
                // A save error is only printed, and onPostExecute still uploads whatever the file
                // then holds.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideWaitDialog();
            // Runs on the UI thread after the work finishes, so the wait dialog is hidden and the
            // upload starts there.
            if (file!=null&&file.exists()) {
                setFilePathAndUpload(file,position);
            }
        }
    }
}

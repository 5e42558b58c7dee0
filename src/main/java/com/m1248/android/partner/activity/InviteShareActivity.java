/*
 * Shows the partner's invite QR code and invite code, shares an invite link, and saves the QR
 * image on a long press. init uses the partner cached in Application; without a QR URL it asks the
 * presenter, whose result lands in executeOnLoadInviteMember. Saving copies the file Fresco
 * already cached for the QR URL into the picture directory. It needs write-storage permission, and
 * the first attempt only requests it, so the user must try again.
 */
package com.m1248.android.partner.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetInviteMemberResult;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.partner.InviteMemberPresenter;
import com.m1248.android.partner.mvp.partner.InviteMemberPresenterImpl;
import com.m1248.android.partner.mvp.partner.InviteMemberView;
import com.m1248.android.partner.widget.ShareHelper;
import com.midatia.common.kit.utils.FileUtils;
import com.midatia.common.kit.utils.PermissionUtil;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.UrlUtils;

import java.io.File;
import java.io.IOException;

public class InviteShareActivity extends MBaseActivity<InviteMemberView, InviteMemberPresenter> implements InviteMemberView {
    /**
     * Request code for the storage-permission prompt, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Package-private so the view binder can assign these fields directly.
     */
    @BindView(R.id.iv_qrcode)
    SimpleDraweeView mIvQRCode;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite_share;
    }

    @Override
    @NonNull
    public InviteMemberPresenter createPresenter() {
        return new InviteMemberPresenterImpl();
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.invite_share);
        // Nothing is shown unless there is an access token and a cached partner. The invite code
        // text is set whichever way the QR image is sourced.
        if (Application.hasAccessToken()) {
            Partner partner = Application.getPartner();
            if (partner != null) {
                if (!TextUtils.isEmpty(partner.getQrCodeUrl())) {
                    mIvQRCode.setImageURI(Uri.parse(partner.getQrCodeUrl()));
                } else {
                    // Without a QR URL the presenter fetches member data; the image is set later
                    // in executeOnLoadInviteMember.
                    presenter.requestInviteMember();
                }
                mTvInviteCode.setText("您的邀请码\r\n" + partner.getInviteCode());
            }
        }
    }

    @OnClick(R.id.tv_invite)
    void clickInvite() {
        // Shares only with both a partner and a user present. The title and content are prefixed
        // with the user's nickname, and the link embeds the invite code through %s. All three
        // callbacks are empty.
        if (Application.hasAccessToken()) {
            Partner partner = Application.getPartner();
            User user = Application.getCurrentUser();
            if (partner != null && user != null) {
                ShareHelper helper = new ShareHelper(this,
                        user.getNickname() + getString(R.string.invite_member_title),
                        String.format("http://m.shop.example/user/partner/inviteIndex?inviteCode=%s", partner.getInviteCode()),
                        user.getNickname() + getString(R.string.invite_member_content),
                        new ShareHelper.OnShareCallBack() {
                            @Override
                            public void onShareStart() {

                            }

                            @Override
                            public void onShareSuccess() {

                            }

                            @Override
                            public void onShareNine() {

                            }
                        });
                helper.share(false);
            }
        }
    }

    @OnLongClick(R.id.iv_qrcode)
    boolean clickLongQRCode() {
        if (Application.hasAccessToken()) {
            Partner partner = Application.getPartner();
            if (partner != null && !TextUtils.isEmpty(partner.getQrCodeUrl())) {
                handleSavePhoto(partner.getQrCodeUrl());
            }
        }
        // Always true, so the long press counts as handled even when nothing was saved.
        return true;
    }

    private void handleSavePhoto(String url) {
        // Without permission this call only requests it and saves nothing.
        if (!hasPermission()) {
            requestPermission();
        } else {
            // Only an image Fresco has already put in its disk cache can be saved; with no cache
            // hit the user is told to try later.
            File file = getCachedImageOnDisk(Uri.parse(url));
            if (file != null && file.exists()) {
                if (!TDevice.isSdcardReady()) {
                    Application.showToastShort("SD卡不可用");
                } else {
                    File dir = new File(Constants.PIC_DIR);
                    // Proceeds if the directory already exists or can be created. The target name
                    // is the URL-derived name with ".jpg" added.
                    if ((dir.exists() && dir.isDirectory()) || dir.mkdirs()) {
                        File dest = new File(Constants.PIC_DIR, UrlUtils.getNameFromUrl(url) + ".jpg");
                        try {
                            FileUtils.copyFile(file, dest);
                            Application.showToast("二维码图片已保存至:" + dest.getAbsolutePath());
                            // The media scan is broadcast only after a successful copy, so the
                            // gallery picks up the new file.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + dest.getAbsolutePath())));
                        } catch (IOException e) {
                            e.printStackTrace();
                            Application.showToastShort("无法保存图片");
                        }
                    } else {
                        Application.showToastShort("无法保存");
                    }
                }
            } else {
                Application.showToastShort("请稍后保存图片");
            }
        }
    }

    /**
     * The same lookup as ImagePreviewActivity.getCachedImageOnDisk: main disk cache first, then
     * the small-image cache, and null on no hit or a null URI.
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

    private void requestPermission() {
        ActivityCompat.requestPermissions(InviteShareActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    private boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only toasts the outcome; a grant counts only with exactly one result that passes
        // verifyPermissions.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length == 1
                    && PermissionUtil.verifyPermissions(grantResults)) {
                Application.showToastShort("您已同意授权，请重试");
            } else {
                Application.showToastShort("您未同意授权，无法正常使用该功能");
            }
        }
    }

    @Override
    public void executeOnLoadInviteMember(GetInviteMemberResult data) {
        if (data.getPartner() != null) {
            Application.setPartner(data.getPartner());
            if (!TextUtils.isEmpty(data.getPartner().getQrCodeUrl())) {
                mIvQRCode.setImageURI(Uri.parse(data.getPartner().getQrCodeUrl()));
            }
        }
    }
}

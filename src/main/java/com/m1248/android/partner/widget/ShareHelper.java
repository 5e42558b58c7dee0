package com.m1248.android.partner.widget;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.model.SHARE_MEDIA;

/**
 * Shares a link: shows the share sheet and hands the chosen platform's app a text of title,
 * content and link through the system's send intent, or copies the link. Unless told otherwise
 * the link carries the signed-in sharer's id, so the share is credited to them.
 */
public class ShareHelper {

    public interface OnShareCallBack {
        /** A platform was chosen; its app is about to open. */
        void onShareStart();

        /** The platform's app was opened with the share. */
        void onShareSuccess();

        /** The image ("nine pictures") share was chosen instead of a link. */
        void onShareNine();
    }

    /** Query parameter naming the sharer in a shared link. */
    public static final String PARAM_SHARE_USER = "shareUserId";

    private final Context mContext;
    private final String mTitle;
    private final String mUrl;
    private final String mContent;
    private final OnShareCallBack mCallBack;
    private String mCopyUrl;
    private boolean mNeedAddShareUser = true;

    /**
     * @param image the picture of the share; the system send intent carries only text, so it is
     *              not sent.
     */
    public ShareHelper(Context context, String title, String url, String content, String image, OnShareCallBack callBack) {
        mContext = context;
        mTitle = title;
        mUrl = url;
        mContent = content;
        mCallBack = callBack;
    }

    public ShareHelper(Context context, String title, String url, String content, OnShareCallBack callBack) {
        this(context, title, url, content, null, callBack);
    }

    /**
     * The text copied by the copy button; the share link when not set.
     */
    public void setCopyUrl(String copyUrl) {
        mCopyUrl = copyUrl;
    }

    public void setNeedAddShareUser(boolean needAddShareUser) {
        mNeedAddShareUser = needAddShareUser;
    }

    /**
     * @param showNine offer the image share in place of the moments button
     */
    public void share(boolean showNine) {
        ShareDialog dialog = new ShareDialog(mContext, showNine);
        dialog.setOnPlatformClickListener(new ShareDialog.OnSharePlatformClick() {
            @Override
            public void onPlatformClick(SHARE_MEDIA media) {
                shareTo(media, mUrl);
            }

            @Override
            public void onCopyClick() {
                copy(mCopyUrl != null ? mCopyUrl : getShareUrl(mUrl));
            }

            @Override
            public void onNineClick() {
                if (mCallBack != null) {
                    mCallBack.onShareNine();
                }
            }
        });
        dialog.show();
    }

    /**
     * Share sheet of a group buy just opened or joined, with the QR code of url.
     *
     * @param self     the user leads the team
     * @param count    how many are still missing
     * @param forCount count is in pieces rather than people
     */
    public void share4Groupon(final String url, boolean self, int count, boolean forCount) {
        ShareDialog4Groupon dialog = new ShareDialog4Groupon(mContext, url, self, count, forCount);
        dialog.setOnPlatformClickListener(new ShareDialog4Groupon.OnSharePlatformClick() {
            @Override
            public void onPlatformClick(SHARE_MEDIA media) {
                shareTo(media, url);
            }

            @Override
            public void onCopyClick() {
                copy(mCopyUrl != null ? mCopyUrl : getShareUrl(url));
            }
        });
        dialog.show();
    }

    /**
     * The link with the sharer's id added, when that is wanted and someone is signed in.
     */
    String getShareUrl(String url) {
        if (TextUtils.isEmpty(url) || !mNeedAddShareUser || !Application.hasAccessToken() || Application.getUID() <= 0) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(PARAM_SHARE_USER, String.valueOf(Application.getUID()))
                .build().toString();
    }

    private void shareTo(SHARE_MEDIA media, String url) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mTitle)) {
            text.append(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(mContent);
        }
        String link = getShareUrl(url);
        if (!TextUtils.isEmpty(link)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(link);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(getPackageName(media));
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (mCallBack != null) {
            mCallBack.onShareStart();
        }
        try {
            mContext.startActivity(intent);
            if (mCallBack != null) {
                mCallBack.onShareSuccess();
            }
        } catch (ActivityNotFoundException e) {
            Application.showToastShort("无法分享，请检查您是否已经安装" + getAppName(media) + "客户端");
        }
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(mTitle, text));
        Application.showToastShort("链接已复制");
    }

    private static String getPackageName(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            case QZONE:
                return "com.qzone";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.WBlog";
        }
    }

    private static String getAppName(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "微博";
            default:
                return "腾讯微博";
        }
    }
}

/*
 * Bottom-anchored share sheet that turns button clicks into calls on a listener. The constructor
 * inflates the layout, binds views and handlers through ButterKnife's generated binder, sets which
 * buttons are visible, and then installs the content view. Each platform button passes a
 * SHARE_MEDIA value to onPlatformClick, while the copy and nine buttons have their own callbacks.
 * The showNine flag changes the circle button's label and callback. Clicks that arrive before a
 * listener has been set are ignored.
 */
package com.m1248.android.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.R;
import com.m1248.android.partner.model.SHARE_MEDIA;

public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * When showNine was passed, the circle button reports onNineClick instead of sharing to
     * WEIXIN_CIRCLE.
     */
    @OnClick(R.id.tv_wechat_circle)
    void clickWechatCircle() {
        if (mListener != null) {
            if (mShowNine) {
                mListener.onNineClick();
            } else {
                mListener.onPlatformClick(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }
    }

    @OnClick(R.id.tv_wechat_firend)
    void clickWechatFriend() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * Bound to both QQ ids; init hides tv_qq, so in practice clicks come from tv_qq_2.
     */
    @OnClick({R.id.tv_qq_2, R.id.tv_qq})
    void clickWechatQQ() {
        if (mListener != null) {
            mListener.onPlatformClick(SHARE_MEDIA.QQ);
        }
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

    @OnClick(R.id.tv_nine)
    void clickNine() {
        if (mListener != null) {
            mListener.onNineClick();
        }
    }
    @BindView(R.id.tv_wechat_circle)
    TextView circle;
    @BindView(R.id.tv_nine)
    TextView nine;
    @BindView(R.id.tv_qq)
    TextView qq;
    @BindView(R.id.tv_qq_2)
    TextView qq2;
    @BindView(R.id.tv_qzone)
    TextView qzone;
    /**
     * May be null. Every handler checks it, so clicks before setOnPlatformClickListener do
     * nothing.
     */
    private OnSharePlatformClick mListener;
    private boolean mShowNine;

    public interface OnSharePlatformClick {
        void onPlatformClick(SHARE_MEDIA media);

        void onCopyClick();

        void onNineClick();
    }

    public void setOnPlatformClickListener(OnSharePlatformClick lis) {
        this.mListener = lis;
    }

    /**
     * Uses the bottom-dialog style; the second constructor lets the caller supply a different
     * theme.
     */
    public ShareDialog(Context context, boolean showNine) {
        this(context, R.style.Widget_Dialog_Bottom, showNine);
    }

    public ShareDialog(Context context, int theme, boolean showNine) {
        super(context, theme);
        init(context, showNine);
    }

    private void init(Context context, boolean showNine) {
        // Must run before setContentView at the end of init; Android rejects window feature
        // requests after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        // Fills the @BindView fields, so the visibility and text calls below depend on this
        // running first.
        ButterKnife.bind(this, view);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mShowNine = showNine;
        // These visibilities are fixed regardless of showNine: nine and qq are always hidden,
        // while qq2 and qzone are always shown.
        nine.setVisibility(View.GONE);
        qq.setVisibility(View.GONE);
        qq2.setVisibility(View.VISIBLE);
        qzone.setVisibility(View.VISIBLE);
        // Only the label changes here. The altered callback comes from clickWechatCircle reading
        // mShowNine.
        if (mShowNine) {
            circle.setText(R.string.nine_share_circle);
        }
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the window to the bottom edge and stretches it to the display's full width in
        // pixels.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button uses this listener; the other buttons go through the bound
        // handlers.
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }


}

/*
 * Shows one refund remark. Every constructor inflates item_refund_remark into this layout and
 * binds its four child views, after which setRemark fills the avatar, name, time and comment from
 * a RefundRemark.
 */
package com.m1248.android.partner.activity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.model.RefundRemark;
import com.m1248.android.partner.utils.DisplayImageUtils;

public class RefundRemarkView extends LinearLayout {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    public RefundRemarkView(Context context) {
        super(context);
        init(context);
    }

    public RefundRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public RefundRemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public RefundRemarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * With this view passed as root, inflate attaches the layout's children here and returns this
     * view, so the bind searches those children for the ids the binder requires.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.item_refund_remark, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Works only after a constructor has bound the fields. The avatar value goes through
     * DisplayImageUtils.getUserAvatarUrl and is parsed into a Uri for the SimpleDraweeView; the
     * other three values are set as text unchanged.
     */
    public void setRemark(RefundRemark remark) {
        mIvAvatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(remark.getAvatar())));
        mTvName.setText(remark.getName());
        mTvTime.setText(remark.getCreateTime());
        mTvComment.setText(remark.getComment());
    }

}

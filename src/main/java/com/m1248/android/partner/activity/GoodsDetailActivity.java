/*
 * Shows one product's detail as two stacked pages: a base-info fragment on top and a web fragment
 * below, switched by dragging the DragLayout. init reads the product id from the intent extra or
 * from the intent data's id query parameter. It leaves early when there is no valid id or no
 * sign-in; otherwise it adds both fragments and starts a load. The presenter's result arrives in
 * executeOnLoadDetail, which feeds both fragments and sets the share button's state. The share and
 * note clicks read the stored result, so they do nothing until it has arrived.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.ShareSimpleQRCodeDialog;
import com.m1248.android.partner.api.result.GetGoodsDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.fragment.GoodsDetailBaseInfoFragment;
import com.m1248.android.partner.fragment.GoodsDetailWebFragment;
import com.m1248.android.partner.mvp.goods.GoodsDetailPresenter;
import com.m1248.android.partner.mvp.goods.GoodsDetailPresenterImpl;
import com.m1248.android.partner.mvp.goods.GoodsDetailView;
import com.m1248.android.partner.widget.ShareHelper;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class GoodsDetailActivity extends MBaseActivity<GoodsDetailView, GoodsDetailPresenter> implements GoodsDetailView {
    /**
     * Intent extra keys: KEY_ID carries the product id as a long. KEY_SPECIAL selects the QR-code
     * share instead of the link share and is also passed to the detail request.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_SPECIAL = "key_special";
    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    /**
     * Null until the first detail load completes; both click handlers check it before use.
     */
    private GetGoodsDetailResult mData;
    /**
     * Zero means no id was found, and init then treats the launch as invalid.
     */
    private long mId;
    private GoodsDetailBaseInfoFragment mTopFragment;
    private GoodsDetailWebFragment mBottomFragment;
    private boolean special;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_goods_detail;
    }

    @Override
    @NonNull
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A nonzero extra wins, and the data URI is read only when the extra is missing or 0. For
        // example, a URI ending in ?id=42 gives 42, while ?id=abc fails to parse and leaves 0.
        mId = getIntent().getLongExtra(KEY_ID, 0);
        if (mId == 0 && getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                try {
                    mId = Long.parseLong(id);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (mId == 0) {
            Application.showToastShort("参数不合法~");
            finish();
            return;
        }
        // Without an access token the user is sent to sign-in and this screen finishes, so no
        // fragments or requests are set up.
        if (!Application.hasAccessToken()) {
            Application.showToastShort(R.string.tip_no_sign_in);
            ActivityHelper.goThirdPartSignIn(this);
            finish();
            return;
        }
        special = getIntent().getBooleanExtra(KEY_SPECIAL, false);
        mTopFragment = new GoodsDetailBaseInfoFragment();
        mBottomFragment = new GoodsDetailWebFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.top, mTopFragment).add(R.id.bottom, mBottomFragment).commit();
        // Dragging to the lower page tells both fragments that page 1 is selected; dragging back
        // tells only the web fragment that page 0 is selected.
        mDragLayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                if (mTopFragment != null) {
                    mTopFragment.notifyPageSelected(1);
                }
                if (mBottomFragment != null) {
                    mBottomFragment.notifyPageSelected(1);
                }
            }

            @Override
            public void onDragPreview() {
                if (mBottomFragment != null) {
                    mBottomFragment.notifyPageSelected(0);
                }
            }
        });
        refresh(true);
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // Sends the detail request with the id and the special flag read in init, then defers to
        // the base implementation.
        presenter.requestGoodsDetail(special, mId);
        super.requestData(currentPage, showLoading);
    }

    @Override
    public void executeOnLoadDetail(GetGoodsDetailResult data) {
        mData = data;
        if (mTopFragment != null) {
            mTopFragment.setData(data);
        }
        if (mBottomFragment != null) {
            mBottomFragment.setData(data.getProduct());
        }
        // The button is disabled and shows the sold-out text when the status is anything other
        // than 10 or the stock is zero or below. For example, status 10 with stock 0 still reads
        // sold out.
        if (data.getProduct().getStatus() != 10 || data.getProduct().getStock() <= 0) {

            mTvShare.setEnabled(false);
            mTvShare.setBackgroundResource(R.drawable.btn_gray_round_big_selector);
            mTvShare.setText(R.string.sold_out);
        } else {
            mTvShare.setEnabled(true);
            mTvShare.setBackgroundResource(R.drawable.btn_red_round_big_selector);
            mTvShare.setText(R.string.share_immediately);
        }
        mTvShare.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_share)
    void clickShare() {
        // Special products open a QR-code dialog for the product. Other products go through
        // ShareHelper with the title, share URL, subtitle and main thumbnail, but only when a
        // partner is present.
        if (special) {
            if (mData != null) {
                ShareSimpleQRCodeDialog dialog = new ShareSimpleQRCodeDialog(this, mData.getProduct());
                dialog.show();
            }
        } else {
            if (mData == null || Application.getPartner() == null) {
                return;
            }
            //分享
            ShareHelper helper = new ShareHelper(this, mData.getProduct().getTitle(), mData.getShareUrl(), mData.getProduct().getSubtitle(), mData.getProduct().getMainThumbnail(), new ShareHelper.OnShareCallBack() {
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

    @OnClick(R.id.tv_note_list)
    void clickNote() {
        // Opens the note list for the loaded product's id and is ignored before the detail has
        // loaded.
        if (mData != null) {
            ActivityHelper.goNoteList(this, mData.getProduct().getId());
        }
    }
}

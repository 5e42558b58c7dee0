/*
 * Bottom-anchored dialog for buying a wholesale team product, built from a
 * GetWholesaleTeamDetailResult that supplies title, thumbnail, team price, stock and quantity
 * limits. The constructor inflates the layout, binds views through ButterKnife and fills them in.
 * The quantity mNum starts at the per-member minimum, is clamped against getMaxStock, and
 * afterwards changes only through the plus and minus handlers. These step by 1, or by the minimum
 * quantity when getLimitBuyQuantityMultiple() returns 20. The buy button checks mNum again, then
 * hands the product id and quantity to the OnBuyDialogDelegate set through setOnChooseBuyListener
 * and dismisses the dialog.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetWholesaleTeamDetailResult;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;

public class WholesaleTeamBuyDialog extends Dialog {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.btn_dialog_buy)
    Button mBtnBuy;
    /**
     * Overwritten in init with the per-member minimum before anything is displayed, so the initial
     * 1 is never shown.
     */
    private long mNum = 1l;
    private OnBuyDialogDelegate mListener;
    private GetWholesaleTeamDetailResult mData;

    public WholesaleTeamBuyDialog(Context context, int theme, GetWholesaleTeamDetailResult data) {
        super(context, theme);
        init(context, data);
    }

    public WholesaleTeamBuyDialog(Context context, GetWholesaleTeamDetailResult data) {
        this(context, R.style.Widget_Dialog_GoodsBuy, data);
    }

    /**
     * Order matters here: mData must be set before it is read, and ButterKnife.bind must run
     * before any bound field is touched, including in updateStockAndNum.
     */
    private void init(Context context, GetWholesaleTeamDetailResult data) {
        mData = data;
        mNum = mData.getInfo().getLimitMemberBuyQuantity();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_wholesale_info_buy, null);
        ButterKnife.bind(this, view);
        mTvTitle.setText(mData.getInfo().getTitle());
        mIvIcon.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(mData.getInfo().getProductMainThumbnail())));
        mTvPrice.setText(PriceUtils.getFormatPrice(mData.getTeam().getPrice()));
        final View container = view.findViewById(R.id.container);
        // On each layout pass, if the whole dialog is taller than 8/10 of winHeight, the container
        // is shrunk by the excess. Example: winHeight 1920 gives 1920*8/10 = 1536; a 1700 px
        // dialog gives needHeight 164, so a 1000 px container is set to 836 px. Below API 11 no
        // limit is applied.
        if (Build.VERSION.SDK_INT >= 11) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int height = v.getHeight();
                    int contentHeight = container.getHeight();
                    int winHeight = Application.getDisplaySize()[1];
                    int needHeight = height - winHeight * 8 / 10;//如果对话框的高度超过屏幕的十分之八
                    if (needHeight > 0) {
                        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight - needHeight));
                    }
                }
            });
        }
        updateStockAndNum();
        setContentView(view);
    }

    private void updateStockAndNum() {
        // Only one branch runs. A value above max stock drops to max stock, and a value at or
        // below the minimum is raised to the minimum. So when max stock is below the minimum, mNum
        // ends at max stock.
        if (mNum > mData.getMaxStock()) {
            mNum = mData.getMaxStock();
        } else if (mNum <= mData.getInfo().getLimitMemberBuyQuantity()) {
            mNum = mData.getInfo().getLimitMemberBuyQuantity();
        }
        mTvNum.setText(mNum + "");
        mTvStock.setText("库存" + mData.getInfo().getSku().getStock() + "件");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom of the screen and stretches its width to the full
        // display width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.ib_hide)
    void hideBuy1() {
        dismiss();
    }

    @OnClick(R.id.btn_dialog_buy)
    void clickBuy() {
        // Uses the same bounds as updateStockAndNum, and an out-of-range value only shows a toast
        // and keeps the dialog open. With no listener set, a valid quantity still dismisses the
        // dialog without being reported.
        if (mNum > mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
        } else if (mNum < mData.getInfo().getLimitMemberBuyQuantity()) {
            Application.showToastShort("该商品" + mData.getInfo().getLimitMemberBuyQuantity() + "件起批~");
        } else {
            if (mListener != null) {
                mListener.onClickBuy(mData.getInfo().getId(), mNum);
            }
            dismiss();
        }
    }

    @OnClick(R.id.iv_plus)
    void clickPlus() {
        // First guard: in step-by-minimum mode the next step must not pass max stock, so minimum
        // 20, max 50 and mNum 40 gives 60 > 50 and is refused. In unit mode, mNum must be below
        // max stock.
        if (mData.getInfo().getLimitBuyQuantityMultiple() == 20) {
            if (mNum + mData.getInfo().getLimitMemberBuyQuantity() > mData.getMaxStock()) {
                Application.showToastShort("数量超出范围~");
                return;
            }
        } else {
            if (mNum >= mData.getMaxStock()) {
                Application.showToastShort("数量超出范围~");
                return;
            }
        }
        // mNum must already be at least the minimum before it can grow; in step mode with minimum
        // 20, a value of 20 becomes 40.
        if (mNum < mData.getInfo().getLimitMemberBuyQuantity()) {
            Application.showToastShort("该商品" + mData.getInfo().getLimitMemberBuyQuantity() + "件起批~");
        } else {
            if (mData.getInfo().getLimitBuyQuantityMultiple() == 20) {
                mNum = mNum + mData.getInfo().getLimitMemberBuyQuantity();
            } else {
                mNum = mNum + 1;
            }
            mTvNum.setText(mNum + "");
        }
    }

    @OnClick(R.id.iv_minus)
    void clickMinus() {
        // Decrements never go below the minimum. In step mode with minimum 20, 40 goes to 20, and
        // 20 stays at 20 because 0 is below 20. In unit mode only values above the minimum drop by
        // 1. The label is refreshed even when nothing changed.
        if (mData.getInfo().getLimitBuyQuantityMultiple() == 20) {
            if (mNum - mData.getInfo().getLimitMemberBuyQuantity() >= mData.getInfo().getLimitMemberBuyQuantity()) {
                mNum = mNum - mData.getInfo().getLimitMemberBuyQuantity();
            }
        } else {
            if (mNum > mData.getInfo().getLimitMemberBuyQuantity()) {
                mNum = mNum - 1;
            }
        }
        mTvNum.setText(mNum + "");
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and it is read at the
     * moment of the buy click.
     */
    public void setOnChooseBuyListener(OnBuyDialogDelegate listener) {
        mListener = listener;
    }

    /**
     * Receives the product id from getInfo().getId() and the quantity that passed clickBuy's range
     * checks.
     */
    public interface OnBuyDialogDelegate {
        void onClickBuy(long goodsId, long num);
    }
}

/*
 * Purchase dialog, shown at the bottom of the screen, for the product in a
 * GetGrouponAADetailResult. It shows the name, main thumbnail and price and lets the user pick a
 * quantity. The constructor inflates and binds the layout, fills the views, clamps the quantity
 * and installs a height limiter before setting the content view, and onCreate widens the window to
 * the display. Plus and minus move mNum within the stock and the result's purchase limit. Buy
 * checks it again before passing the product id and quantity to the OnBuyDialogDelegate and
 * dismissing.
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
import com.m1248.android.partner.api.result.GetGrouponAADetailResult;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;

public class GrouponAABuyDialog extends Dialog {

    private OnBuyDialogDelegate mListener;

    private GetGrouponAADetailResult mData;

    /**
     * Quantity being chosen; it begins at 1 and is bounded by updateStockAndNum and the plus and
     * minus handlers.
     */
    private long mNum = 1;

    public GrouponAABuyDialog(Context context, GetGrouponAADetailResult data) {
        this(context, R.style.Widget_Dialog_GoodsBuy, data);
    }

    public GrouponAABuyDialog(Context context, int theme, GetGrouponAADetailResult data) {
        super(context, theme);
        init(context, data);
    }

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

    private void init(Context context, GetGrouponAADetailResult data) {
        mData = data;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View v = getLayoutInflater().inflate(R.layout.dialog_group_buying_buy, null);
        ButterKnife.bind(this, v);
        mTvTitle.setText(mData.getInfo().getName());
        mIvIcon.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(mData.getProduct().getMainThumbnail())));
        mTvPrice.setText(PriceUtils.getFormatPrice(mData.getInfo().getPrice()));
        // Needs the bound mTvNum and mTvStock, so it runs after ButterKnife.bind.
        updateStockAndNum();

        View container = v.findViewById(R.id.container);
        if (Build.VERSION.SDK_INT >= 11) {
            // Shrink the container so the dialog takes at most 80% of the screen height
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Compares the root height h with 80% of the display height. For example, a
                    // 2000-pixel display gives nowH 1600, and a 1750-pixel root gives toSubH 150,
                    // so a 900-pixel container shrinks to 750.
                    int h = v.getHeight();
                    int H = container.getHeight();
                    int winHeight = Application.getDisplaySize()[1];
                    int nowH = winHeight * 8 / 10;
                    int toSubH = h - nowH;
                    if (toSubH > 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, H - toSubH);
                        container.setLayoutParams(lp);
                    }
                }
            });
        }

        setContentView(v);
    }

    private void updateStockAndNum() {

        // With stock 4, mNum 6 becomes 4. With stock 0, mNum 1 becomes 0 and the inner branch is
        // not reached. With mNum 0 and stock 4, it becomes 1.
        if (mNum > mData.getMaxStock()) {
            mNum = mData.getMaxStock();
        } else {
            if (mNum <= 0 && mData.getMaxStock() > 0) {
                mNum = 1;
            }
        }
        mTvNum.setText(mNum + "");
        mTvStock.setText("库存" + mData.getMaxStock() + "件");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.ib_hide)
    void hideBuy1() {
        dismiss();
    }

    @OnClick(R.id.btn_dialog_buy)
    void clickBuy() {
        // Both out-of-range cases show the same toast and keep the dialog open. A quantity of 0
        // from empty stock lands in the second branch.
        if (mNum > mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
        } else {
            if (mNum < 1) {
                Application.showToastShort("数量超出范围~");
            } else {
                if (null != mListener) {
                    mListener.onClickBuy(mData.getInfo().getId(), mNum);
                }
                dismiss();
            }
        }
    }

    @OnClick(R.id.iv_plus)
    void clickPlus() {
        // getLimitQuantity applies only when positive, and it is checked before the stock. With
        // limit 3 and stock 2, taps stop at 2 with the stock toast; with limit 1, the first tap
        // shows the limit toast.
        if(mData.getLimitQuantity() > 0 && mNum >= mData.getLimitQuantity()) {
            Application.showToastShort("该商品限购"+mData.getLimitQuantity()+"件");
        } else if (mNum >= mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
        } else {
            mNum += 1;
            mTvNum.setText(mNum + "");
        }
    }

    @OnClick(R.id.iv_minus)
    void clickMinus() {
        // Stops at 1, but leaves 0 unchanged when stock was empty; the text is refreshed either
        // way.
        if (mNum > 1) {
            mNum -= 1;
        }
        mTvNum.setText(mNum + "");
    }

    public void setOnChooseBuyListener(OnBuyDialogDelegate l) {
        mListener = l;
    }

    public interface OnBuyDialogDelegate {
        void onClickBuy(long productId, long num);
    }

}

/*
 * Bottom-anchored dialog for choosing how many units of a wholesale item to buy. The constructor
 * inflates the layout, binds the views, fills in the title, thumbnail and price, and clamps the
 * starting quantity. The plus and minus buttons step mAmount between the minimum purchase quantity
 * and the item's max stock. The buy button checks both bounds again, hands the id and quantity to
 * the listener set through setOnChooseBuyListener, then dismisses.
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
import android.view.Window;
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
import com.m1248.android.partner.api.result.GetWholesaleInfoDetailResult;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;

public class WholesaleInfoBuyDialog extends Dialog{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    SimpleDraweeView mIvIcon;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.btn_dialog_buy)
    Button mBtnBuy;

    private GetWholesaleInfoDetailResult mData;
    /**
     * The quantity currently chosen; init overwrites this default of 1 with the minimum purchase
     * quantity.
     */
    private long mAmount = 1;

    /**
     * Optional; when it is null, clickBuy still dismisses without reporting anything.
     */
    private OnBuyDialogDelegate mListener;

    public WholesaleInfoBuyDialog(Context context, int theme, GetWholesaleInfoDetailResult data) {
        super(context, theme);
        init(context, data);
    }

    public WholesaleInfoBuyDialog(Context context, GetWholesaleInfoDetailResult data) {
        this(context, R.style.Widget_Dialog_GoodsBuy, data);
    }

    private void init(Context context, GetWholesaleInfoDetailResult data) {
        mData = data;
        // Starts at the minimum purchase quantity; updateStockAndNum may then lower it to the max
        // stock.
        mAmount = mData.getInfo().getLimitMemberBuyQuantity();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        final View view = getLayoutInflater().inflate(R.layout.dialog_wholesale_info_buy, null);
        // Binding must happen before the setText calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        mTvTitle.setText(mData.getInfo().getTitle());
        mIvIcon.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(mData.getInfo().getProductMainThumbnail())));
        mTvPrice.setText(PriceUtils.getFormatPrice(mData.getInfo().getPrice()));
        final View container = view.findViewById(R.id.container);
        // View.addOnLayoutChangeListener exists from API 11 onward; on older versions no height
        // cap is applied.
        if(Build.VERSION.SDK_INT >= 11){
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // shrink the content so the dialog takes at most 80% of the screen height
                    int h = v.getHeight();
                    int lh = container.getHeight();
                    int wh = Application.getDisplaySize()[1];
                    // Example: a root height of 1500 and a display height of 1600 give a cap of
                    // 1280 and need 220, so a container of height 1000 is set to 780.
                    int need = h - wh * 8 / 10;
                    if(need > 0){
                        // The listener fires on every layout but replaces the container's params
                        // only while need is positive.
                        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lh - need);
                        container.setLayoutParams(lp);
                    }
                }
            });
        }
        // Runs after binding so that mTvNum and mTvStock exist; setContentView comes last, with
        // the already filled view.
        updateStockAndNum();
        setContentView(view);
    }

    /**
     * Clamp order: above max stock drops to max stock; otherwise anything at or below the minimum
     * is raised to it. Example: with minimum 10 and max stock 6, an amount of 10 becomes 6, and
     * the else branch is skipped, so it stays 6.
     */
    private void updateStockAndNum() {
        if (mAmount > mData.getMaxStock()) {
            mAmount = mData.getMaxStock();
        }else if(mAmount <= mData.getInfo().getLimitMemberBuyQuantity()){
            mAmount = mData.getInfo().getLimitMemberBuyQuantity();
        }
        mTvNum.setText(mAmount + "");
        // The stock label reads the SKU's stock, while the clamp above uses getMaxStock.
        mTvStock.setText("库存" + mData.getInfo().getSku().getStock() + "件");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置宽度为屏宽、靠近屏幕底部。
        Window wnd = getWindow();
        // Anchors the window at the bottom and sets its width to the display width in pixels, read
        // once at creation.
        wnd.setGravity(Gravity.BOTTOM);
        // 宽度全屏
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.ib_hide)
    void hideBuy1(){
        dismiss();
    }

    @OnClick(R.id.btn_dialog_buy)
    void clickBuy(){
        // Mirrors the bounds of updateStockAndNum; if either check fails, a toast is shown instead
        // of a purchase and the dialog stays open.
        if (mAmount > mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
            return;
        }
        if(mAmount < mData.getInfo().getLimitMemberBuyQuantity()) {
            Application.showToastShort("该商品" + mData.getInfo().getLimitMemberBuyQuantity() + "件起批~");
            return;
        }
        if(null != mListener){
            // Reports the info id, which the delegate receives as skuId, together with the chosen
            // quantity.
            mListener.onClickBuy(mData.getInfo().getId(), mAmount);
        }
        dismiss();
    }

    // a multiple of 20 means the quantity changes in steps of the minimum purchase quantity
    @OnClick(R.id.iv_plus)
    void clickPlus(){
        if (mData.getInfo().getLimitBuyQuantityMultiple() == 20) {
            // Example: with minimum 10, amount 10 and max stock 25, a step to 20 fits; from 20, a
            // step to 30 exceeds 25, so a toast shows and the amount is unchanged.
            if (mAmount + mData.getInfo().getLimitMemberBuyQuantity() > mData.getMaxStock()) {
                Application.showToastShort("数量超出范围~");
                return;
            }
        }else {
            if (mAmount + 1 > mData.getMaxStock()) {
                Application.showToastShort("数量超出范围~");
                return;
            }
        }

        // Refuses to step up from below the minimum, which happens when the max stock clamp left
        // the amount under it.
        if(mAmount < mData.getInfo().getLimitMemberBuyQuantity()) {
            Application.showToastShort("该商品" + mData.getInfo().getLimitMemberBuyQuantity() + "件起批~");
            return;
        }
        if (mData.getInfo().getLimitBuyQuantityMultiple() == 20) {
            mAmount += mData.getInfo().getLimitMemberBuyQuantity();
        }else{
            mAmount ++;
        }
        mTvNum.setText(mAmount + "");
    }

    @OnClick(R.id.iv_minus)
    void clickMinus(){
        // Steps down only when the result stays at or above the minimum. Example: with minimum 10,
        // an amount of 30 becomes 20, then 10, then stays at 10. The label is redrawn even when
        // nothing changed.
        if (mData.getInfo().getLimitBuyQuantityMultiple() == 20) {
            if (mAmount - mData.getInfo().getLimitMemberBuyQuantity() >= mData.getInfo().getLimitMemberBuyQuantity()) {
                mAmount -= mData.getInfo().getLimitMemberBuyQuantity();
            }
        } else {
            // Without the step rule, the amount drops by one per click until it reaches the
            // minimum.
            if (mAmount > mData.getInfo().getLimitMemberBuyQuantity()) {
                mAmount--;
            }
        }
        mTvNum.setText(mAmount + "");
    }

    public void setOnChooseBuyListener(OnBuyDialogDelegate listener){
        mListener = listener;
    }

    /**
     * Receives the confirmed purchase from clickBuy; it is called at most once per successful
     * click, just before the dialog dismisses.
     */
    public interface OnBuyDialogDelegate{
        public void onClickBuy(long skuId, long amount);
    }
}

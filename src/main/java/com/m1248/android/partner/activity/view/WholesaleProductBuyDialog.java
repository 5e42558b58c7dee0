/*
 * Bottom-anchored dialog for buying a wholesale product. From a product-detail result it shows the
 * title, thumbnail, price, minimum order, stock and a quantity counter, plus a row of selectable
 * specs when the goods carry more than one SKU. The quantity mNum is the shared state: it starts
 * at a minimum order amount, is clamped and redrawn by updateStockAndNum, stepped by the plus and
 * minus handlers, and reset whenever a spec is chosen. The buy handler validates the count before
 * passing ids and quantity to the registered delegate and dismissing.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.m1248.android.partner.api.result.GetWholesaleProductDetailResult;
import com.m1248.android.partner.model.wholesale.ProductSKU;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.FlexboxLayout;

import java.util.List;

public class WholesaleProductBuyDialog extends Dialog {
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
    @BindView(R.id.tv_from_count)
    TextView mTvFromCount;
    @BindView(R.id.spec_container)
    FlexboxLayout specContainer;

    /**
     * Current quantity. init overwrites the default of 1 with a minimum order amount before any
     * view shows it.
     */
    private long mNum = 1;
    private OnBuyDialogDelegate mListener;
    /**
     * Holds an info record, a goods record, or both. The selected SKU lives inside goods and is
     * changed in place by updateSelectSpec.
     */
    private GetWholesaleProductDetailResult mData;

    public WholesaleProductBuyDialog(Context context, int theme, GetWholesaleProductDetailResult data) {
        super(context, theme);
        init(context,data);
    }

    public WholesaleProductBuyDialog(Context context, GetWholesaleProductDetailResult data) {
        this(context, R.style.Widget_Dialog_GoodsBuy, data);
    }

    /**
     * Order matters here. mNum is set first, and ButterKnife.bind must run before any view field
     * is touched. fillSpecs and updateStockAndNum then fill the views, and setContentView comes
     * last.
     */
    private void init(Context context, GetWholesaleProductDetailResult data) {
        mData = data;
        // The starting quantity prefers the info record's minimum. Without info, goods and its
        // selected SKU must be present.
        if(mData.getInfo()!=null){
            mNum = mData.getInfo().getLimitBuyQuantity();
        }else{
            mNum = mData.getGoods().getSelectedSKU().getLimitBuyQuantity();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_wholesale_product_buy, null);
        ButterKnife.bind(this, view);

        // Title and thumbnail prefer goods, which is the reverse of the order updateStockAndNum
        // uses for price and stock.
        if (mData.getGoods() != null) {
            mTvTitle.setText(mData.getGoods().getTitle());
            mIvIcon.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(mData.getGoods().getProductMainThumbnail())));
        } else if (mData.getInfo() != null) {
            mTvTitle.setText(mData.getInfo().getTitle());
            mIvIcon.setImageURI(Uri.parse(DisplayImageUtils.getOrderGoodsThumbnail(mData.getInfo().getProductMainThumbnail())));
        }

        final View container = view.findViewById(R.id.container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // After each layout, if the whole view is taller than 80% of the display height, the
            // container is shrunk by the excess. Example: a display height of 1000 gives a cap of
            // 800, and a view height of 950 gives needHeight 150, so a 600-pixel container is set
            // to 450.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int height = v.getHeight();
                    int contentHeight = container.getHeight();
                    int[] size = Application.getDisplaySize();
                    int winHeight = size[1];
                    int needHeight = height - winHeight * 8 / 10;
                    if (needHeight > 0) {
                        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight - needHeight));
                    }
                }
            });
        }

        fillSpecs();
        updateStockAndNum();

        setContentView(view);
    }

    /**
     * The spec row is hidden when goods are absent or have zero or one SKU. Otherwise one chip per
     * SKU is inflated, tagged with its SKU and wired to updateSelectSpec.
     */
    private void fillSpecs() {
        if (mData.getGoods() == null) {
            specContainer.setVisibility(View.GONE);
        } else {
            final List<ProductSKU> list = mData.getGoods().getGoodsSkuList();
            if (list == null || list.size() <= 0) {
                specContainer.setVisibility(View.GONE);
            } else {
                if (list.size() <= 1) {
                    specContainer.setVisibility(View.GONE);
                } else {
                    specContainer.setVisibility(View.VISIBLE);
                    specContainer.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        final ProductSKU productSKU = list.get(i);
                        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_spec, null);
                        TextView spec = (TextView) item.findViewById(R.id.tv_spec);
                        spec.setText(productSKU.getSpecNameFormat());
                        // The tag lets updateSelectSpec map each chip back to its SKU when it
                        // repaints the selection.
                        item.setTag(productSKU);
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateSelectSpec(productSKU);
                            }
                        });
                        // SKUs are compared by reference, so a chip is marked only when the list
                        // holds the very object set as the selected SKU.
                        spec.setSelected(productSKU == mData.getGoods().getSelectedSKU());
                        specContainer.addView(item);
                    }
                }
            }
        }
    }

    /**
     * Switching spec resets the count to the new SKU's minimum and marks only the matching chip,
     * again by reference. It then reclamps and redraws the count before notifying the delegate.
     */
    private void updateSelectSpec(ProductSKU productSKU) {
        mData.getGoods().setSelectedSKU(productSKU);
        mNum=mData.getGoods().getSelectedSKU().getLimitBuyQuantity();
        for (int i = 0; i < specContainer.getChildCount(); i++) {
            View item = specContainer.getChildAt(i);
            ProductSKU sku = (ProductSKU) item.getTag();
            TextView spec = (TextView) item.findViewById(R.id.tv_spec);
            spec.setSelected(sku == productSKU);
        }
        updateStockAndNum();
        if (mListener != null) {
            mListener.onSpecChanged();
        }
    }

    /**
     * Only one bound is applied per call, so a count above max stock drops to it even if that
     * falls below the minimum. Example: with minimum 10 and max stock 5, a count of 10 becomes 5,
     * and clickBuy then rejects it with the minimum-order toast.
     */
    private void updateStockAndNum() {
        if (mNum > mData.getMaxStock()) {
            mNum = mData.getMaxStock();
        } else if (mData.getGoods()!=null&& mNum < mData.getGoods().getSelectedSKU().getLimitBuyQuantity()) {
            mNum = mData.getGoods().getSelectedSKU().getLimitBuyQuantity();
        } else if(mData.getInfo()!=null&&mNum<mData.getInfo().getLimitBuyQuantity()){
            mNum=mData.getInfo().getLimitBuyQuantity();
        }

        mTvNum.setText(mNum + "");
        // Price, minimum and stock come from info when present, and otherwise from the selected
        // SKU of goods.
        if(mData.getInfo()!=null){
            mTvPrice.setText(PriceUtils.getFormatPrice(mData.getInfo().getPrice()));
            mTvFromCount.setText(getContext().getString(R.string.ph_count_format, mData.getInfo().getLimitBuyQuantity()));
            mTvStock.setText("库存"+mData.getInfo().getSku().getStock()+"件");
        }else if(mData.getGoods()!=null){
            mTvPrice.setText(PriceUtils.getFormatPrice(mData.getGoods().getSelectedSKU().getPrice()));
            mTvFromCount.setText(getContext().getString(R.string.ph_count_format, mData.getGoods().getSelectedSKU().getLimitBuyQuantity()));
            mTvStock.setText("库存"+mData.getGoods().getSelectedSKU().getSku().getStock()+"件");
        }
    }

    /**
     * Pins the window to the bottom of the screen and stretches its width to the default display's
     * width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.ib_hide)
    void hideBuy1() {
        dismiss();
    }

    /**
     * Runs the same three checks as updateStockAndNum, but shows a toast and keeps the dialog open
     * instead of adjusting the count. On success, a purchase from info passes SKU id 0 and a
     * purchase from goods passes the selected SKU's id. The dialog is dismissed whether or not a
     * delegate is set.
     */
    @OnClick(R.id.btn_dialog_buy)
    void clickBuy() {
        long skuId=0;
        if (mNum > mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
        }else if(mData.getGoods()!=null&& mNum < mData.getGoods().getSelectedSKU().getLimitBuyQuantity()){
            Application.showToastShort("该商品" + mData.getGoods().getSelectedSKU().getLimitBuyQuantity() + "件起批~");
        } else if(mData.getInfo()!=null&&mNum<mData.getInfo().getLimitBuyQuantity()){
            Application.showToastShort("该商品" + mData.getInfo().getLimitBuyQuantity() + "件起批~");
        } else {
            if (mListener != null) {
                if (mData.getInfo() != null) {
                    mListener.onClickBuy(mData.getInfo().getId(), 0, mNum);
                } else if (mData.getGoods() != null) {
                    mListener.onClickBuy(mData.getGoods().getId(), mData.getGoods() == null ? skuId : mData.getGoods().getSelectedSKU().getId(), mNum);
                }
            }
            dismiss();
        }
    }

    /**
     * When the multiple equals 20, each step adds the minimum quantity; otherwise it adds 1.
     * Example: minimum 10, max stock 35, count 10 goes to 20, then 30, and then stops because
     * 30+10 > 35.
     */
    @OnClick(R.id.iv_plus)
    void clickPlus() {
        // When the multiple is 20, a step that would pass max stock is refused here, before the
        // general checks run.
        if (mData.getGoods()!=null&&mData.getGoods().getSelectedSKU().getLimitBuyQuantityMultiple() == 20 &&mNum+mData.getGoods().getSelectedSKU().getLimitBuyQuantity() > mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
            return;
        }else if (mNum >= mData.getMaxStock()) {
            Application.showToastShort("数量超出范围~");
        }else if(mData.getGoods()!=null&& mNum < mData.getGoods().getSelectedSKU().getLimitBuyQuantity()){
            Application.showToastShort("该商品" + mData.getGoods().getSelectedSKU().getLimitBuyQuantity() + "件起批~");
        } else if(mData.getInfo()!=null&&mNum<mData.getInfo().getLimitBuyQuantity()){
            Application.showToastShort("该商品" + mData.getInfo().getLimitBuyQuantity() + "件起批~");
        } else {
            if (mData.getGoods() != null && mData.getGoods().getSelectedSKU().getLimitBuyQuantityMultiple() == 20) {
                mNum += mData.getGoods().getSelectedSKU().getLimitBuyQuantity();
            } else {
                mNum += 1;
            }
            mTvNum.setText(mNum + "");
        }
    }

    /**
     * Steps down only while the count is above the minimum. With goods and multiple 20, the step
     * is the minimum amount and is skipped if it would go below it: with minimum 10, 25 becomes
     * 15, and 15 stays because 5 < 10. Otherwise the step is 1, and the count is redrawn even when
     * unchanged.
     */
    @OnClick(R.id.iv_minus)
    void clickMinus() {
        if(mData.getGoods()!=null&& mNum > mData.getGoods().getSelectedSKU().getLimitBuyQuantity()){
            if(mData.getGoods().getSelectedSKU().getLimitBuyQuantityMultiple()==20){
                if(mNum-mData.getGoods().getSelectedSKU().getLimitBuyQuantity()>=mData.getGoods().getSelectedSKU().getLimitBuyQuantity()){
                    mNum -= mData.getGoods().getSelectedSKU().getLimitBuyQuantity();
                }
            }else{
                mNum -= 1;
            }
        }else if(mData.getInfo()!=null&&mNum>mData.getInfo().getLimitBuyQuantity()) {
            mNum -= 1;
        }
        mTvNum.setText(mNum + "");
    }

    /**
     * Only one delegate is kept, so a later call replaces the earlier one, and null stops the buy
     * and spec callbacks.
     */
    public void setOnChooseBuyListener(OnBuyDialogDelegate listener) {
        mListener = listener;
    }

    /**
     * skuId is 0 for purchases made from the info record, and count is the quantity that passed
     * clickBuy's checks.
     */
    public interface OnBuyDialogDelegate {
        void onClickBuy(long goodsId, long skuId, long count);

        void onSpecChanged();
    }
}

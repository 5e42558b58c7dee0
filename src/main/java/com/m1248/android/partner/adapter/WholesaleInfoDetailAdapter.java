/*
 * Renders one wholesale offer's detail screen as a list from a GetWholesaleInfoDetailResult. Row 0
 * is a header view, row 1 is a collapsible WebView showing the product description, and the
 * remaining rows are related offers from getMoreInfoList. setData stores the result and redraws,
 * and the list is empty until then. The WebView row is inflated once and reused. Its holder fills
 * an HTML template with the description, asks JavaScript for the content height when the page
 * finishes, and receives it through resize. The height is cached in heightMap so later loads can
 * size the view without asking again. setActivity must be called before resize runs, because
 * resize posts its work to that activity's UI thread.
 */
package com.m1248.android.partner.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.activity.view.WholesaleInfoDetailHeaderView;
import com.m1248.android.partner.api.result.GetWholesaleInfoDetailResult;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.kit.utils.TDevice;

import java.util.HashMap;
import java.util.Map;

public class WholesaleInfoDetailAdapter extends BaseAdapter {
    /**
     * Used by resize to reach the UI thread and read display metrics; null until setActivity is
     * called.
     */
    private Activity activity;
    /**
     * Content heights reported by the page's JavaScript, keyed by list position; only row 1 ever
     * writes here.
     */
    private Map<Integer, Float> heightMap = new HashMap<>();
    /**
     * The single inflated row-1 view, kept across getView calls so the WebView and its holder
     * survive scrolling.
     */
    private View detailWebView;
    public void setActivity(Activity act) {
        this.activity = act;
    }

    private GetWholesaleInfoDetailResult mData;

    @Override
    public int getCount() {
        // With data present, the count is the related offers plus the two fixed rows; for example,
        // 3 related offers give 5 rows.
        int item = 0;
        if (mData != null) {
            if (mData != null) {
                item = mData.getMoreInfoList().size();
            }
            item += 2;
        }
        return item;
    }

    @Override
    public Object getItem(int position) {
        // Rows are addressed only by position; no item objects or stable ids are exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View result;
        // The header is built fresh on every call and ignores convertView, then filled only when
        // data exists.
        if (position == 0) {
            WholesaleInfoDetailHeaderView headerView = new WholesaleInfoDetailHeaderView(viewGroup.getContext());
            result = headerView;
            if (mData != null) {
                headerView.setData(mData);
            }
        } else if (position == 1) {
            // the detail web view is kept and reused so it is not reloaded
            if (detailWebView != null)
                convertView = detailWebView;
            final ViewHolder vh;
            // A recycled view is reused only when its tag is the web holder; otherwise a new web
            // cell is inflated and tagged.
            if (convertView != null
                    && convertView.getTag() != null
                    && convertView.getTag() instanceof ViewHolder) {
                vh = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_cell_wholesale_info_webview, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }
            // Remember this view so the next call for row 1 reuses it even when the list passes a
            // different convertView.
            detailWebView = convertView;
            // Safe to call on every bind, because loadingWeb loads the page at most once per
            // holder and only while the WebView is visible.
            vh.loadingWeb(position);
            result = convertView;
        } else {
            final InfoViewHolder vh;
            if (convertView != null
                    && convertView.getTag() != null
                    && convertView.getTag() instanceof InfoViewHolder) {
                vh = (InfoViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_cell_wholesale_info, null);
                vh = new InfoViewHolder(convertView);
                convertView.setTag(vh);
            }
            // Rows from 2 onward map to the related list offset by the two fixed rows; for
            // example, row 2 shows index 0.
            final WholesaleInfo item = mData.getMoreInfoList().get(position - 2);
            vh.image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(item.getProductMainThumbnail())));
            vh.title.setText(item.getTitle());
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
            vh.unit.setText(vh.unit.getResources().getString(R.string.ph_count_format, item.getLimitMemberBuyQuantity()));
            vh.total.setText(vh.total.getResources().getString(R.string.ph_total_count_format, item.getLimitGroupedBuyQuantity()));
            // The remaining count is the group limit minus sold; for example, 50 − 20 shows 30.
            vh.less.setText(vh.less.getResources().getString(R.string.ph_less_count_format, item.getLimitGroupedBuyQuantity() - item.getSoldQuantity()));
            // The bar's maximum is the group limit and its progress is the sold quantity, so 20 of
            // 50 fills 40%.
            vh.progress.setMax(item.getLimitGroupedBuyQuantity());
            vh.progress.setProgress(item.getSoldQuantity());
            // Status 10 gets the gray background with light text and the preparing label; every
            // other status gets the red background with white text and the join label.
            switch (item.getStatus()) {
                case 10:
                    vh.opt.setText("准备中");
                    vh.opt.setTextColor(vh.opt.getResources().getColor(R.color.text_light));
                    vh.opt.setBackgroundResource(R.drawable.btn_gray_round_selector);
                    break;

                default:
                    vh.opt.setText("参与批货");
                    vh.opt.setTextColor(vh.opt.getResources().getColor(R.color.white));
                    vh.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
                    break;
            }
            // The listener is replaced on every bind and captures this row's item, so a recycled
            // view opens the offer it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityHelper.goWholesaleInfoDetail(view.getContext(), item.getId());
                }
            });
            result = convertView;
        }
        return result;
    }

    public void setData(GetWholesaleInfoDetailResult data) {
        // Replaces the whole result; notifyDataSetChanged makes the list call getCount and getView
        // again.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the row-1 views and the load state for the description WebView; it is also exposed to
     * the page's JavaScript as "ViewHolder".
     */
    class ViewHolder {
        private WebView webView;
        private TextView title;
        private TextView open;
        /**
         * The position last passed to loadingWeb; the page-finished callback and resize use it as
         * the heightMap key.
         */
        private int position;
        /**
         * Set on the first load and never reset, so each holder loads the description page at most
         * once.
         */
        private boolean loaded;
        public ViewHolder(View convertView) {
            webView = (WebView) convertView.findViewById(R.id.web_view);
            title = (TextView) convertView.findViewById(R.id.tv_title);
            open = (TextView) convertView.findViewById(R.id.tv_open_web);

            // Collapsing hides the WebView and its title and switches to the down arrow. Expanding
            // shows them, switches to the up arrow and calls loadingWeb, which loads the page on
            // the first expansion if it was hidden before.
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView.getVisibility() == View.VISIBLE) {
                        webView.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                        open.setText("点击展开，查看图文详情");

                        open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item_down_tip_dark, 0);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);
                        open.setText("点击收起，隐藏图文详情");
                        open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item_up_tip_dark, 0);
                        loadingWeb(position);
                    }
                }
            });
            setupWebView(webView);
        }

        private void loadingWeb(int position) {
            this.position = position;
            // A hidden WebView is not loaded yet; the load waits until the toggle makes it
            // visible.
            if (!loaded && webView.getVisibility() == View.VISIBLE) {
                loaded = true;
                // Reads the description.html asset, replaces the {description} placeholder with
                // the product description, and loads the result with no base URL.
                webView.loadDataWithBaseURL(null, TDevice.getAssertFileString("description.html").replace("{description}", parser(mData.getInfo().getProductDescription())), "text/html", "utf-8", null);
                // If a height was cached earlier, it is applied right away instead of waiting for
                // the page to report it.
                if (heightMap.get(position) != null) {
                    System.out.println("resize $$$$$$$$$$$");
                    resize(heightMap.get(position));
                }
            }
        }

        /**
         * JavaScript must be enabled for the height callback to work, and network images are
         * allowed so pictures in the description load.
         */
        private void setupWebView(WebView webView) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
                /*添加客户端支持*/
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    System.out.println("finish " + heightMap.get(position));
                    if (heightMap.get(position) == null
                            ) {
                        webView.loadUrl("javascript:ViewHolder.resize(document.getElementById('description').scrollHeight)");
                    }
                    super.onPageFinished(view, url);
                }
            });
            webView.addJavascriptInterface(this, "ViewHolder");
        }

        /**
         * Called from page JavaScript, which on Android runs off the UI thread, so the layout
         * change is posted to the activity's UI thread.
         */
        @JavascriptInterface
        public void resize(final float height) {
            // Caching here means later loads at this position skip the JavaScript query.
            heightMap.put(position, height);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The WebView spans the full screen width, and its height is the reported
                    // height plus 10, scaled by density. For example, 400 at density 2 gives 820
                    // px.
                    webView.setLayoutParams(new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,
                            (int) ((height + 10) * (activity.getResources().getDisplayMetrics().density))));
                    System.out.println("height " + height);
                }
            });

        }
    }

    /**
     * Returns the description unchanged before it is inserted into the template.
     */
    private CharSequence parser(String string) {
        return string;
    }

    /**
     * Holder for the related-offer rows; its annotated fields are filled by the generated binder
     * when the constructor calls ButterKnife.bind.
     */
    class InfoViewHolder {
        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_unit)
        TextView unit;
        @BindView(R.id.btn_opt)
        TextView opt;
        @BindView(R.id.tv_total_count)
        TextView total;
        @BindView(R.id.tv_less_count)
        TextView less;
        @BindView(R.id.progress_bar)
        ProgressBar progress;

        InfoViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}

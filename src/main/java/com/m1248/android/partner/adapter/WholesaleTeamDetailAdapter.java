/*
 * A list adapter for a wholesale team page, with three kinds of rows. Position 0 is a header built
 * from the team detail result, with a status banner, goods info, a countdown and progress.
 * Position 1 is a collapsible WebView that shows the product description inside an asset template.
 * Each position from 2 on is one cell per entry of the more-info list. setDataInfo stores the
 * result, clears the cached page heights and flags the WebView to reload. The page reports its
 * content height through a JavaScript bridge, and the WebView is resized on the UI thread through
 * the activity given to setActivity. The countdown listener passed to the constructor is attached
 * to the header's timer, which getTimer exposes.
 */
package com.m1248.android.partner.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.api.result.GetWholesaleTeamDetailResult;
import com.m1248.android.partner.model.wholesale.WholesaleInfo;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.TDevice;

import java.util.HashMap;
import java.util.Map;

public class WholesaleTeamDetailAdapter extends ListBaseAdapter {
    private static final String TAG = "WholesaleTeamDetailAdapter";
    /**
     * Null until setDataInfo runs, and every branch of getRealView dereferences it.
     */
    private GetWholesaleTeamDetailResult mData;
    private View mHeader;
    /**
     * The countdown last found in the header by bindGoods; it is replaced each time the header is
     * rebound.
     */
    CountDownTimerView mTimer;
    /**
     * Set by setDataInfo and cleared by loadingWeb, so new data forces exactly one reload of the
     * description page.
     */
    private boolean shouldRefresh;
    private CountDownTimerView.ICountDownTimerListener mTimerListener;
    /**
     * resize needs this activity to reach the UI thread and the display metrics, so it must be set
     * before a page reports its height.
     */
    private Activity activity;
    /**
     * Holds the single row used for position 1, so list recycling keeps the same WebView and its
     * loaded state.
     */
    private View detailWebView;
    private boolean memberInfoVisible;
    /**
     * Maps a row position to the content height the page reported, before it is scaled by screen
     * density.
     */
    private Map<Integer, Float> heightMap = new HashMap<>();

    public WholesaleTeamDetailAdapter(CountDownTimerView.ICountDownTimerListener listener) {
        mTimerListener = listener;
    }

    public void setActivity(Activity act) {
        activity = act;
    }

    public CountDownTimerView getTimer() {
        return mTimer;
    }


    /**
     * With data present, the count adds a header row, a web row and the more-info entries. For
     * example, 0 base items and 3 entries give 5 rows; without data, only the base count is
     * returned.
     */
    public int getDataSize() {
        if (mData != null) {
            if (mData.getMoreInfoList() != null && mData.getMoreInfoList().size() > 0) {
                return super.getDataSize() + 2 + mData.getMoreInfoList().size();
            }
            return super.getDataSize() + 2;
        }
        return super.getDataSize();
    }

    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The header is fully rebound on every call, which also restarts the countdown in
            // bindGoods.
            convertView = getConvertView(parent, R.layout.list_header_wholesale_team_detail);
            bindTopStatus(convertView);
            bindGoods(convertView);
        } else if (position == 1) {

            WebViewHolder vh;
            // The cached web row takes precedence over the view the list offers, so the page is
            // not reloaded into a different WebView.
            if (detailWebView != null) {
                convertView = detailWebView;
            }
            // The tag check makes sure a recycled view really is a web row before its holder is
            // reused.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof WebViewHolder) {
                vh = (WebViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cell_wholesale_info_webview, null);
                vh = new WebViewHolder(convertView);
                convertView.setTag(vh);
            }
            detailWebView = convertView;
            // loadingWeb decides whether a load is needed, so calling it on every bind is cheap
            // once the page is loaded.
            vh.loadingWeb(position);
        } else {

            ViewHolder vh;
            // A recycled cell is reused only when its tag is a ViewHolder; otherwise a new cell is
            // built.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                vh = (ViewHolder) convertView.getTag();
            } else {
                convertView = getConvertView(parent, R.layout.list_cell_wholesale_info);
                vh = new ViewHolder(convertView);
            }
            // Rows from 2 on map onto the list by subtracting the header and web rows; for
            // example, position 2 reads index 0.
            final WholesaleInfo item = mData.getMoreInfoList().get(position - 2);
            vh.image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(item.getProductMainThumbnail())));
            vh.title.setText(item.getTitle());
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
            vh.unit.setText(vh.unit.getResources().getString(R.string.ph_count_format, item.getLimitMemberBuyQuantity()));
            // With a team, the remaining count is the limit minus the sold count, clamped at 0.
            // For example, a limit of 50 with 56 sold shows 0, and the bar is capped by its
            // maximum of 50.
            if (item.getTeam() != null) {
                vh.total.setText(vh.total.getResources().getString(R.string.ph_total_count_format, item.getTeam().getLimitGroupedBuyQuantity()));
                int less = item.getTeam().getLimitGroupedBuyQuantity() - item.getTeam().getSoldQuantity();
                vh.less.setText(vh.less.getResources().getString(R.string.ph_less_count_format, less < 0 ? 0 : less));
                vh.progress.setMax(item.getTeam().getLimitGroupedBuyQuantity());
                vh.progress.setProgress(item.getTeam().getSoldQuantity());
            } else {
                vh.total.setText(vh.total.getResources().getString(R.string.ph_total_count_format, item.getLimitGroupedBuyQuantity()));
                vh.less.setText(vh.less.getResources().getString(R.string.ph_less_count_format, item.getLimitGroupedBuyQuantity()));
                vh.progress.setMax(item.getLimitGroupedBuyQuantity());
                vh.progress.setProgress(0);
            }
            // Status 10 gives a grey button and every other status a red one.
            switch (item.getStatus()) {
                case 10: {
                    vh.opt.setText("准备中");
                    vh.opt.setTextColor(vh.opt.getResources().getColor(R.color.text_light));
                    vh.opt.setBackgroundResource(R.drawable.btn_gray_round_selector);
                    break;
                }
                default:
                    vh.opt.setText("参与批货");
                    vh.opt.setTextColor(vh.opt.getResources().getColor(R.color.white));
                    vh.opt.setBackgroundResource(R.drawable.btn_red_round_selector);
                    break;
            }
            // A deposit of zero or less hides the price and shows the priceWhat icon; the header
            // applies the same rule.
            if (mData.getDeposit() <= 0) {
                vh.price.setVisibility(View.GONE);
                vh.priceWhat.setVisibility(View.VISIBLE);
            } else {
                vh.price.setVisibility(View.VISIBLE);
                vh.priceWhat.setVisibility(View.GONE);
            }
            // A click on a status-10 item opens the info detail. Any other item opens its team
            // detail when it has a team, and the info detail otherwise.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if (item.getStatus() == 10) {
                            ActivityHelper.goWholesaleInfoDetail(v.getContext(), item.getId());
                        } else {
                            if (item.getTeam() != null) {
                                ActivityHelper.goWholesaleTeamDetail(v.getContext(), item.getTeam().getId());
                            } else {
                                ActivityHelper.goWholesaleInfoDetail(v.getContext(), item.getId());
                            }
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Looks up the header views by id on every call, without a holder. It stores the countdown in
     * mTimer and attaches the listener from the constructor.
     */
    private void bindGoods(View convertView) {
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView orgPrice = (TextView) convertView.findViewById(R.id.tv_org_price);
        TextView price = (TextView) convertView.findViewById(R.id.tv_price);
        ImageView priceWhat = (ImageView) convertView.findViewById(R.id.iv_price_what);
        TextView count = (TextView) convertView.findViewById(R.id.tv_count);
        TextView fromCount = (TextView) convertView.findViewById(R.id.tv_from_count);
        TextView hasCount = (TextView) convertView.findViewById(R.id.tv_has_count);
        TextView batch = (TextView) convertView.findViewById(R.id.tv_batch);
        CountDownTimerView timer = (CountDownTimerView) convertView.findViewById(R.id.timer);
        mTimer = timer;
        timer.setCountDownListener(mTimerListener);
        TextView progressInfo = (TextView) convertView.findViewById(R.id.tv_progress);
        ProgressBar progressbar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
        TextView lessCount = (TextView) convertView.findViewById(R.id.tv_less_count);
        TextView totalCount = (TextView) convertView.findViewById(R.id.tv_total_count);
        // The image and the original price come from getInfo, while the title and the current
        // price come from getTeam.
        image.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(mData.getInfo().getProductMainThumbnail())));
        title.setText(mData.getTeam().getTitle());
        orgPrice.setText("零售价：" + PriceUtils.getFormatPriceWithPrefix(mData.getInfo().getOriginalPrice()));
        TDevice.addMiddleLine(orgPrice);
        price.setText(PriceUtils.getFormatPriceWithPrefix(mData.getTeam().getPrice()));
        if (mData.getDeposit() > 0) {
            priceWhat.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
        } else {
            priceWhat.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
        }
        count.setText(mData.getInfo().getLimitGroupedBuyQuantity() + "件团：");
        fromCount.setText("起批数：" + mData.getInfo().getLimitMemberBuyQuantity() + "件");
        hasCount.setText("已批出：" + mData.getInfo().getSoldQuantity() + "件");
        // The batch number and the countdown are set only when a team exists; the countdown runs
        // from the team's remaining seconds.
        if (mData.getTeam() != null) {
            batch.setText("第" + mData.getTeam().getTeamNumber() + "期");
            timer.startCountDown(mData.getTeam().getRemainedSeconds());
        }
        progressbar.setMax(mData.getTeam().getLimitGroupedBuyQuantity());
        progressbar.setProgress(mData.getTeam().getSoldQuantity());
        if (mData.getTeam() != null) {
            totalCount.setText(totalCount.getResources().getString(R.string.ph_total_count_format, mData.getTeam().getLimitGroupedBuyQuantity()));
            int less = mData.getTeam().getLimitGroupedBuyQuantity() - mData.getTeam().getSoldQuantity();
            lessCount.setText(lessCount.getResources().getString(R.string.ph_less_count_format, less < 0 ? 0 : less));
        } else {
            totalCount.setText(totalCount.getResources().getString(R.string.ph_total_count_format, mData.getInfo().getLimitGroupedBuyQuantity()));
            lessCount.setText(lessCount.getResources().getString(R.string.ph_less_count_format, mData.getInfo().getLimitGroupedBuyQuantity()));
        }

        // c is the user's bought quantity, and it stays 0 when there is no user record.
        int c = 0;
        if (mData.getUserRecord() != null) {
            c = mData.getUserRecord().getUserBuyQuantity();
        }
        // Statuses 10, 20 and 30 each write their own progress text; any other status leaves the
        // text as it was. Status 10 also shows the clamped remaining count.
        switch (mData.getTeam().getStatus()) {
            case 10: {
                int less = mData.getTeam().getLimitGroupedBuyQuantity() - mData.getTeam().getSoldQuantity();
                progressInfo.setText(Html.fromHtml("我已购买<font color='#df4543'>" + c + "</font>件,还差" + (less < 0 ? 0 : less) + "件成批"));
                break;
            }
            case 20:
                progressInfo.setText(Html.fromHtml("我已购买<font color='#df4543'>" + c + "</font>件，当前已成批"));
                break;
            case 30:
                progressInfo.setText(Html.fromHtml("我已购买<font color='#df4543'>" + c + "</font>件，当前已过期"));
                break;
        }

        // The rule link opens a simple web view with no title argument.
        convertView.findViewById(R.id.tv_go_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.goSimpleWebView(v.getContext(), null, "http://m.wholesale-shop.example/activity/wholesale/strategy_app.html");
            }
        });
    }

    /**
     * Sets the status banner from the team status. Status 10 shows the subtitle with the same
     * texts whether or not a user record exists. Statuses 20 and 30 hide the subtitle, and other
     * statuses leave the views untouched.
     */
    private void bindTopStatus(View convertView) {
        TextView title = (TextView) convertView.findViewById(R.id.tv_status_title);
        TextView subTitle = (TextView) convertView.findViewById(R.id.tv_status_sub_title);
        ImageView view = (ImageView) convertView.findViewById(R.id.iv_status);
        switch (mData.getTeam().getStatus()) {
            case 10: {
                subTitle.setVisibility(View.VISIBLE);
                if (mData.getUserRecord() != null) {
                    title.setText("批货进行中");
                    subTitle.setText("当前件数未满，请耐心等待");
                } else {
                    title.setText("批货进行中");
                    subTitle.setText("当前件数未满，请耐心等待");
                }
                break;
            }
            case 20:
                title.setText("已成批");
                subTitle.setVisibility(View.GONE);
                break;
            case 30:
                title.setText("已过期");
                subTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The order matters: cached heights are cleared so the new page is measured again, and the
     * reload flag is set before notifyDataSetChanged triggers the rebind.
     */
    public void setDataInfo(GetWholesaleTeamDetailResult data) {
        mData = data;
        shouldRefresh = true;
        heightMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindViewHolder(int viewType, BaseViewHolder vh, int position, Object item) {

    }

    /**
     * Returns the description unchanged before it is substituted into the template.
     */
    private CharSequence parser(String string) {
        return string;
    }

    /**
     * Holds the web row's views, whether its page has been loaded, and the position used as the
     * key into heightMap.
     */
    class WebViewHolder {
        private boolean loaded;
        private WebView webView;
        private TextView title;
        private TextView open;
        private int position;

        public WebViewHolder(View convertView) {
            webView = (WebView) convertView.findViewById(R.id.web_view);
            title = (TextView) convertView.findViewById(R.id.tv_title);
            open = (TextView) convertView.findViewById(R.id.tv_open_web);
            // Collapsing hides the WebView and its title. Expanding shows them and calls
            // loadingWeb, which loads only once the WebView is visible.
            this.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WebViewHolder.this.webView.getVisibility() == View.VISIBLE) {
                        WebViewHolder.this.webView.setVisibility(View.GONE);
                        WebViewHolder.this.title.setVisibility(View.GONE);
                        WebViewHolder.this.open.setText("点击展开，查看图文详情");
                        WebViewHolder.this.open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item_down_tip_dark, 0);
                    } else {
                        WebViewHolder.this.webView.setVisibility(View.VISIBLE);
                        WebViewHolder.this.title.setVisibility(View.VISIBLE);
                        WebViewHolder.this.open.setText("点击收起，隐藏图文详情");
                        WebViewHolder.this.open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item_up_tip_dark, 0);
                        loadingWeb(position);
                    }
                }
            });
            setupWebView(webView);
        }

        /**
         * Loads only while the WebView is visible and the page either has never loaded or must
         * refresh. A collapsed row loads nothing until it is expanded.
         */
        private void loadingWeb(int position) {
            this.position = position;
            if ((!loaded || shouldRefresh) && webView.getVisibility() == View.VISIBLE) {
                loaded = true;
                shouldRefresh = false;
                // The description text replaces the {description} placeholder in the
                // description.html asset, and the result is loaded with no base URL.
                webView.loadDataWithBaseURL(null, TDevice.getAssertFileString("description.html").replace("{description}", parser(mData.getInfo().getProductDescription())), "text/html", "utf-8", null);
                // When a height is already cached, the WebView is sized right away instead of
                // waiting for the page to report again.
                if (heightMap.get(position) != null) {
                    System.out.println("resize $$$$$$$$$$$");
                    resize(heightMap.get(position));
                }
            }
        }

        /**
         * JavaScript must be enabled because the height comes back through the bridge that this
         * method registers below.
         */
        private void setupWebView(WebView webView) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    System.out.println("finish " + heightMap.get(position));
                    // Ask the page for its content height once, so the WebView can be sized to fit
                    if (heightMap.get(position) == null) {
                        webView.loadUrl("javascript:ViewHolder.resize(document.getElementById('description').scrollHeight)");
                    }
                    super.onPageFinished(view, url);
                }
            });
            // Exposes this holder to page scripts under the name ViewHolder, which is the name the
            // injected resize call uses.
            webView.addJavascriptInterface(this, "ViewHolder");
        }

        /**
         * Called from page script, which runs off the UI thread, so only the cache update happens
         * here. The view change is posted to the UI thread.
         */
        @JavascriptInterface
        public void resize(final float height) {
            heightMap.put(position, height);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The width is the full screen width and the height is (reported height + 10)
                    // times density. For example, 300 at density 2 gives 620 pixels.
                    webView.setLayoutParams(new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, (int) ((height + 10) * activity.getResources().getDisplayMetrics().density)));
                    System.out.println("height " + height);
                }
            });
        }
    }


    /**
     * ButterKnife fills these fields through the generated binder, so each id must exist in the
     * list_cell_wholesale_info layout.
     */
    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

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
        @BindView(R.id.iv_price_what)
        ImageView priceWhat;
    }
}

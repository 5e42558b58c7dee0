/*
 * Renders a group-buying team detail list: position 0 is a header built from one
 * GetGrouponAATeamDetailResult, and each later position shows one entry of that result's more-info
 * list. setDataInfo stores the result, flags the header for a rebuild and notifies, so the next
 * getRealView call for position 0 fills a fresh header once and then reuses it until new data
 * arrives. The header work is split over bindTimer, bindMember, bindTitle and bindMoreInfo, which
 * all read mData and branch on the team status codes 10 to 50. The countdown they start is kept in
 * mTimer for callers, and row cells reuse a ButterKnife ViewHolder stored in the view tag.
 */
package com.m1248.android.partner.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.api.result.GetGrouponAATeamDetailResult;
import com.m1248.android.partner.model.GrouponInfo;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class MyGroupBuyingDetailAdapter extends ListBaseAdapter {

    private  static final  String TAG = "MyGroupBuyingDetailAdapter";
    /**
     * Null until setDataInfo is called; while it is null, getDataSize adds neither the header nor
     * any more-info rows.
     */
    private GetGrouponAATeamDetailResult mData;
    /**
     * Header view from the last rebuild, returned unchanged for position 0 until shouldRefresh is
     * set again.
     */
    private View mHeader;
    /**
     * Handed to the countdown view of every header this adapter builds.
     */
    private CountDownTimerView.ICountDownTimerListener mTimerListener;
    /**
     * Set by setDataInfo and cleared once the header has been rebuilt, so each data update causes
     * one rebuild.
     */
    private boolean shouldRefresh;
    /**
     * Countdown view of the current header; it is replaced on every rebuild and exposed through
     * getTimer.
     */
    CountDownTimerView mTimer;
    /**
     * Expanded state of the record list. As a field it survives header rebuilds, and it starts
     * false, so the list starts collapsed.
     */
    private boolean memberInfoVisible;

    public CountDownTimerView getTimer() {
        return mTimer;
    }

    public MyGroupBuyingDetailAdapter(CountDownTimerView.ICountDownTimerListener listener) {
        mTimerListener = listener;
    }

    /**
     * Adds one slot for the header and one per more-info entry to the base count. Example: a base
     * of 0 and three more-info entries give 4, with the header at 0 and the entries at positions 1
     * to 3.
     */
    @Override
    public int getDataSize() {
        if(mData != null){
            if(mData.getMoreInfoList() != null && mData.getMoreInfoList().size() > 0) {
                // header + moreInfolist
                return super.getDataSize() + 1 + mData.getMoreInfoList().size();
            }else{
                // header
                return super.getDataSize() + 1;
            }
        }

        return super.getDataSize();
    }

    /**
     * Left empty: all rows are built and filled in getRealView.
     */
    @Override
    public void bindViewHolder(int viewType, BaseViewHolder vh, int position, Object item) {

    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return null;
    }

    /**
     * Position 0 returns the header, rebuilt only when none exists or after setDataInfo. Every
     * other position fills a cell from the more-info list at position minus one, reusing the
     * ViewHolder kept in the tag of a recycled view.
     */
    @Override
    protected View getRealView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        if(position == 0){
            // The reuse path skips bindTimer, so the countdown started when the header was built
            // keeps running and is not restarted on each redraw.
            if(mHeader != null && !shouldRefresh){
                view = mHeader;
            }else{
                view = getConvertView(parent, R.layout.list_header_my_groupbuying_v2);
                mHeader = view;
                mTimer = (CountDownTimerView) view.findViewById(R.id.timer);
                mTimer.setCountDownListener(mTimerListener);
                TextView label = (TextView) view.findViewById(R.id.tv_timer_label);
                // mTimer must be found and given its listener before this call, because bindTimer
                // starts the countdown on mTimer.
                bindTimer(label);
                // Cleared here so that later calls for position 0 take the reuse branch.
                shouldRefresh = false;
                View intro = view.findViewById(R.id.iv_intro);
                View top = view.findViewById(R.id.ly_top);
                ImageView ivStatus = (ImageView) view.findViewById(R.id.iv_status);
                TextView tvStatusTitle = (TextView) view.findViewById(R.id.tv_status_title);
                TextView tvStatusSubTitle = (TextView) view.findViewById(R.id.tv_status_sub_title);
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.iv_image);
                TextView price = (TextView) view.findViewById(R.id.tv_price);
                TextView count = (TextView) view.findViewById(R.id.tv_count);
                TextView orgPrice = (TextView) view.findViewById(R.id.tv_org_price);
                View go = view.findViewById(R.id.tv_go);
                ImageView ivTeamStatus = (ImageView) view.findViewById(R.id.iv_team_status);
                LinearLayout recordContainer = (LinearLayout) view.findViewById(R.id.ly_member);
                LinearLayout recordContainer2 = (LinearLayout) view.findViewById(R.id.ly_member2);
                TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                TextView tvCheckMember = (TextView) view.findViewById(R.id.tv_check_member);
                View lyTimer = view.findViewById(R.id.ly_timer);
                // Replaces the paint flags with the underline flag; anti-aliasing is switched on
                // again on the next line.
                tvCheckMember.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvCheckMember.getPaint().setAntiAlias(true);

                View tvMore = view.findViewById(R.id.tv_more);
                View lyMore = view.findViewById(R.id.ly_more);
                View tvLottery = view.findViewById(R.id.tv_lottery);
                View lyLottery = view.findViewById(R.id.ly_lottery);

                final TextView checkMoreInfo = (TextView) view.findViewById(R.id.tv_check_more_info);
                final TextView checkAllMember = (TextView) view.findViewById(R.id.tv_check_all_member);
                final ViewGroup moreInfoContainer =(ViewGroup) view.findViewById(R.id.ly_more_info);


                image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(mData.getTeam().getProductThumbnail())));
                title.setText(mData.getTeam().getName());
                // The team's member limit followed by a group label.
                count.setText(mData.getLimitMemberCount() + "人团:");
                price.setText(PriceUtils.getFormatPrice(mData.getTeam().getPrice()));
                orgPrice.setText("原价:" + PriceUtils.getFormatPriceWithPrefix(mData.getInfo().getMarketPrice()));
                // The image and the go button both open the detail page for the info id, not for
                // the team id.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.goGroupBuyingDetail(v.getContext(), mData.getInfo().getId());
                    }
                });
                intro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fixed explanation page in a web view, passing no title.
                        ActivityHelper.goSimpleWebView(v.getContext(), null, "http://m.groupbuy.example/activity/groupbuy_explain/app.html");
                    }
                });
                go.setVisibility(View.GONE);
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.goGroupBuyingDetail(v.getContext(), mData.getInfo().getId());
                    }
                });

                tvCheckMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                tvCheckMember.setVisibility(View.GONE);


                // Fills the avatar slots from the paid records and the team limit.
                bindMember(recordContainer, recordContainer2, parent);

                bindTitle(ivStatus, top, tvStatusTitle, tvStatusSubTitle, tvStatus, ivTeamStatus, tvCheckMember, lyTimer);


                // The more section is shown only when more-info entries exist, which matches the
                // extra positions that getDataSize reports.
                if(mData.getMoreInfoList() != null && mData.getMoreInfoList().size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                    lyMore.setVisibility(View.VISIBLE);
                }else{
                    tvMore.setVisibility(View.GONE);
                    lyMore.setVisibility(View.GONE);
                }

                // The lottery section is shown only when the info's lottery code is 20.
                if(mData.getInfo().getLottery() == 20){
                    tvLottery.setVisibility(View.VISIBLE);
                    lyLottery.setVisibility(View.VISIBLE);
                }else{
                    tvLottery.setVisibility(View.GONE);
                    lyLottery.setVisibility(View.GONE);
                }

                bindMoreInfo(parent, checkMoreInfo, moreInfoContainer, checkAllMember);
            }
        }else{
            MyGroupBuyingDetailAdapter.ViewHolder vh;
            // The header never gets a tag, so a convertView without a tag cannot be cast to a
            // ViewHolder, and a new cell is inflated instead.
            if(convertView == null || convertView.getTag() == null) {
                view = getConvertView(parent, R.layout.list_cell_index_group_buying_v3);
                vh = new MyGroupBuyingDetailAdapter.ViewHolder(view);

                // Height is the screen width minus 16 dp. Example: a 1080 px screen at 3 px per dp
                // gives 1080 - 48 = 1032 px, while the width matches the parent.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(16f)) * 1f));
                vh.image.setLayoutParams(params);

                // The status overlay is given the same size so that it covers the image exactly.
                RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(16f)) * 1f));
                vh.status.setLayoutParams(statusParams);

                view.setTag(vh);
            }else{
                vh = (MyGroupBuyingDetailAdapter.ViewHolder) convertView.getTag();
            }
            // Reset on every bind because cells are recycled and could keep values from an earlier
            // row.
            vh.splitTop.setVisibility(View.GONE);
            vh.splitBottom.setVisibility(View.VISIBLE);
            vh.root.setVisibility(View.VISIBLE);
            // Subtracting one skips the header slot, so position 1 reads entry 0.
            final GrouponInfo item = (GrouponInfo) mData.getMoreInfoList().get(position - 1);
            vh.count.setText(item.getLimitMemberCount() + "人团");
            vh.image.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(item.getImage())));
            vh.title.setText(item.getName());
            // The description is hidden when it is null or empty; otherwise its HTML markup is
            // rendered as styled text.
            vh.desc.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            vh.desc.setText(item.getDescription() != null ? Html.fromHtml(item.getDescription()) : "");
            vh.hasCount.setText("已售出" + item.getProductSoldCount() + "件");
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()));
            vh.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.goGroupBuyingDetail(v.getContext(), item.getId());
                }
            });
            // Item status codes: 10 gets the not-started badge, 30 and 100 get the out-of-date
            // badge, and each of these uses the gray corner.
            switch (item.getStatus()){
                case 10:
                    vh.status.setImageResource(R.mipmap.ic_groupon_notstart);
                    vh.status.setVisibility(View.VISIBLE);
                    vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner_gray);
                    break;
                case 20:
                    // Status 20 shows a badge and the gray corner only when the stock is zero or
                    // below; with stock left, the badge is hidden and the normal corner is used.
                    if(item.getSkuStock() <= 0) {
                        vh.status.setImageResource(R.mipmap.ic_groupon_limit_buy);
                        vh.status.setVisibility(View.VISIBLE);
                        vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner_gray);
                    }else{
                        vh.status.setVisibility(View.GONE);
                        vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner);
                    }
                    break;
                case 30:
                case 100:
                    vh.status.setImageResource(R.mipmap.ic_groupon_outofdate);
                    vh.status.setVisibility(View.VISIBLE);
                    vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner_gray);
                    break;
                // Any other code hides the badge and leaves the corner background as it was.
                default: vh.status.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Lists at most ten record rows in a collapsible container, giving the team leader a separate
     * layout, and wires the expand toggle and the see-all link. With no records, all three views
     * are hidden.
     */
    private void bindMoreInfo(ViewGroup parent, final TextView checkMoreInfo, final ViewGroup moreInfoContainer, final TextView checkAllMember) {
        final ArrayList<GrouponRecord> list = mData.getRecordList();
        if(list != null && list.size() > 0) {
            // Cleared before adding, so that only the rows built here remain in the container.
            moreInfoContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                GrouponRecord record = list.get(i);
                View item;
                // A record counts as the leader's when its user id equals the team's leader id.
                if(mData.getTeam().getLeaderId() == record.getUserId()) {
                    item = getConvertView(parent, R.layout.item_groupon_info);
                }else{
                    item = getConvertView(parent, R.layout.item_groupon_info_member);
                }
                SimpleDraweeView avatar = (SimpleDraweeView) item.findViewById(R.id.iv_avatar);
                TextView userName = (TextView) item.findViewById(R.id.tv_username);
                TextView buyCount = (TextView) item.findViewById(R.id.tv_buy_count);

                avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(record.getUserAvatar())));
                userName.setText(record.getUserName());
                buyCount.setText(buyCount.getResources().getString(R.string.format_buy_count, record.getBuyQuantity()));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = (int) TDevice.dpToPixel(6);
                moreInfoContainer.addView(item, lp);
                // The loop breaks after adding index 9, so at most ten rows (indices 0 to 9) are
                // shown however long the list is.
                if(i >= 9){
                    break;
                }
            }
            checkMoreInfo.setVisibility(View.VISIBLE);
            checkMoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the flag, and the flag drives the arrow icon, the container
                    // and the see-all link together.
                    memberInfoVisible = !memberInfoVisible;
                    checkMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, memberInfoVisible ? R.mipmap.ic_item_down_tip : R.mipmap.ic_item_up_tip_dark, 0);
                    moreInfoContainer.setVisibility(memberInfoVisible ? View.VISIBLE : View.GONE);
                    // See-all appears only when the list is expanded and holds at least ten
                    // records, which is the number the rows above can show.
                    checkAllMember.setVisibility(list.size() >= 10 && memberInfoVisible ? View.VISIBLE : View.GONE);
                }
            });

            // Applies the stored state at build time, so a rebuilt header keeps the expanded or
            // collapsed state of the previous one.
            checkMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, memberInfoVisible ? R.mipmap.ic_item_down_tip : R.mipmap.ic_item_up_tip_dark, 0);
            moreInfoContainer.setVisibility(memberInfoVisible ? View.VISIBLE : View.GONE);
            checkAllMember.setVisibility(list.size() >= 10 ?  memberInfoVisible ? View.VISIBLE : View.GONE : View.GONE);

            TDevice.addUnderLine(checkAllMember);
            checkAllMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the full record list to the member page, not only the ten rows shown
                    // here.
                    ActivityHelper.goGrouponMemberList(view.getContext(), mData.getTeam().getId(), mData.getRecordList(), true);
                }
            });
        }else{
            checkMoreInfo.setVisibility(View.GONE);
            moreInfoContainer.setVisibility(View.GONE);
            checkAllMember.setVisibility(View.GONE);
        }
    }

    /**
     * Starts mTimer for the current team status and sets the label text; it must run after mTimer
     * has been assigned. Statuses 20, 40 and 50 start a zero countdown, and status codes not
     * listed here start none.
     */
    private void bindTimer(TextView label){
        // Default label; the branches in which the user still has to pay replace it with the
        // payment-deadline label.
        label.setText("距结束");
        switch (mData.getTeam().getStatus()) {
            case 10: {
                long time;
                // A user remaining time of 0 means the team time is used. Otherwise the smaller of
                // the two applies. Example: user 300 s and team 120 s gives 120 s. A missing user
                // record also uses the team time.
                if (mData.getUserRecord() != null && mData.getUserRecord().getRemainedSeconds() != 0) {
                    if (mData.getUserRecord().getRemainedSeconds() > mData.getTeam().getRemainedSeconds()) {
                        time = mData.getTeam().getRemainedSeconds();
                    }else{
                        time = mData.getUserRecord().getRemainedSeconds();
                    }
                } else {
                    time = mData.getTeam().getRemainedSeconds();
                }
                mTimer.startCountDown(time);
                label.setText("距付款结束");
                break;
            }
            // 20, like 40 and 50 below, starts a countdown of zero seconds.
            case 20:
                mTimer.startCountDown(0);
                break;
            case 30:
                // All three branches start the team's remaining time, so login state and the user
                // record do not change this first start.
                if (Application.hasAccessToken()) {
                    if (mData.getUserRecord() != null) {
                        mTimer.startCountDown(mData.getTeam().getRemainedSeconds());
                    } else {
                        mTimer.startCountDown(mData.getTeam().getRemainedSeconds());
                    }
                } else {
                    mTimer.startCountDown(mData.getTeam().getRemainedSeconds());
                }

                // A user record in status 10 restarts the countdown using the same smaller-of-two
                // rule as team status 10 and switches the label to the payment-deadline text.
                if (mData.getUserRecord() != null) {
                    switch (mData.getUserRecord().getStatus()) {
                        case 10:
                            long time;
                            if (mData.getUserRecord().getRemainedSeconds() != 0) {
                                if (mData.getUserRecord().getRemainedSeconds() > mData.getTeam().getRemainedSeconds()) {
                                    time = mData.getTeam().getRemainedSeconds();
                                }else{
                                    time = mData.getUserRecord().getRemainedSeconds();
                                }
                            } else {
                                time = mData.getTeam().getRemainedSeconds();
                            }
                            mTimer.startCountDown(time);
                            label.setText("距付款结束");
                            break;
                    }
                }
                break;
            case 40:
                mTimer.startCountDown(0);
                break;
            case 50:
                mTimer.startCountDown(0);
                break;
        }
    }

    /**
     * Lays out one avatar slot per member, up to the team limit or the paid-record count,
     * whichever is larger, and caps the total at five lines. Teams too wide for one screen row are
     * wrapped into a grid in recordContainer; the others go into a single row in recordContainer2.
     */
    private void bindMember(LinearLayout recordContainer, LinearLayout recordContainer2, ViewGroup parent) {
        TLog.log(TAG, "bindMember begin");
        // Both containers are emptied, so only the container chosen below ends up holding slots.
        recordContainer.removeAllViews();
        recordContainer2.removeAllViews();

        ViewGroup container;
        // Example at 3 px per dp on a 1080 px screen: each slot needs 186 px, so 6 members need
        // 1116 px and use the grid, while 5 members need 930 px and use the single row.
        if(mData.getLimitMemberCount() * TDevice.dpToPixel(62) > TDevice.getScreenWidth()){
            container = recordContainer;
        }else{
            container = recordContainer2;
        }

        // Slots per grid line. On the same screen: (1080 - 96) / 186 = 5.29, truncated to 5.
        int lineSize = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(32)) / TDevice.dpToPixel(62));
        // Spreads the width left over after the 60 dp slots across the gaps between them: (1080 -
        // 96 - 180 * 5) / 4 = 21 px.
        int rightMargin = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(32) - TDevice.dpToPixel(60) * lineSize) / (lineSize - 1));

        int currentLine = -1;
        LinearLayout line = null;
        int currentLineIndex = 0;
        int maxLine = 5;
        // With 5 slots per line, at most 25 slots are shown.
        int maxSize = maxLine * lineSize;
        int max;
        // The slot count covers both the limit and any paid records beyond the limit.
        if(mData.getLimitMemberCount() > mData.getPaidRecordList().size()){
            max = mData.getLimitMemberCount();
        }else{
            max = mData.getPaidRecordList().size();
        }
        for (int i = 0; i < max && i < maxSize; i++) {
            View item;
            if(i < mData.getPaidRecordList().size()) {
                GrouponRecord record = (GrouponRecord) mData.getPaidRecordList().get(i);
                if(mData.getTeam().getLeaderId() == record.getUserId()) {
                    item = getConvertView(parent, R.layout.item_group_leader);
                }else{
                    item = getConvertView(parent, R.layout.item_group_member);
                }
                SimpleDraweeView avatar = (SimpleDraweeView) item.findViewById(R.id.iv_avatar);
                TextView leader = (TextView) item.findViewById(R.id.tv_leader);
                View lottery = item.findViewById(R.id.iv_lottery);
                avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(record.getUserAvatar())));
                // The badge shows for the leader or for a winning record (lottery status 20); a
                // win also turns the badge red and changes its text.
                leader.setVisibility(mData.getTeam().getLeaderId() == record.getUserId() || record.getLotteryStatus()== 20 ? View.VISIBLE : View.INVISIBLE);
                if(record.getLotteryStatus()== 20){
                    leader.setBackgroundResource(R.drawable.red_round_bg);
                    leader.setText("中奖");
                }
                lottery.setVisibility(record.getLotteryStatus()== 20 ? View.VISIBLE : View.INVISIBLE);
                View unPay = item.findViewById(R.id.tv_unpay);
                // The null check allows for a layout without the unpaid marker; paid records
                // always hide it.
                if(unPay!=null){
                    unPay.setVisibility(View.GONE);
                }
                // When the limit is above the cap, the last slot drops its badge and shows a
                // placeholder image in place of that member's avatar.
                if(i == maxSize - 1 && mData.getLimitMemberCount() > maxSize){
                    leader.setVisibility(View.INVISIBLE);
                    // "more members" placeholder image
                    avatar.setImageURI(Uri.parse("res:///2130903081"));
                }
            }else{
                // Slots beyond the paid records are empty member slots with no badge and an empty
                // image, except for the capped last slot, which shows the placeholder.
                item = getConvertView(parent, R.layout.item_group_member);
                SimpleDraweeView avatar = (SimpleDraweeView) item.findViewById(R.id.iv_avatar);
                TextView leader = (TextView) item.findViewById(R.id.tv_leader);
                leader.setVisibility(View.INVISIBLE);
                if(i == maxSize - 1 && mData.getLimitMemberCount()  > maxSize){
                    avatar.setImageURI(Uri.parse("res:///2130903081"));
                }else {
                    avatar.setImageURI(Uri.EMPTY);
                }
            }
            // Each slot is 60 by 70 dp. In the grid it is placed together with the margin computed
            // above.
            int width = (int) TDevice.dpToPixel(60f);
            int height = (int) TDevice.dpToPixel(70);
            if(container == recordContainer) {
                int needLine = (i + 1) / lineSize + ((i + 1) % lineSize > 0 ? 1 : 0);
                TLog.log(TAG, "needLine:" + needLine);
                if (needLine != currentLine) {
                    TLog.log(TAG, "change Line:" + needLine);
                    line = new LinearLayout(container.getContext());
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    currentLine = needLine;
                    currentLineIndex = 0;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // Every slot except the last one in a line gets the gap, so that a full line spans
                // the computed width.
                if (currentLineIndex < lineSize - 1) {
                    params.rightMargin = (int) rightMargin;
                }
                line.addView(item, params);
                currentLineIndex++;
            }else{
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // Single row: 2 dp gaps between slots, with none after the slot at index limit
                // minus one.
                if(i < mData.getLimitMemberCount() - 1){
                    params.rightMargin = (int) TDevice.dpToPixel(2);
                }
                container.addView(item, params);
            }

            // The grid is set invisible now and shown by a runnable posted to the container, so it
            // appears only after the currently queued UI work has run.
            if(container == recordContainer) {
                container.setVisibility(View.INVISIBLE);
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        recordContainer.setVisibility(View.VISIBLE);
                    }
                });
            }else{
                container.setVisibility(View.VISIBLE);
            }
        }
        TLog.log(TAG, "bindMember end");
    }

    /**
     * Sets the header status views from the team status code. Three views are reset to their
     * defaults first, so each branch only changes what differs from them.
     */
    private void bindTitle(ImageView ivStatus, View top, TextView tvStatusTitle, TextView tvStatusSubTitle, TextView tvStatus, ImageView ivTeamStatus, TextView tvCheckMember, View lyTimer) {
        tvCheckMember.setVisibility(View.GONE);
        lyTimer.setVisibility(View.VISIBLE);
        ivTeamStatus.setVisibility(View.GONE);
        switch (mData.getTeam().getStatus()){
            // 20: failed team, with the failed colours and the failed team badge.
            case 20:
                ivStatus.setImageResource(R.mipmap.ic_face_sad);
                top.setBackgroundResource(R.color.groupon_failed);
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_failed_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_failed_subtitle));
                tvStatusTitle.setText("组团失败");
                tvStatusSubTitle.setText("很遗憾，开团失败了");
                tvStatus.setText("组团失败");
                ivTeamStatus.setVisibility(View.VISIBLE);
                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_failed);
                break;
            // 10: waiting for payment, with the failed colours. A logged-out user and a user
            // without a record get the same subtitle.
            case 10:
                ivStatus.setImageResource(R.mipmap.ic_face_sad);
                top.setBackgroundResource(R.color.groupon_failed);
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_failed_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_failed_subtitle));
                if (Application.hasAccessToken()) {
                    if (mData.getUserRecord() != null) {
                        tvStatusTitle.setText("等待付款");
                        tvStatusSubTitle.setText("还未开团成功，赶快完成付款开团吧");
                    }else{
                        tvStatusTitle.setText("等待付款");
                        tvStatusSubTitle.setText("您还未付款，请尽快付款才能团购成功");
                    }
                }else{
                    tvStatusTitle.setText("等待付款");
                    tvStatusSubTitle.setText("您还未付款，请尽快付款才能团购成功");
                }
                tvStatus.setText("等待付款");
                break;
            // 30: team in progress, with the success colours. The subtitle depends on whether the
            // current user is the leader and on the status of the user record.
            case 30:
                ivStatus.setImageResource(R.mipmap.ic_face_happy);
                top.setBackgroundResource(R.color.groupon_success);
                tvStatusTitle.setText("组团进行中");
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_success_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_success_subtitle));

                // Members still needed. Example: a limit of 5 and a member count of 3 give "2".
                String num = (mData.getLimitMemberCount() - mData.getTeam().getMemberCount()) +"";

                if(Application.hasAccessToken() == true && mData.getUserRecord() != null) {
                    User u = Application.getCurrentUser();
                    // The leader gets the invite subtitle whatever the status of their own record
                    // is.
                    if (u != null && u.getId() == mData.getTeam().getLeaderId()) {
                        tvStatusSubTitle.setText("当前人数未满，快通知其他小伙伴");
                    }else {
                        switch (mData.getUserRecord().getStatus()) {
                            case 10:
                                tvStatusSubTitle.setText("您还未付款，请及时付款");
                                break;
                            case 20:
                                // The invite suffix is dropped once no places are left, that is,
                                // when the limit minus the member count is 0.
                                tvStatusSubTitle.setText("您已付款" + ((mData.getLimitMemberCount() - mData.getTeam().getMemberCount()) == 0 ? "" : "，快通知其他小伙伴"));
                                break;
                            case 30:
                                tvStatusSubTitle.setText("您未在规定时间内付款");
                                break;
                        }
                    }

                    String str = "还差" + num + "人成团，快邀请小伙伴吧~";
                    SpannableStringBuilder sb = new SpannableStringBuilder(str);
                    // Colours only the number. The prefix is two characters long, so the span runs
                    // from index 2 to 2 plus the number's length; for "2" that is [2, 3).
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DB212E")), 2, num.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvStatus.setText(sb);
                }else{
                    tvStatusSubTitle.setText("当前人数未满，可立即加入");
                    String str = "还差" + num + "人成团，快邀请小伙伴吧~";
                    SpannableStringBuilder sb = new SpannableStringBuilder(str);
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DB212E")), 2, num.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvStatus.setText(sb);
                }
                break;
            // 40: team succeeded, with the success colours and badge; the subtitle depends on the
            // state of the user record.
            case 40:

                tvStatusTitle.setText("组团成功");
                top.setBackgroundResource(R.color.groupon_success);
                ivStatus.setImageResource(R.mipmap.ic_face_happy);
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_success_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_success_subtitle));
                ivTeamStatus.setVisibility(View.VISIBLE);
                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_success);
                if (Application.hasAccessToken()) {
                    if (mData.getUserRecord() != null) {
                        switch (mData.getUserRecord().getStatus()) {
                            case 10:
                                tvStatusSubTitle.setText("小伙伴真给力，尽快付款吧");
                                break;
                            // A paying member of a completed team has nothing left to time, so the
                            // timer row is hidden.
                            case 20:
                                tvStatusSubTitle.setText("恭喜你，组团成功");
                                tvCheckMember.setVisibility(View.GONE);
                                lyTimer.setVisibility(View.GONE);
                                break;
                            case 30:
                                tvStatusSubTitle.setText("很遗憾，您未在指定时间内完成付款，组团过期了");
                                // A record that expired unpaid switches the success badge back to
                                // the failed badge.
                                ivTeamStatus.setVisibility(View.VISIBLE);
                                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_failed);
                                break;
                        }
                    } else {
                        tvStatusSubTitle.setText("您来晚啦，当前团人数已满");
                    }
                }else{
                    tvStatusSubTitle.setText("您来晚啦，当前团人数已满");
                }

                List<GrouponRecord> lotteryRs  = mData.getLotteryRecordList();

                // When any lottery winner records exist, their names replace the success text.
                if(lotteryRs !=null && lotteryRs.size() > 0) {
                    tvStatus.setText(mData.getLotteryNames());
                }else{
                    tvStatus.setText("组团成功");
                }

                break;
            // 50: team expired, shown with the failed colours and the failed badge.
            case 50:
                ivStatus.setImageResource(R.mipmap.ic_face_sad);
                top.setBackgroundResource(R.color.groupon_failed);
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_failed_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_failed_subtitle));
                tvStatusTitle.setText("已过期");
                tvStatusSubTitle.setText("很遗憾，组团过期了");
                tvStatus.setText("组团失败，已过期");
                ivTeamStatus.setVisibility(View.VISIBLE);
                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_failed);
                break;
        }
    }

    /**
     * Replacing the data forces a header rebuild on the next draw; without shouldRefresh, position
     * 0 would keep returning the header built from the old data.
     */
    public void setDataInfo(GetGrouponAATeamDetailResult data) {
        this.mData = data;
        shouldRefresh = true;
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one more-info cell. The constructor binds them by id through ButterKnife,
     * and getRealView stores the holder as the cell's tag so it can be reused.
     */
    static class ViewHolder{
        @BindView(R.id.root) View root;
        @BindView(R.id.tv_count) TextView count;
        @BindView(R.id.iv_image) SimpleDraweeView image;
        @BindView(R.id.tv_title) TextView title;
        @BindView(R.id.tv_desc) TextView desc;
        @BindView(R.id.tv_price) TextView price;
        @BindView(R.id.tv_sold_count) TextView hasCount;
        @BindView(R.id.iv_status) ImageView status;
        @BindView(R.id.split_top) View splitTop;
        @BindView(R.id.split_bottom) View splitBottom;
        @BindView(R.id.tv_corner) View corner;
        ViewHolder(View view){ ButterKnife.bind(this, view);}
    }
}

/*
 * Drives a list for one group-buy team's detail screen. Position 0 is a header built from a
 * GetGrouponAATeamDetailResult, and later positions show that result's other group-buy offers as
 * cells. setDataInfo stores the result and flags the header for rebuilding. getRealView then
 * either returns the cached header or rebuilds it, wiring its views and calling bindTimer,
 * bindMember and bindTitle, and binds offer cells through ViewHolder. Status codes on the team and
 * on the user's record choose the header's texts, colours, icons and countdown. The header's
 * CountDownTimerView reports to the listener given to the constructor and is exposed through
 * getTimer.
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
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.GrouponInfo;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.GrouponCountView;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.util.ArrayList;

public class MyGrouponAADetailAdapter extends ListBaseAdapter {

    private final static String TAG = "MyGrouponAADetailAdapter";
    /**
     * Attached to every newly built header timer, so the caller hears countdown events after each
     * rebuild.
     */
    private CountDownTimerView.ICountDownTimerListener mTimerListener;
    /**
     * Survives header rebuilds, so the expanded or collapsed state of the member info stays as the
     * user left it.
     */
    private boolean memberInfoVisible;//团购信息是否显示
    /**
     * Refers to the timer in the most recently built header; it is null until position 0 has been
     * built once.
     */
    CountDownTimerView mTimer;

    /**
     * Every header binding reads this, so it must be set through setDataInfo before position 0 is
     * requested.
     */
    private GetGrouponAATeamDetailResult mData;

    /**
     * The header is cached and returned for position 0 whatever convertView is passed, so it is
     * not re-inflated on each scroll.
     */
    private View mHeader;
    /**
     * Set by setDataInfo and cleared once the header is rebuilt, so new data produces exactly one
     * rebuild.
     */
    private boolean shouldRefresh;

    /**
     * The caller can use this to reach the live countdown; the instance changes whenever the
     * header is rebuilt.
     */
    public CountDownTimerView getTimer(){
        return mTimer;
    }
    private OnMyGrouponAADelegate mDelegate;

    public MyGrouponAADetailAdapter(CountDownTimerView.ICountDownTimerListener countDownTimerListener, OnMyGrouponAADelegate delegate) {
        mTimerListener = countDownTimerListener;
        mDelegate = delegate;
    }

    @Override
    public int getDataSize() {
        if (mData != null ){
            if (mData.getMoreInfoList() != null && mData.getMoreInfoList().size() > 0 ){
                return super.getDataSize() + mData.getMoreInfoList().size() + 1;
            }else return super.getDataSize() + 1;
        }else return super.getDataSize();
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindViewHolder(int viewType, BaseViewHolder vh, int position, Object item) {

    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // Position 0 is always the header; every other position maps to
        // getMoreInfoList().get(position - 1).
        if (position == 0) {
            if (mHeader != null && !shouldRefresh) {
                convertView = mHeader;
            } else {
                // Rebuilding re-inflates the layout rather than rebinding the old view, so all
                // listeners and children below start fresh.
                convertView = getConvertView(parent, R.layout.list_header_my_grouponaa);
                mHeader = convertView;
                mTimer = (CountDownTimerView) convertView.findViewById(R.id.timer);
                mTimer.setCountDownListener(mTimerListener);
                TextView label = (TextView) convertView.findViewById(R.id.tv_timer_label);
                // bindTimer needs mTimer assigned just above, since it starts the countdown on
                // that field.
                bindTimer(label);
                shouldRefresh = false;
                //团购介绍
                View intro = convertView.findViewById(R.id.iv_intro);
                //整个上面的区域
                View top = convertView.findViewById(R.id.ly_top);
                //状态图标
                ImageView ivStatus = (ImageView) convertView.findViewById(R.id.iv_status);
                //标题 eg,组团失败
                TextView tvStatusTitle = (TextView) convertView.findViewById(R.id.tv_status_title);
                //副标题 eg,还差几个成团
                TextView tvStatusSubTitle = (TextView) convertView.findViewById(R.id.tv_status_sub_title);
                //商品title
                TextView title = (TextView) convertView.findViewById(R.id.tv_title);
                SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
                TextView price = (TextView) convertView.findViewById(R.id.tv_price);
                TextView count = (TextView) convertView.findViewById(R.id.tv_count);
                TextView orgPrice = (TextView) convertView.findViewById(R.id.tv_org_price);
                View go = convertView.findViewById(R.id.tv_go);
                ImageView ivTeamStatus = (ImageView) convertView.findViewById(R.id.iv_team_status);
                LinearLayout recordContainer = (LinearLayout) convertView.findViewById(R.id.ly_member);
                LinearLayout recordContainer2 = (LinearLayout) convertView.findViewById(R.id.ly_member2);
                TextView address = (TextView) convertView.findViewById(R.id.tv_address);
                TextView addressName = (TextView) convertView.findViewById(R.id.tv_address_name);
                TextView addressTel = (TextView) convertView.findViewById(R.id.tv_address_tel);
                View tvMore = convertView.findViewById(R.id.tv_more);
                View lyMore = convertView.findViewById(R.id.ly_more);
                TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
                TextView tvCheckMember = (TextView) convertView.findViewById(R.id.tv_check_member);
                //团购结束时间
                View lyTimer = convertView.findViewById(R.id.ly_timer);
                tvCheckMember.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvCheckMember.getPaint().setAntiAlias(true);

                //团购信息
                TextView checkMoreInfo = (TextView) convertView.findViewById(R.id.tv_check_more_info);
                //查看全部小伙伴
                TextView checkAllMember = (TextView) convertView.findViewById(R.id.tv_check_all_member);
                ViewGroup group = (ViewGroup) convertView.findViewById(R.id.ly_more_info);
                GrouponCountView gcv = (GrouponCountView) convertView.findViewById(R.id.gcv);
                Consignee addr = mData.getTeam().getConsigneeInfo();
                GrouponRecord record = mData.getLeaderRecord();
                Application.getCurrentUser();
                // Display type 20 uses the getMixName, getMixMobile and toMixString variants. Any
                // other type uses the plain name, mobile and toString. In both cases the leader
                // record, when present, supplies the name and phone, while the address always
                // comes from the consignee.
                if (mData.getTeam().getConsigneeDisplayType() == 20) {
                    if (record != null) {
                        addressName.setText(record.getMixName());
                        addressTel.setText(record.getMixMobile());
                    } else {
                        addressName.setText(addr.getMixName());
                        addressTel.setText(addr.getMixMobile());
                    }
                    address.setText(addr.toMixString());
                } else {
                    if (record != null) {
                        addressName.setText(record.getUserName());
                        addressTel.setText(record.getMobile());
                    } else {
                        addressName.setText(addr.getName());
                        addressTel.setText(addr.getMobile());
                    }
                    address.setText(addr.toString());
                }
                image.setImageURI(Uri.parse(DisplayImageUtils.getCategoryGoodsThumbnail(mData.getTeam().getProductThumbnail())));
                title.setText(mData.getTeam().getName());

                // The count label shows the team's total share limit, for example 10 becomes
                // "10份团:".
                count.setText(mData.getLimitTotalQuantity() + "份团:");
                price.setText(PriceUtils.getFormatPrice(mData.getTeam().getPrice()));
                orgPrice.setText("原价:" + PriceUtils.getFormatPriceWithPrefix(mData.getInfo().getMarketPrice()));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.goGrouponDetail(v.getContext(), mData.getInfo().getId());
                    }
                });
                intro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.goSimpleWebView(v.getContext(), null, "http://m.groupshop.example/activity/presale_explain/app.html");
                    }
                });
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onClickGo();
                        }
                    }
                });
                // The go view is hidden here, and bindTitle below hides it again when it resets
                // the header state.
                go.setVisibility(View.GONE);
                tvCheckMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.goGrouponMemberList(v.getContext(), mData.getTeam().getId(), mData.getRecordList(), false);
                    }
                });
                // This visibility is provisional: bindTitle, called after it, first hides
                // tvCheckMember and re-shows it only in certain success states, so bindTitle must
                // stay last.
                tvCheckMember.setVisibility(View.VISIBLE);
                bindMember(recordContainer, recordContainer2, parent); //成团
                //状态
                bindTitle(go, ivStatus, top, tvStatusTitle, tvStatusSubTitle, tvStatus, ivTeamStatus, tvCheckMember, lyTimer, gcv);
                // The "more" title and its area appear only when there are extra offers, which
                // matches the rows getDataSize adds after the header.
                if (mData.getMoreInfoList() != null && mData.getMoreInfoList().size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                    lyMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                    lyMore.setVisibility(View.GONE);
                }
            }
        } else {
            ViewHolder vh;
            final GrouponInfo item;
            // Only a recycled view that carries a holder tag is reused; the header and untagged
            // views fall through to a fresh inflate.
            if (convertView == null || convertView.getTag() == null) {
                convertView = getConvertView(parent, R.layout.list_cell_index_groupon_aa);
                vh = new ViewHolder(convertView);
                // Width matches the parent and height is the screen width minus 16dp. For example,
                // a 1080px-wide screen at 3x density gives 1080 - 48 = 1032px. The status overlay
                // gets the same size so it covers the image exactly.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(16)) * (1.0f)));
                vh.image.setLayoutParams(params);
                RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(-1, (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(16)) * (1.0f)));
                vh.status.setLayoutParams(statusParams);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // These visibilities are reset on every bind because a recycled cell may carry values
            // from another position.
            vh.splitTop.setVisibility(View.GONE);
            vh.splitBottom.setVisibility(View.VISIBLE);
            vh.root.setVisibility(View.VISIBLE);
            item = (GrouponInfo) mData.getMoreInfoList().get(position - 1);
            vh.count.setText(item.getLimitTotalQuantity() + "份团");
            vh.title.setText(item.getName());

            // An empty or null description hides the text; otherwise the text is rendered as HTML
            // by Html.fromHtml.
            vh.desc.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            vh.desc.setText(item.getDescription() != null ? Html.fromHtml(item.getDescription()) : "");
            vh.image.setImageURI(Uri.parse(DisplayImageUtils.getGrouponThumbnail(item.getImage())));
            vh.price.setText(PriceUtils.getFormatPriceWithPrefix(item.getPrice()) + "/份");
            // The item is final and captured, so each cell's click opens the offer bound to that
            // cell, not a later one.
            vh.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.goGrouponDetail(v.getContext(), item.getId());
                }
            });
            vh.soldCount.setText("已售出" + item.getProductSoldCount() + "件");
            // Offer status chooses the overlay and corner: 10 shows the not-started icon, 20 shows
            // the limit icon only when stock is 0 or below, and 30 and 100 show the out-of-date
            // icon. Every case except 20 with stock left uses the grey corner. The default case
            // hides the overlay but leaves the corner background as the recycled view had it.
            switch (item.getStatus()) {
                case 10: {
                    vh.status.setImageResource(R.mipmap.ic_groupon_notstart);
                    vh.status.setVisibility(View.VISIBLE);
                    vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner_gray);
                    break;
                }
                case 20: {
                    if (item.getSkuStock() <= 0) {
                        vh.status.setImageResource(R.mipmap.ic_groupon_limit_buy);
                        vh.status.setVisibility(View.VISIBLE);
                        vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner_gray);
                    } else {
                        vh.status.setVisibility(View.GONE);
                        vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner);
                    }
                    break;
                }
                case 30:
                case 100: {
                    vh.status.setImageResource(R.mipmap.ic_groupon_outofdate);
                    vh.status.setVisibility(View.VISIBLE);
                    vh.corner.setBackgroundResource(R.drawable.group_buying_index_right_corner_gray);
                    break;
                }
                default: {
                    vh.status.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    private void bindMoreInfo(ViewGroup parent, TextView checkMoreInfo, ViewGroup moreInfoContainer, TextView checkAllMember) {
        // Builds the member info list from the team's purchase records, one row per record. The
        // leader's record uses its own layout.
        ArrayList<GrouponRecord> list = mData.getRecordList();
        if (list != null && list.size() > 0){
            // Clearing first prevents duplicate rows when this runs again on the same container.
            moreInfoContainer.removeAllViews();
            for (int i = 0; i < list.size(); i ++){
                GrouponRecord record = list.get(i);
                View item;
                if (mData.getTeam().getLeaderId() == record.getUserId()){
                    item = getConvertView(parent,R.layout.item_groupon_info);
                }else{
                    item = getConvertView(parent,R.layout.item_groupon_info_member);
                }
                SimpleDraweeView avatar = (SimpleDraweeView) item.findViewById(R.id.iv_avatar);
                TextView userName = (TextView) item.findViewById(R.id.tv_username);
                TextView buyCount = (TextView) item.findViewById(R.id.tv_buy_count);
                avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(record.getUserAvatar())));
                userName.setText(record.getUserName());
                buyCount.setText(buyCount.getResources().getString(R.string.format_buy_count, record.getBuyQuantity()));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,-2);
                lp.topMargin = (int) TDevice.dpToPixel(6);
                moreInfoContainer.addView(item,lp);
                //最多显示10个
                if (i >= 9){
                    break;
                }
            }
            checkMoreInfo.setVisibility(View.VISIBLE);
            checkMoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle flips the shared flag and then applies the same arrow, container
                    // and "all members" rules as the initial state set below.
                    memberInfoVisible = !memberInfoVisible;
                    checkMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0,0,memberInfoVisible ? R.mipmap.ic_item_down_tip : R.mipmap.ic_item_up_tip_dark,0);
                    moreInfoContainer.setVisibility(memberInfoVisible ? View.VISIBLE:View.GONE);
                    // The "all members" link needs both the expanded state and at least ten
                    // records, which is when the rows shown above are capped.
                    checkAllMember.setVisibility(list.size() >= 10 && memberInfoVisible ? View.VISIBLE:View.GONE);
                }
            });
            checkMoreInfo.setCompoundDrawablesWithIntrinsicBounds(0,0,memberInfoVisible ? R.mipmap.ic_item_down_tip : R.mipmap.ic_item_up_tip_dark,0);
            moreInfoContainer.setVisibility(memberInfoVisible ? View.VISIBLE:View.GONE);
            checkAllMember.setVisibility(list.size() >= 10 ? memberInfoVisible ? View.VISIBLE:View.GONE : View.GONE);
            TDevice.addUnderLine(checkAllMember);
            checkAllMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityHelper.goGrouponMemberList(view.getContext(), mData.getTeam().getId(), mData.getRecordList(), false);
                }
            });
        }else{
            // Without records, the toggle, the list and the link are all hidden, so no empty panel
            // shows.
            checkMoreInfo.setVisibility(View.GONE);
            moreInfoContainer.setVisibility(View.GONE);
            checkAllMember.setVisibility(View.GONE);
        }
    }

    private void bindTimer(TextView label) {
        // Default label, replaced by the payment label in the payment-pending branches below.
        label.setText("距结束");
        switch (mData.getTeam().getStatus()) {
            case 10: {
                long time = 0;
                // Uses the smaller of the user's and the team's remaining seconds, and a user
                // value of 0 means the team value. For example, user 300 and team 120 give 120;
                // user 0 and team 120 give 120. A missing user record also uses the team
                // value.
                if (mData.getUserRecord() != null && mData.getUserRecord().getRemainedSeconds() != 0) {
                    if (mData.getUserRecord().getRemainedSeconds() > mData.getTeam().getRemainedSeconds()) {
                        time = mData.getTeam().getRemainedSeconds();
                    } else {
                        time = mData.getUserRecord().getRemainedSeconds();
                    }
                } else {
                    time = mData.getTeam().getRemainedSeconds();
                }
                mTimer.startCountDown(time);
                label.setText("距付款结束");
                break;
            }
            // Statuses 20, 40 and 50 start the timer at zero, so no time remains to count down.
            case 20: {
                mTimer.startCountDown(0);
                break;
            }
            case 30: {
                // Team status 30 first counts down the team's remaining seconds.
                if (Application.hasAccessToken() && mData.getUserRecord() != null) {
                    mTimer.startCountDown(mData.getTeam().getRemainedSeconds());
                } else {
                    mTimer.startCountDown(mData.getTeam().getRemainedSeconds());
                }
                // With a user record still awaiting payment (status 10), a second startCountDown
                // follows. It uses the same smaller-of rule as the status-10 case above and
                // switches the label to the payment deadline.
                if (mData.getUserRecord() == null) {
                } else {
                    switch (mData.getUserRecord().getStatus()) {
                        case 10: {
                            long time = 0;
                            if (mData.getUserRecord().getRemainedSeconds() != 0) {
                                if (mData.getUserRecord().getRemainedSeconds() > mData.getTeam().getRemainedSeconds()) {
                                    time = mData.getTeam().getRemainedSeconds();
                                } else {
                                    time = mData.getUserRecord().getRemainedSeconds();
                                }
                            } else {
                                time = mData.getTeam().getRemainedSeconds();
                            }
                            mTimer.startCountDown(time);
                            label.setText("距付款结束");
                            break;
                        }
                        case 20: {
                            break;
                        }
                    }

                }
                break;
            }
            case 40: {
                mTimer.startCountDown(0);
                break;
            }
            case 50: {
                mTimer.startCountDown(0);
                break;
            }
        }


    }

    /**
     * Lays out member avatars for the team's records. Many records go into a wrapped grid in
     * recordContainer; few go into the single row recordContainer2.
     */
    private void bindMember(LinearLayout recordContainer, LinearLayout recordContainer2, ViewGroup parent) {
        // Both containers are cleared, so a rebuilt header never keeps avatars from earlier data.
        recordContainer.removeAllViews();
        recordContainer2.removeAllViews();
        ViewGroup container;
        // The grid is chosen when the records at 62dp each would be wider than the screen. For
        // example, at 1x density a 360px screen fits 5 records (310px) in the row, while 6 records
        // (372px) take the grid.
        if (mData.getRecordList().size() * TDevice.dpToPixel(62) > TDevice.getScreenWidth()) {
            container = recordContainer;
        } else container = recordContainer2;
        // Slots per grid line are the screen width minus 32dp, divided by 62dp and rounded down.
        // At 1x density with 360px this is 328 / 62 = 5.
        int lineSize = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(32)) / TDevice.dpToPixel(62));
        // Spreads the leftover width evenly between the 60dp avatars on a line. With the same
        // numbers this is (328 - 300) / 4 = 7px per gap, and the last slot on a line gets no
        // margin.
        int rightMargin = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(32) - TDevice.dpToPixel(60) * lineSize) / (lineSize - 1));

        int currentLine = -1;
        LinearLayout line = null;
        int currentLineIndex = 0;
        // The grid is capped at five lines, so at most 5 x lineSize avatars are shown; with 5 per
        // line that is 25.
        int maxLine = 5;
        int maxSize = maxLine * lineSize;
        for (int i = 0; i < mData.getRecordList().size() && i < maxSize; i++) {
            View item;
            if (i < mData.getRecordList().size()) {
                GrouponRecord record = mData.getRecordList().get(i);
                if (mData.getTeam().getLeaderId() == record.getUserId()) {
                    item = getConvertView(parent, R.layout.item_group_leader);
                } else {
                    item = getConvertView(parent, R.layout.item_group_member);
                }
                SimpleDraweeView avatar = (SimpleDraweeView) item.findViewById(R.id.iv_avatar);
                TextView leader = (TextView) item.findViewById(R.id.tv_leader);
                View unPay = item.findViewById(R.id.tv_unpay);
                if (unPay != null) {
                    // Only the layouts that contain tv_unpay show the unpaid mark; it is visible
                    // for records whose status is 10.
                    unPay.setVisibility(record.getStatus() == 10 ? View.VISIBLE : View.GONE);
                }
                avatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(record.getUserAvatar())));
                leader.setVisibility(mData.getTeam().getLeaderId() == record.getUserId() ? View.VISIBLE : View.INVISIBLE);
                // When records exceed the cap, the last slot shows a fixed drawable resource in
                // place of that member, and its leader and unpaid marks are hidden.
                if (i == maxSize - 1 && mData.getRecordList().size() > maxSize) {
                    //如果有更多
                    unPay.setVisibility(View.GONE);
                    leader.setVisibility(View.INVISIBLE);
                    avatar.setImageURI(Uri.parse("res:///2130903081"));
                }
            } else {
                item = getConvertView(parent, R.layout.item_group_member);
                SimpleDraweeView avatar = (SimpleDraweeView) item.findViewById(R.id.iv_avatar);
                TextView leader = (TextView) item.findViewById(R.id.tv_leader);
                leader.setVisibility(View.INVISIBLE);
                if (i == maxSize - 1 && mData.getRecordList().size() > maxSize) {
                    avatar.setImageURI(Uri.parse("res:///2130903081"));
                } else {
                    avatar.setImageURI(Uri.EMPTY);
                }
            }
            int width = (int) TDevice.dpToPixel(60);
            int height = (int) TDevice.dpToPixel(70);
            if (container == recordContainer) {
                // Each avatar's line number is the rounded-up value of (i + 1) / lineSize. With 5
                // per line, i = 4 gives 1 and i = 5 gives 2, so a new horizontal row starts at the
                // sixth avatar.
                int needLine = (i + 1) / lineSize + ((i + 1) % lineSize > 0 ? 1 : 0);

                TLog.log(TAG, "needLine:" + needLine);
                if (needLine != currentLine) {

                    TLog.log(TAG, "change Line:" + needLine);
                    line = new LinearLayout(container.getContext());
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    container.addView(line, new LinearLayout.LayoutParams(-1, -2));
                    currentLine = needLine;
                    currentLineIndex = 0;
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                if (currentLineIndex < lineSize - 1) {
                    //不是每行最后一个
                    params.rightMargin = rightMargin;
                }
                line.addView(item, params);
                currentLineIndex++;
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // In the single row every avatar except the last gets a 2dp gap.
                if (i < mData.getRecordList().size() - 1){
                    params.rightMargin = (int) TDevice.dpToPixel(2);
                }
                container.addView(item, params);
            }
        }

        if (container == recordContainer) {
            // The grid is kept invisible during this bind and made visible on a later main-thread
            // message.
            container.setVisibility(View.INVISIBLE);
            container.post(new Runnable() {
                @Override
                public void run() {
                    recordContainer.setVisibility(View.VISIBLE);
                }
            });
        } else container.setVisibility(View.VISIBLE);
    }

    private void bindTitle(View go, ImageView ivStatus, View top, TextView tvStatusTitle, TextView tvStatusSubTitle, TextView tvStatus, ImageView ivTeamStatus, TextView tvCheckMember, View lyTimer, GrouponCountView gcv) {
        // Resets the shared header views before the switch, so each status case only shows what it
        // needs. This matters because the caller set some of these views visible beforehand.
        tvCheckMember.setVisibility(View.GONE);
        lyTimer.setVisibility(View.VISIBLE);
        ivTeamStatus.setVisibility(View.GONE);
        go.setVisibility(View.GONE);
        gcv.setVisibility(View.GONE);
        switch (mData.getTeam().getStatus()) {
            case 10: {
                ivStatus.setImageResource(R.mipmap.ic_face_sad);
                top.setBackgroundResource(R.color.groupon_failed);
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_failed_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_failed_subtitle));
                // Status 10 always shows the waiting-for-payment title; only the subtitle differs,
                // depending on whether a signed-in user has a record in this team.
                if (Application.hasAccessToken() && mData.getUserRecord() != null) {
                    tvStatusTitle.setText("等待付款");
                    tvStatusSubTitle.setText("还未开团成功");
                } else {
                    tvStatusTitle.setText("等待付款");
                    tvStatusSubTitle.setText("您还未付款，请尽快付款才能团购成功");
                }
                tvStatus.setText("等待付款");
                break;
            }
            case 20: {
                ivStatus.setImageResource(R.mipmap.ic_face_sad);
                top.setBackgroundResource(R.color.groupon_failed);
                tvStatusTitle.setText("组团失败");
                tvStatusSubTitle.setText("很遗憾，开团失败了");
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_failed_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_failed_subtitle));

                tvStatus.setText("组团失败");
                ivTeamStatus.setVisibility(View.VISIBLE);
                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_failed);
                break;
            }
            case 30: {
                ivStatus.setImageResource(R.mipmap.ic_face_happy);
                top.setBackgroundResource(R.color.groupon_success);
                tvStatusTitle.setText("组团进行中");
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_success_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_success_subtitle));
                // Shares still missing equal the total limit minus the team's bought quantity. For
                // example, a limit of 10 with 7 bought gives 3.
                int num = mData.getLimitTotalQuantity() - mData.getTeam().getBuyQuantity();//还差几个成团
                String numStr = num + "";
                if (Application.hasAccessToken() && mData.getUserRecord() != null) {
                    // For a signed-in member, the record status picks the text. Status 10 asks for
                    // payment, while 20 and 30 show the progress view when shares remain. When num
                    // is 0 or less, the subtitle is left unset.
                    switch (mData.getUserRecord().getStatus()) {
                        case 10: {
                            tvStatusSubTitle.setText("您还未付款，赶快付款吧");
                            tvStatus.setText("等待付款");
                            break;
                        }
                        case 20: {
                            if (num > 0) {
                                tvStatusSubTitle.setText("当前份额未满，快通知其他小伙伴");
                                String str = "还差" + num + "份成团，快邀请小伙伴吧~";
                                SpannableStringBuilder sb = new SpannableStringBuilder(str);
                                // The red span starts after the two-character prefix "还差" and
                                // covers exactly the digits of num. For example, num 3 covers
                                // characters 2 to 3 and num 12 covers 2 to 4, which is why numStr
                                // is used.
                                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DB212E")), 2, numStr.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvStatus.setText(sb);
                                tvStatus.setVisibility(View.GONE);
                                if (mData.getInfo().getLimitMemberBuyQuantity() != 0 && mData.getInfo().getLimitMemberBuyQuantity() > 0 && mData.getUserRecord().getBuyQuantity() < mData.getInfo().getLimitMemberBuyQuantity()) {
                                }
                                gcv.setVisibility(View.VISIBLE);
                                // The progress view gets the bought and total quantities, for
                                // example 7 of 10.
                                gcv.fillUI(mData.getTeam().getBuyQuantity(), mData.getLimitTotalQuantity());
                            }
                            break;
                        }
                        case 30: {
                            if (num > 0) {
                                tvStatusSubTitle.setText("当前份额未满，快通知其他小伙伴");
                                String str = "还差" + num + "份成，快邀请小伙伴吧~";
                                SpannableStringBuilder sb = new SpannableStringBuilder(str);
                                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DB212E")), 2, numStr.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvStatus.setText(sb);
                                tvStatus.setVisibility(View.GONE);
                                if (mData.getInfo().getLimitMemberBuyQuantity() != 0 && mData.getInfo().getLimitMemberBuyQuantity() > 0 && mData.getUserRecord().getBuyQuantity() < mData.getInfo().getLimitMemberBuyQuantity()) {
                                }
                                gcv.setVisibility(View.VISIBLE);
                                gcv.fillUI(mData.getTeam().getBuyQuantity(), mData.getLimitTotalQuantity());
                            }
                            break;
                        }
                    }
                } else {
                    // Without a signed-in record, the join invitation is shown when shares remain,
                    // using the same red digit span and progress view.
                    if (num > 0) {
                        tvStatusSubTitle.setText("当前份额未满，可立即加入");
                        String str = "还差" + num + "份成团，赶紧加入吧~";
                        SpannableStringBuilder sb = new SpannableStringBuilder(str);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#DB212E")), 2, numStr.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvStatus.setText(sb);
                        tvStatus.setVisibility(View.GONE);
                        gcv.setVisibility(View.VISIBLE);
                        gcv.fillUI(mData.getTeam().getBuyQuantity(), mData.getLimitTotalQuantity());
                    }
                }
                break;
            }
            case 40: {
                tvStatusTitle.setText("组团成功");
                top.setBackgroundResource(R.color.groupon_success);
                ivStatus.setImageResource(R.mipmap.ic_face_happy);
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_success_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_success_subtitle));

                ivTeamStatus.setVisibility(View.VISIBLE);
                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_success);
                // For a signed-in member of a successful team, the record status picks the
                // subtitle. Paid members (20) lose the timer, and only the leader keeps the member
                // link. Members with any other status always get the member link through the check
                // below.
                if (Application.hasAccessToken() && mData.getUserRecord() != null) {
                    switch (mData.getUserRecord().getStatus()) {
                        case 10: {
                            tvStatusSubTitle.setText("小伙伴真给力，尽快付款吧");
                            break;
                        }
                        case 20: {
                            tvStatusSubTitle.setText("恭喜你，组团成功");
                            User u = Application.getCurrentUser();
                            if (u != null && u.getId() == mData.getTeam().getLeaderId()) {
                                tvCheckMember.setVisibility(View.VISIBLE);
                            } else {
                                tvCheckMember.setVisibility(View.GONE);
                            }
                            lyTimer.setVisibility(View.GONE);
                            break;
                        }
                        case 30: {
                            tvStatusSubTitle.setText("很遗憾，您未在指定时间内完成付款，组团过期了");

                            ivTeamStatus.setVisibility(View.VISIBLE);
                            ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_failed);
                            break;
                        }
                    }
                    if (mData.getUserRecord().getStatus() != 20) {
                        tvCheckMember.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Visitors who are not in the team are told the shares are already full.
                    tvStatusSubTitle.setText("您来晚啦，当前团份额已满");
                }

                tvStatus.setText("组团成功");
                break;
            }
            // Status 50 marks an expired team with the failed colours and the failed status icon.
            case 50: {
                ivStatus.setImageResource(R.mipmap.ic_face_sad);
                top.setBackgroundResource(R.color.groupon_failed);
                tvStatusTitle.setText("已过期");
                tvStatusSubTitle.setText("很遗憾，组团过期了");
                tvStatusTitle.setTextColor(tvStatusTitle.getResources().getColor(R.color.groupon_failed_title));
                tvStatusSubTitle.setTextColor(tvStatusSubTitle.getResources().getColor(R.color.groupon_failed_subtitle));
                tvStatus.setText("组团失败，已过期");
                ivTeamStatus.setVisibility(View.VISIBLE);
                ivTeamStatus.setImageResource(R.mipmap.ic_groupon_aa_status_failed);
                break;
            }
        }
    }

    /**
     * Replacing the data forces the next getRealView(0) to rebuild the header, and
     * notifyDataSetChanged makes the list request its rows again.
     */
    public void setDataInfo(GetGrouponAATeamDetailResult data) {
        this.mData = data;
        this.shouldRefresh = true;
        notifyDataSetChanged();
    }

    /**
     * Holds one offer cell's views; ButterKnife fills the annotated fields when the constructor
     * runs.
     */
    static class ViewHolder {
        @BindView(R.id.root)
        View root;
        @BindView(R.id.iv_image)
        SimpleDraweeView image;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_desc)
        TextView desc;
        @BindView(R.id.tv_count)
        TextView count;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_sold_count)
        TextView soldCount;
        @BindView(R.id.iv_status)
        ImageView status;
        @BindView(R.id.split_top)
        View splitTop;
        @BindView(R.id.split_bottom)
        View splitBottom;
        @BindView(R.id.tv_corner)
        View corner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called when the header's go view is tapped; a null delegate makes the tap do nothing.
     */
    public interface OnMyGrouponAADelegate {
        void onClickGo();
    }
}

/*
 * A RelativeLayout that inflates the army header layout into itself, binds its child views with
 * ButterKnife and shows the current user's avatar or a bundled default. setDataInfo fills in
 * level, progress, next-level hint, income, rank, count, the privilege list and a one-time tip
 * from a MyArmyInfo. setUrlData stores the two links that clickGuide and clickEarning open in a
 * web view. The tip bounces through an endless animator until clicked; the click hides it and
 * records a flag in Application so later data loads keep it hidden. mData must be set before
 * tryShowTip will animate, and mTipAnimator is kept so a new run or a click can cancel the running
 * one.
 */
package com.m1248.android.partner.activity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.model.army.MyArmyInfo;
import com.m1248.android.partner.model.army.MyArmyLevelPrivilege;
import com.m1248.android.partner.model.army.MyArmyUrlInfo;
import com.m1248.android.partner.utils.DisplayImageUtils;
import com.m1248.android.partner.utils.PriceUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

public class ArmyHeaderView extends RelativeLayout {
    @BindView(R.id.tv_need_people_count)
    TextView mTvNeedPeopleCount;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_group_number)
    TextView mTvGroupNumber;
    private View mHeader;
    @BindView(R.id.tv_level_0)
    TextView mTvLv0;
    @BindView(R.id.tv_level_1)
    TextView mTvLv1;
    @BindView(R.id.tv_level_2)
    TextView mTvLv2;
    @BindView(R.id.tv_level_3)
    TextView mTvLv3;
    @BindView(R.id.tv_level_4)
    TextView mTvLv4;
    @BindView(R.id.tv_level_5)
    TextView mTvLv5;
    @BindView(R.id.tv_level_6)
    TextView mTvLv6;
    @BindView(R.id.tv_level_7)
    TextView mTvLv7;
    @BindView(R.id.tv_level_8)
    TextView mTvLv8;
    @BindView(R.id.tv_level_9)
    TextView mTvLv9;
    /**
     * Replaced in initView by the ten level labels in order, so an array index equals the level
     * number used by handleCurrentLevel.
     */
    private TextView[] levels = new TextView[9];


    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_user_title)
    TextView mTvUserTitle;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.pb_level)
    ProgressBar mPbLevel;
    @BindView(R.id.tv_next_level)
    TextView mTvNextLevel;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;
    @BindView(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @BindView(R.id.tv_today_income)
    TextView mTvTodayIncome;
    @BindView(R.id.ly_level_privilege)
    View levelPrivilege;
    @BindView(R.id.ly_level_privilege_container)
    LinearLayout levelPrivilegeContainer;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private TextView mTvTitle;
    private MyArmyInfo mData;
    @BindView(R.id.tv_earning)
    TextView mTvEarning;
    /**
     * Guide link taken from getChowhoundNote in setUrlData; clickGuide does nothing while it is
     * null or empty.
     */
    private String mUrl1;
    /**
     * Earning link, set only when the dict data value is non-empty.
     */
    private String mUrl2;
    /**
     * Held so that a new tryShowTip run or clickTip can cancel the endlessly repeating animation.
     */
    private ObjectAnimator mTipAnimator;

    public ArmyHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ArmyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArmyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public ArmyHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the layout's children
        // become direct children here and binding searches this tree.
        mHeader = LayoutInflater.from(context).inflate(R.layout.view_header_army, this, true);
        ButterKnife.bind(this, mHeader);
        if(!TextUtils.isEmpty(Application.getCurrentUser().getAvatar())) {
            mIvAvatar.setImageURI(Uri.parse(DisplayImageUtils.getUserAvatarUrl(Application.getCurrentUser().getAvatar())));
        }else{
            mIvAvatar.setImageURI(Uri.parse("res:///" + R.mipmap.ic_avatar_default));
        }
        // Must come after ButterKnife.bind, or the array would hold nulls.
        levels = new TextView[]{mTvLv0, mTvLv1, mTvLv2, mTvLv3, mTvLv4, mTvLv5, mTvLv6, mTvLv7, mTvLv8, mTvLv9};
    }


    @OnClick(R.id.tv_guide)
    void clickGuide() {
        if(!TextUtils.isEmpty(mUrl1)) {
            ActivityHelper.goSimpleWebView(getContext(), "部落攻略", mUrl1);
        }
    }

    public void tryShowTip(){
        // Animates only after setDataInfo has run, while the tip has not been dismissed and is
        // visible.
        if(mData != null && !Application.hasTipArmy() && mTvTip.getVisibility() == View.VISIBLE){
            // Posting defers the start until the tip view has processed its pending work. Any
            // earlier animator is cancelled first, so two never run together.
            mTvTip.post(new Runnable() {
                @Override
                public void run() {
                    if (mTipAnimator != null) {
                        mTipAnimator.cancel();
                    }
                    // Moves the tip 10 px up and back, taking 600 ms each way, and repeats until
                    // cancelled.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mTvTip,"translationY",0,-10);
                    animator.setDuration(600);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    mTipAnimator = animator;
                    animator.start();
                }
            });
        }
    }

    public void setDataInfo(MyArmyInfo data) {
        mData = data;
        mTvUserTitle.setText(data.getChowhoundGradeName() + " +" + getPercent(data.getChowhoundProportion()));
        String pre = "当前等级 ";
        // For grade 3 this gives "当前等级 LV.3"; the span colours only the "LV.3" part that follows
        // pre.
        String levelStr = pre + "LV." + data.getChowhoundGradeId();
        SpannableStringBuilder levelSpan = new SpannableStringBuilder(levelStr);
        levelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9711")), pre.length(), levelStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvLevel.setText(levelSpan);
        handleCurrentLevel(data.getChowhoundGradeId());
        mPbLevel.setMax(900);
        // Max 900 covers nine level steps of 100. Progress is (grade + invited fraction) × 100.
        // Example: grade 2, dnumber 10, dvaluePerson 4 gives (2 + 6/10) × 100 = 260.
        mPbLevel.setProgress((int) ((data.getChowhoundGradeId() + (data.getDnumber() - data.getDvaluePerson()) * 1.0f / data.getDnumber()) * 100));
        String begin = "距离下个等级(" + data.getNextGradeName() + ")还需要邀请：";
        SpannableStringBuilder sb = new SpannableStringBuilder(begin + data.getDvaluePerson() + "人 (等级越高，奖励越高)");
        // Both spans cover just the digits of the remaining head count; for 12 that is the two
        // characters right after begin.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9711")), begin.length(), begin.length() + ("" + data.getDvaluePerson()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), begin.length(), begin.length() + ("" + data.getDvaluePerson()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvNextLevel.setText(sb);
        // A non-positive amount shows a plain "0" instead of going through the price formatter.
        mTvTotalIncome.setText(data.getChowhoundIncome() <= 0 ? "0" : PriceUtils.getFormatPrice(data.getChowhoundIncome()));
        mTvTodayIncome.setText(data.getTodayChowhoundIncome() <= 0 ? "0" : PriceUtils.getFormatPrice(data.getTodayChowhoundIncome()));
        mTvRank.setText(data.getRank() + "");
        mTvGroupNumber.setText(data.getCount() + "");
        // The container is rebuilt only for a non-empty list. A null or empty list hides the whole
        // privilege section instead.
        if (data.getChowhoundDescList() != null && data.getChowhoundDescList().size() > 0) {
            levelPrivilegeContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (MyArmyLevelPrivilege item : data.getChowhoundDescList()) {
                // Inflated without a parent, so the item's root layout attributes are not applied
                // when it is added.
                View iv = inflater.inflate(R.layout.item_my_army_level_privilege,null);
                TextView desc = (TextView) iv.findViewById(R.id.tv_desc);
                desc.setText(item.getDescription());
                levelPrivilegeContainer.addView(iv);
            }
            levelPrivilege.setVisibility(VISIBLE);
        } else {
            levelPrivilege.setVisibility(GONE);
        }
        if(!Application.hasTipArmy()){
            String prefix = "您将会获得邀请用户消费总额";
            String num = getPercent(data.getChowhoundProportion());
            SpannableStringBuilder sb2 = new SpannableStringBuilder(prefix + num+"的奖励");
            // Enlarges only the percentage text, for example "12.5%", inside the sentence.
            sb2.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.big_price_size)),prefix.length(),prefix.length()+num.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTip.setText(sb2);
            mTvTip.setVisibility(VISIBLE);
            // Called after the tip is made visible, so the visibility check in tryShowTip passes.
            tryShowTip();
        }else{
            mTvTip.setVisibility(GONE);
        }
    }


    @OnClick(R.id.tv_tip)
    void clickTip(){
        // clearAnimation affects only view Animation objects, so the property animator is
        // cancelled separately.
        mTvTip.clearAnimation();
        if (mTipAnimator != null) {
            mTipAnimator.cancel();
            mTipAnimator = null;
        }
        mTvTip.setVisibility(GONE);
        // Persisting the flag makes later setDataInfo calls take the hiding branch.
        Application.setTipArmy(true);
    }

    @OnClick(R.id.tv_earning)
    void clickEarning() {
        if(!TextUtils.isEmpty(mUrl2)) {
            // Passes no title, unlike the guide page.
            ActivityHelper.goSimpleWebView(getContext(), null, mUrl2);
        }
    }


    /**
     * Divides x by 10 and formats it with one decimal. For example, 125 gives "12.5%" and 5 gives
     * "0.5%", while zero or a negative value returns "0%" without formatting.
     */
    public static String getPercent(int x) {
        String s = "0%";
        if(x <=0){
            return s;
        }
        double percentX = x * 1.0;
        double percentY = 10.0;
        double percent = percentX / percentY;
        DecimalFormat df = new DecimalFormat("0.0");
        s = df.format(percent) + "%";
        return s;
    }

    /**
     * Labels at or below the level are orange and those above it are light. The label equal to the
     * level is white on the highlighted background. Example, level 3: 0–2 orange, 3 highlighted,
     * 4–9 light. A level of -1 makes every label light, and a level of 10 or more makes all of
     * them orange with none highlighted.
     */
    private void handleCurrentLevel(int level) {
        for (int i = 0; i < levels.length; i++) {
            if(i > level) {
                levels[i].setTextColor(getResources().getColor(R.color.text_light));
            }else {
                levels[i].setTextColor(getResources().getColor(R.color.text_orange));
            }
            if (i == level) {
                levels[i].setTextColor(getResources().getColor(R.color.white));
                levels[i].setBackgroundResource(R.mipmap.level_number_bg_2);
            } else {
                levels[i].setBackgroundResource(R.mipmap.level_number_bg_trans);
            }
        }
    }

    public void setUrlData(MyArmyUrlInfo data){
        // Hidden first, so an earning button left over from earlier data disappears when the new
        // data lacks a value. A null argument leaves the previously stored URLs in place.
        mTvEarning.setVisibility(GONE);
        if(data != null) {
            mUrl1 = data.getChowhoundNote();
            if(data.getChowhoundDictData() != null && !TextUtils.isEmpty(data.getChowhoundDictData().getValue())) {
                mTvEarning.setVisibility(VISIBLE);
                mUrl2 = data.getChowhoundDictData().getValue();
            }
        }
    }
}

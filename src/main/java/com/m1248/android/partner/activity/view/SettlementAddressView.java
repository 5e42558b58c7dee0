/*
 * A checkout address block that inflates one layout into itself and renders it from state set
 * beforehand, so callers set the delegate, ids and flags through init(...) and the setters, then
 * call updateViews() to apply them; the setters alone change nothing on screen. updateViews()
 * shows either an add-address prompt or the consignee's name, phone and address. It also decides
 * whether the shop-delivery link, the group title and the shop contact fields are visible. Clicks
 * go to OperationDelegate together with the current consignee.
 */
package com.m1248.android.partner.activity.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.settlementcenter.COrder;

import java.util.HashMap;
import java.util.Map;

public class SettlementAddressView extends LinearLayout {

    private View convertView;

    /**
     * Starts true and no method here assigns it, so isPublicAddress() returns true and the
     * !publicAddress term in updateViews() sees false.
     */
    private boolean publicAddress = true;
    private Consignee mConsignee;
    /**
     * Replaced wholesale by setCOrders; the getter hands back the same map object, so changes
     * through either reference are shared.
     */
    private Map<String, COrder> mCOrders = new HashMap<>();

    private OperationDelegate mDelegate;
    private long teamId;
    private long gid;
    private boolean forCount;
    private int mConsigneeDisplayType;
    private long mWholesaleProductId;
    private long mWholesaleTeamId;
    private boolean mIsShopAddress;
    private String mName;
    private String mMobile;

    public SettlementAddressView(Context context) {
        super(context);
        init(context);
    }

    public SettlementAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SettlementAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettlementAddressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Stores the values updateViews() reads for its visibility and masking choices; it is separate
     * from the private init(Context) the constructors call, and it must run before updateViews()
     * for those choices to use real ids.
     */
    public void init(OperationDelegate delegate, long teamId, long gid, long wholesaleProductId, long wholesaleTeamId, boolean forCount) {
        this.mDelegate = delegate;
        this.teamId = teamId;
        this.gid = gid;
        this.forCount = forCount;
        this.mWholesaleProductId = wholesaleProductId;
        this.mWholesaleTeamId = wholesaleTeamId;
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view as the root, so later lookups search
        // the inflated children.
        convertView = LayoutInflater.from(context).inflate(R.layout.list_cell_settlement_address, this, true);
    }

    public void setConsigneeDisplayType(int consigneeDisplayType) {
        mConsigneeDisplayType = consigneeDisplayType;
    }

    public void setConsignee(Consignee consignee) {
        mConsignee = consignee;
    }

    public void setCOrders(Map<String, COrder> cOrders) {
        mCOrders = cOrders;
    }

    public Consignee getConsignee() {
        return mConsignee;
    }

    public Map<String, COrder> getCOrders() {
        return mCOrders;
    }

    public boolean isPublicAddress() {
        return publicAddress;
    }

    public void setIsShopAddress(boolean isShopAddress) {
        mIsShopAddress = isShopAddress;
    }

    public void setMobileAndName(String name, String mobile) {
        mName = name;
        mMobile = mobile;
    }

    public void updateViews() {
        View add = convertView.findViewById(R.id.ly_address);
        // A new listener replaces the old one on each updateViews() call; the delegate is read at
        // click time, so a null delegate makes the click do nothing.
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onAddAddressClick();
                }
            }
        });
        View info = convertView.findViewById(R.id.ly_info);
        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onSelectAddressClick(mConsignee);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the hidden panel's space, so the block keeps its height
        // when switching between the two states.
        if (mConsignee == null) {
            add.setVisibility(VISIBLE);
            info.setVisibility(INVISIBLE);
        } else {
            add.setVisibility(INVISIBLE);
            info.setVisibility(VISIBLE);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tel = (TextView) convertView.findViewById(R.id.tv_tel);
            TextView address = (TextView) convertView.findViewById(R.id.tv_address);
            // && binds tighter than ||, so masked text is used when forCount holds and either
            // teamId is 0 with a non-public address, or teamId is nonzero with display type 20;
            // for example forCount true, teamId 5 and type 20 give the mixed name, phone and
            // address.
            if (forCount && (teamId == 0 && !publicAddress || (teamId != 0 && mConsigneeDisplayType == 20))) {
                name.setText(mConsignee.getMixName());
                tel.setText(mConsignee.getMixMobile());
                address.setText(mConsignee.toMixString());
            } else {
                name.setText(mConsignee.getName());
                tel.setText(mConsignee.getMobile());
                address.setText(mConsignee.toString());
            }
        }
        TextView goShopList = (TextView) convertView.findViewById(R.id.tv_go_shop_address);
        String txt = "不方便收货？配送到Acme体验店";
        SpannableStringBuilder sb = new SpannableStringBuilder(txt);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#E98700"));
        // Characters 0 to 5 keep the default colour and the span colours from index 6 to the end
        // of the text.
        sb.setSpan(orangeSpan, 6, txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        goShopList.setText(sb);
        // Visible when teamId is 0 with a nonzero gid and forCount, or when either wholesale id is
        // nonzero; for example teamId 0, gid 0 and mWholesaleTeamId 3 still shows the link.
        goShopList.setVisibility(teamId == 0 && gid != 0 && forCount || mWholesaleProductId != 0 || mWholesaleTeamId != 0 ? VISIBLE : GONE);
        goShopList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null)
                    mDelegate.onClickGoShopList(mConsignee);
            }
        });
        View groupTitle = convertView.findViewById(R.id.tv_group_address_title);
        // Shown only when teamId and gid are both nonzero and forCount is set.
        groupTitle.setVisibility(teamId != 0 && gid != 0 && forCount ? VISIBLE : GONE);
        TextView name4ShopLb = (TextView) convertView.findViewById(R.id.tv_name_for_shop_lb);
        TextView name4Shop = (TextView) convertView.findViewById(R.id.tv_name_for_shop);
        TextView tel4Shop = (TextView) convertView.findViewById(R.id.tv_tel_for_shop);
        name4ShopLb.setVisibility(mIsShopAddress ? VISIBLE : GONE);
        name4Shop.setVisibility(mIsShopAddress ? VISIBLE : GONE);
        tel4Shop.setVisibility(mIsShopAddress ? VISIBLE : GONE);
        // The texts are set even while the shop fields are hidden, so a later
        // setIsShopAddress(true) plus updateViews() shows the values already stored.
        name4Shop.setText(mName);
        tel4Shop.setText(mMobile);
    }

    /**
     * Callbacks for the three clickable areas; the two that take a Consignee receive null when
     * none has been set.
     */
    public interface OperationDelegate {
        void onAddAddressClick();

        void onSelectAddressClick(Consignee current);

        void onClickGoShopList(Consignee current);
    }
}

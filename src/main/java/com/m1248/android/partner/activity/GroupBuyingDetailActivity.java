/*
 * Shows a group-buying offer as two stacked fragments in a DragLayout and lets the user share the
 * offer or start a new team. init reads the offer id from the intent extra or from the data URI's
 * id query parameter, then leaves early when there is no valid id or no sign-in. Otherwise it adds
 * the fragments and starts a load. executeOnLoadDetail stores the result, hands it to both
 * fragments and chooses between showing the create button and the out-of-date view. The stored
 * result gates sharing and team creation, and a successful creation reported by the presenter
 * opens that team's detail.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.CreateGroupBuyingTeamResult;
import com.m1248.android.partner.api.result.GetGroupBuyingDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.fragment.GroupBuyingDetailBottomFragment;
import com.m1248.android.partner.fragment.GroupBuyingDetailTopFragment;
import com.m1248.android.partner.mvp.groupbuying.GroupBuyingDetailPresenter;
import com.m1248.android.partner.mvp.groupbuying.GroupBuyingDetailPresenterImpl;
import com.m1248.android.partner.mvp.groupbuying.GroupBuyingDetailView;
import com.m1248.android.partner.widget.ShareHelper;
import com.m1248.android.partner.widget.pullnext.DragLayout;

public class GroupBuyingDetailActivity extends MBaseActivity<GroupBuyingDetailView, GroupBuyingDetailPresenter> implements GroupBuyingDetailView {
    /**
     * Intent extra key for the offer id, read as a long.
     */
    public static final String KEY_ID = "key_id";
    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;
    @BindView(R.id.tv_create_groupon)
    View create;
    @BindView(R.id.tv_out_of_date)
    View outOfDate;
    private long mId;
    /**
     * Null until the first load; share and create clicks do nothing while it is null.
     */
    private GetGroupBuyingDetailResult mData;
    private GroupBuyingDetailTopFragment mTopFragment;
    private GroupBuyingDetailBottomFragment mBottomFragment;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_groupbuying_detail;
    }

    @Override
    @NonNull
    public GroupBuyingDetailPresenter createPresenter() {
        return new GroupBuyingDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_groupbuying_detail;
    }

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        actionBar.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleShare();
            }
        });
    }

    private void handleShare() {
        if (mData != null) {
            // Passes the offer info's title, the shared link, the product title and the info's
            // display image. This is the same argument order the goods screen uses for title, URL,
            // subtitle and thumbnail.
            ShareHelper helper = new ShareHelper(GroupBuyingDetailActivity.this, mData.getInfo().getTitle(), mData.getSharedLink(), mData.getProduct().getTitle(), mData.getInfo().getDisplayImage(), new ShareHelper.OnShareCallBack() {
                @Override
                public void onShareStart() {

                }

                @Override
                public void onShareSuccess() {
                }

                @Override
                public void onShareNine() {
                }
            });
            helper.share(false);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A nonzero extra wins. Otherwise a query parameter such as ?id=7 gives 7, and an
        // unparseable value leaves 0, which closes the screen below.
        mId = getIntent().getLongExtra(KEY_ID, 0);
        if (mId == 0 && getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                try {
                    mId = Long.parseLong(id);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (mId == 0) {
            Application.showToastShort("参数不合法~");
            finish();
            return;
        }
        // Without an access token the user is sent to sign-in, and the screen finishes before any
        // fragment or request is set up.
        if (!Application.hasAccessToken()) {
            Application.showToastShort(R.string.tip_no_sign_in);
            ActivityHelper.goThirdPartSignIn(this);
            finish();
            return;
        }
        mTopFragment = new GroupBuyingDetailTopFragment();
        mBottomFragment = new GroupBuyingDetailBottomFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.top, mTopFragment).add(R.id.bottom, mBottomFragment).commit();
        // Only the bottom fragment is told about page changes: page 1 after dragging down, page 0
        // after dragging back.
        mDragLayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                if (mTopFragment != null) {
                }
                if (mBottomFragment != null) {
                    mBottomFragment.notifyPageSelected(1);
                }
            }

            @Override
            public void onDragPreview() {
                if (mBottomFragment != null) {
                    mBottomFragment.notifyPageSelected(0);
                }
            }
        });
        refresh(true);
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // Requests the detail for mId, then defers to the base implementation.
        presenter.requestGroupBuyingDetail(mId);
        super.requestData(currentPage, showLoading);
    }

    @Override
    public void executeOnLoadDetail(GetGroupBuyingDetailResult data) {
        mData = data;
        if (mTopFragment != null) {
            mTopFragment.setData(data);
        }
        if (mBottomFragment != null) {
            mBottomFragment.setData(data);
        }
        // Statuses 10, 30 and 100 show the out-of-date view. Status 20 shows the create button
        // only while the SKU stock is above zero, for example stock 3 shows create and stock 0
        // shows out-of-date. Any other status leaves both views as they were.
        switch (data.getInfo().getStatus()) {
            case 10:
            case 30:
            case 100:
                create.setVisibility(View.GONE);
                outOfDate.setVisibility(View.VISIBLE);
                break;
            case 20:
                if (mData.getInfo().getSku().getStock() > 0) {
                    create.setVisibility(View.VISIBLE);
                    outOfDate.setVisibility(View.GONE);
                } else {
                    create.setVisibility(View.GONE);
                    outOfDate.setVisibility(View.VISIBLE);

                }
            default:
                break;
        }
    }

    @Override
    public void executeOnCreateGrouponSuccess(CreateGroupBuyingTeamResult data) {
        // Opens the new team's detail using the team id from the create result.
        ActivityHelper.goMyGroupBuyingDetail(this, data.getTeamId(), true);
    }

    @OnClick(R.id.tv_create_groupon)
    void clickCreateGroupon() {
        if (mData != null) {
            // A team is requested with the offer id only while the SKU stock is above zero;
            // otherwise a toast is shown and no request is sent.
            if (mData.getInfo().getSku().getStock() > 0) {
                presenter.requestCreateGroupon(mData.getInfo().getId());
            } else {
                Application.showToastShort(R.string.tip_not_enough_sku);
            }
        }
    }
}

/*
 * Shows one group deal's detail in two fragments inside a DragLayout, and lets the user share it
 * or start a new group purchase. init checks the id and sign-in, attaches the top and bottom
 * fragments and calls refresh(true). requestData asks the presenter for the detail by mId, and the
 * presenter answers through executeOnLoadDetail. That method stores the result in mData, pushes it
 * into both fragments and sets the create and out-of-date views. Share and create read mData and
 * do nothing before the first load. A successful settlement result opens the new team's detail.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.api.result.GetGrouponAADetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.fragment.GrouponDetailBottomFragment;
import com.m1248.android.partner.fragment.GrouponDetailTopFragment;
import com.m1248.android.partner.mvp.groupbuying.GrouponAADetailPresenter;
import com.m1248.android.partner.mvp.groupbuying.GrouponAADetailPresenterImpl;
import com.m1248.android.partner.mvp.groupbuying.GrouponAADetailView;
import com.m1248.android.partner.widget.ShareHelper;
import com.m1248.android.partner.widget.pullnext.DragLayout;

/**
 * 成团详情界面
 */
public class GrouponDetailActivity extends MBaseActivity<GrouponAADetailView, GrouponAADetailPresenter> implements GrouponAADetailView{

    /**
     * Intent extra holding the deal id that init reads.
     */
    public static final String INTENT_KEY_ID = "key_id";
    public static final String INTENT_KEY_PID = "key_pid";

    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;

    private GrouponDetailTopFragment mTopFragment;
    private GrouponDetailBottomFragment mBottomFragment;

    /**
     * Deal id; 0 means none was supplied or parsed, and init then closes the screen.
     */
    private long mId;

    /**
     * Last detail from the presenter; null until executeOnLoadDetail first runs, which gates both
     * sharing and creating.
     */
    private GetGrouponAADetailResult mData;
    /**
     * Request code matched in onActivityResult for the return from the settlement screen.
     */
    private static final int REQUEST_CODE_SETTLEMENT_CENTER=1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_groupon_detail;
    }

    @NonNull
    @Override
    public GrouponAADetailPresenter createPresenter() {
        return new GrouponAADetailPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_groupbuying_detail;
    }

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        actionBar.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleShare();
            }
        });
    }

    private void handleShare() {
        // Sharing needs the loaded title, link, product title and image, so taps before the first
        // load are ignored.
        if (mData != null) {
            ShareHelper shareHelper = new ShareHelper(this, mData.getInfo().getTitle(), mData.getSharedLink(), mData.getProduct().getTitle(), mData.getInfo().getDisplayImage(), new ShareHelper.OnShareCallBack() {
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
            shareHelper.share(false);
        }
    }

    @Override
    protected void init(Bundle bundle) {
        mId = getIntent().getLongExtra(INTENT_KEY_ID, 0);
        // Launched from a URI: fall back to its "id" query parameter. A non-numeric value leaves
        // the id at 0.
        if (mId==0&&getIntent().getData()!=null){
            // 从uri参数中读取id
            String id = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                try {
                    mId = Long.parseLong(id);
                } catch (NumberFormatException e) {
                    mId = 0;
                }
            }
        }
        // Invalid id: the user is told and the screen closes, so no fragments or requests are set
        // up.
        if (mId==0){
            Application.showToastShort("参数不合法~");
            finish();
        }else if (!Application.hasAccessToken()){
            Application.showToastShort(R.string.tip_no_sign_in);
            ActivityHelper.goThirdPartSignIn(this);
            finish();
        } else {
            mTopFragment = new GrouponDetailTopFragment();
            mBottomFragment = new GrouponDetailBottomFragment();
            // The two fragments go into the R.id.top and R.id.bottom containers and are kept in
            // fields so that later loads can reach them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.top,mTopFragment)
                    .add(R.id.bottom,mBottomFragment)
                    .commit();
            // Dragging to the next page tells the bottom fragment that page 1 is selected;
            // dragging back reports page 0.
            mDragLayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
                @Override
                public void onDragNext() {
                    if (mTopFragment!=null){

                    }
                    if (mBottomFragment!=null){
                        mBottomFragment.notifyPageSelected(1);
                    }
                }

                @Override
                public void onDragPreview() {
                    if (mBottomFragment!=null){
                        mBottomFragment.notifyPageSelected(0);
                    }
                }
            });
            refresh(true);
        }
    }

    @Override
    protected void requestData(int pageNumber, boolean isFromBottom) {
        // The detail request goes to the presenter before the base class's own handling of the
        // request runs.
        presenter.requestGrouponAADetail(mId);
        super.requestData(pageNumber, isFromBottom);
    }

    @Override
    public void executeOnLoadDetail(GetGrouponAADetailResult data) {
        // Saved first so the share and create handlers see the newest data.
        mData = data;
        if (mTopFragment!=null){
            mTopFragment.setData(data);
        }
        if (mBottomFragment!=null){
            mBottomFragment.setData(data);
        }
        // Statuses 10, 30 and 100 hide the create button and show the out-of-date view. Status 20
        // shows create only while the SKU stock is above zero; for example, stock 0 gives the
        // out-of-date view. Any other status leaves both views as they were.
        switch (data.getInfo().getStatus()) {
            case 10:
            case 30:
            case 100:
                create.setVisibility(View.GONE);
                outOfDate.setVisibility(View.VISIBLE);
                break;
            case 20:
                if (mData.getInfo().getSku().getStock()>0) {
                    create.setVisibility(View.VISIBLE);
                    outOfDate.setVisibility(View.GONE);
                } else {
                    create.setVisibility(View.GONE);
                    outOfDate.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @BindView(R.id.tv_create_groupon)
    View create;
    @BindView(R.id.tv_out_of_date)
    View outOfDate;
    /**
     * Opens the settlement screen for this deal only when getMaxStock is positive, otherwise shows
     * a not-enough-stock toast. The button's visibility follows the SKU stock, while this check
     * uses getMaxStock.
     */
    @OnClick(R.id.tv_create_groupon)
    void clickCreateGroupon() {
        if (mData != null) {
            if (mData.getMaxStock() > 0) {
                ActivityHelper.goSettlementCenterGrouponAA(this, mData.getInfo().getId(),0, REQUEST_CODE_SETTLEMENT_CENTER);
            } else {
                Application.showToastShort(R.string.tip_not_enough_sku);
            }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful settlement return is handled. It opens the detail of the team in the
        // key_teamid extra (0 if absent) rather than reloading this screen.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_SETTLEMENT_CENTER:
                    //结算中心返回
                    long teamId = data.getLongExtra("key_teamid", 0L);
                    ActivityHelper.goMyGrouponAADetail(this,teamId,true);
                    break;
            }
        }
    }
}

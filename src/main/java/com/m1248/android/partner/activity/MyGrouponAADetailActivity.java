/*
 * Shows one AA group-buy team and lets the user act on it. The team id comes from an intent extra
 * or from the "id" query parameter of the intent's data URI. The presenter loads the team detail,
 * and executeOnLoadDetail passes it to the list adapter and sets up the bottom buttons from the
 * team status and the user's own record. The buttons lead to a join dialog, which then opens the
 * settlement center for a result, or to opening a new team, going to the main screen, or sharing.
 * A settlement result of OK, the countdown's onFinish, or the base refresh reloads the detail.
 * mData stays null until the first load, so the click handlers check it first.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.MyGrouponAADetailAdapter;
import com.m1248.android.partner.api.result.GetGrouponAATeamDetailResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.GrouponRecord;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.groupbuying.GrouponAATeamDetailPresenter;
import com.m1248.android.partner.mvp.groupbuying.GrouponAATeamDetailPresenterImpl;
import com.m1248.android.partner.mvp.groupbuying.GrouponAATeamDetailView;
import com.m1248.android.partner.utils.KitUtils;
import com.m1248.android.partner.widget.CountDownTimerView;
import com.m1248.android.partner.widget.ShareHelper;

public class MyGrouponAADetailActivity extends MBaseActivity<GrouponAATeamDetailView, GrouponAATeamDetailPresenter>
        implements GrouponAATeamDetailView, CountDownTimerView.ICountDownTimerListener, MyGrouponAADetailAdapter.OnMyGrouponAADelegate {
    /**
     * Intent extra names. INTENT_FROM_SUCCESS opens the share sheet once on load, and
     * INTENT_KEY_TID carries the team id.
     */
    public static final String INTENT_FROM_SUCCESS = "key_from_suc";
    public static final String INTENT_KEY_TID = "key_tid";
    /**
     * Only a result for this request code reloads the detail in onActivityResult.
     */
    private static final int REQUEST_CODE_SETTLEMENT_CENTER = 1;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.btn_all)
    TextView mBtnAll;
    @BindView(R.id.tv_go_more)
    TextView mTvGoMore;
    @BindView(R.id.tv_go_order)
    TextView mTvGoOrder;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    /**
     * Cleared after the first automatic share so that later reloads don't open the share sheet
     * again.
     */
    private boolean mFromSuccess;
    /**
     * Zero means no valid id was found, and init then finishes the activity.
     */
    private long mTeamId;
    /**
     * Latest detail from the presenter. It is replaced on every load and read by every button
     * handler.
     */
    private GetGrouponAATeamDetailResult mData;
    private MyGrouponAADetailAdapter mAdapter;
    private ShareHelper mShareHelper;
    private AlertDialog dialogJoin;
    /**
     * Quantity shown in the join dialog. The plus and minus buttons change it, and confirm
     * overwrites it with the parsed text.
     */
    private long joinBuyNumber;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @NonNull
    @Override
    public GrouponAATeamDetailPresenter createPresenter() {
        return new GrouponAATeamDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_grouponaa_detail;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    private View.OnClickListener mShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tryShowShare();
        }
    };

    /**
     * This is the first join, so handleShowJoin(false) also asks for a name and a mobile number.
     */
    private View.OnClickListener mOnClickJoinListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Application.hasAccessToken()) {
                ActivityHelper.goThirdPartSignIn(v.getContext());
            } else {
                if (mData != null) {
                    handleShowJoin(false);
                }
            }
        }
    };

    /**
     * Opens the group-buy detail for the activity info id, which is where a new team is started.
     */
    private View.OnClickListener mOnCreateTeamListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!Application.hasAccessToken()) {
                ActivityHelper.goThirdPartSignIn(v.getContext());
            } else {
                if (mData != null) {
                    ActivityHelper.goGrouponDetail(MyGrouponAADetailActivity.this, mData.getInfo().getId());
                }
            }
        }
    };

    private View.OnClickListener mOnClickGoMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityHelper.goMain(MyGrouponAADetailActivity.this);
        }
    };

    @Override
    public void onDestroy() {
        // Cancels the adapter's countdown so that it stops before the activity is destroyed.
        if (mAdapter != null && mAdapter.getTimer() != null) {
            mAdapter.getTimer().cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("组团活动");
        // Example: with no tid extra and a data URI whose query has id=123, mTeamId becomes 123.
        // If the query has id=abc, parsing fails, mTeamId stays 0, and the activity shows a toast
        // and finishes.
        mFromSuccess = getIntent().getBooleanExtra(INTENT_FROM_SUCCESS, false);
        mTeamId = getIntent().getLongExtra(INTENT_KEY_TID, 0);
        if (mTeamId == 0) {
            if (getIntent().getData() != null) {
                String id = getIntent().getData().getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    try {
                        mTeamId = Long.parseLong(id);
                    } catch (NumberFormatException e) {
                        mTeamId = 0;
                    }
                }
            }
        }
        if (mTeamId == 0) {
            Application.showToastShort("参数不合法~");
            finish();
        } else {
            // The activity is passed twice, and onClickGo is its delegate callback.
            mAdapter = new MyGrouponAADetailAdapter(this, this);
            mListView.setAdapter(mAdapter);
            mListView.setDividerHeight(0);// 去除分隔线
            refresh();
        }
    }

    /**
     * The private no-argument overload only calls the presenter. The public overload also runs the
     * base refresh first.
     */
    private void refresh() {
        presenter.requestGrouponAATeamDetail(mTeamId);
    }

    @Override
    public void refresh(boolean showEmpty) {
        super.refresh(showEmpty);
        refresh();
    }

    @Override
    public void executeOnLoadDetail(GetGrouponAATeamDetailResult data) {
        mData = data;
        mAdapter.setDataInfo(data);

        // 重置所有的按钮状态
        mTvGoOrder.setVisibility(View.GONE);
        // Every load first resets both buttons to hidden, red, enabled and without a listener.
        // This stops a previous state, such as the gray disabled 已过期 button, from carrying over to
        // a new status.
        mBtnAll.setBackgroundResource(R.drawable.btn_red_round_big_selector);
        mBtnAll.setTextColor(getResources().getColor(R.color.white));
        mBtnAll.setOnClickListener(null);
        mBtnAll.setEnabled(true);
        mBtnAll.setVisibility(View.GONE);
        mTvGoOrder.setVisibility(View.GONE);
        mTvGoMore.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mBtnRight.setEnabled(true);
        mBtnRight.setOnClickListener(null);
        mBtnRight.setTextColor(getResources().getColor(R.color.white));
        mBtnRight.setBackgroundResource(R.drawable.btn_red_round_big_selector);

        // Status 20 and status 50 give the same layout. Any status without a case leaves every
        // bottom button hidden.
        switch (mData.getTeam().getStatus()) {
            case 20:
                // 去逛逛  再开一团
                mTvGoMore.setVisibility(View.VISIBLE);
                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("再开一团");
                mBtnRight.setOnClickListener(mOnCreateTeamListener);
                break;
            case 30:
                // 未登陆
                if (!Application.hasAccessToken() || mData.getUserRecord() == null) {
                    // 我要参团
                    mBtnAll.setVisibility(View.VISIBLE);
                    mBtnAll.setText("我要参团");
                    mBtnAll.setOnClickListener(mOnClickJoinListener);
                } else {
                    // 已登陆
                    int lessNum = mData.getLimitTotalQuantity() - mData.getTeam().getBuyQuantity();
                    // A record status other than 20 or 30 shows no button. Under status 30, a
                    // lessNum of zero or less also shows nothing.
                    switch (mData.getUserRecord().getStatus()) {
                        case 20:
                            // 去逛逛，还差N份，去拉人
                            if (lessNum > 0) {
                                mTvGoMore.setVisibility(View.VISIBLE);
                                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);
                                mBtnRight.setVisibility(View.VISIBLE);
                                mBtnRight.setText("还差" + lessNum + "份，去拉人");
                                mBtnRight.setOnClickListener(mShareClickListener);
                                // Only when the page was opened with INTENT_FROM_SUCCESS: the
                                // share sheet opens automatically on the first load.
                                if (mFromSuccess) {
                                    // The flag is cleared before sharing, so only the first load
                                    // that reaches this branch opens the share sheet.
                                    mFromSuccess = false;
                                    tryShowShare();
                                }
                            } else {
                                // 再开一团
                                mBtnAll.setVisibility(View.VISIBLE);
                                mBtnAll.setText("再开一团");
                                mBtnAll.setOnClickListener(mOnCreateTeamListener);
                            }
                            break;
                        case 30:
                            // 去逛逛，还差N份，去拉人
                            if (lessNum > 0) {
                                mTvGoMore.setVisibility(View.VISIBLE);
                                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);
                                mBtnRight.setVisibility(View.VISIBLE);
                                mBtnRight.setText("还差" + lessNum + "份,去拉人");
                                mBtnRight.setOnClickListener(mShareClickListener);
                            }
                            break;
                    }
                }
                break;
            case 40:
                // 未登陆,  自己开团
                if (!Application.hasAccessToken() || mData.getUserRecord() == null) {
                    mBtnAll.setVisibility(View.VISIBLE);
                    mBtnAll.setText("哼 自己开团");
                    mBtnAll.setOnClickListener(mOnCreateTeamListener);
                } else {
                    // 已登陆
                    switch (mData.getUserRecord().getStatus()) {
                        case 10:
                            // 再开一团
                            mBtnAll.setVisibility(View.VISIBLE);
                            mBtnAll.setText("再开一团");
                            mBtnAll.setOnClickListener(mOnCreateTeamListener);
                            break;
                        case 20:
                            // 再开一团
                            mBtnAll.setVisibility(View.VISIBLE);
                            mBtnAll.setText("再开一团");
                            mBtnAll.setOnClickListener(mOnCreateTeamListener);
                            break;
                        case 30:
                            mBtnAll.setVisibility(View.VISIBLE);
                            mBtnAll.setTextColor(getResources().getColor(R.color.text_lightest));
                            mBtnAll.setBackgroundResource(R.drawable.btn_gray_round_selector);
                            mBtnAll.setText("已过期");
                            mBtnAll.setEnabled(false);
                            break;
                    }
                }
                break;
            case 50:
                // 去逛逛  再开一团
                mTvGoMore.setVisibility(View.VISIBLE);
                mTvGoMore.setOnClickListener(mOnClickGoMoreListener);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("再开一团");
                mBtnRight.setOnClickListener(mOnCreateTeamListener);
                break;
        }
    }

    @Override
    public void executeOnCancelSuccess() {
        // Sets RESULT_OK for the caller, then finishes and opens the group-buy detail. This relies
        // on mData having been loaded.
        Application.showToastShort("订单已取消");
        setResult(RESULT_OK);
        finish();
        ActivityHelper.goGrouponDetail(this, mData.getInfo().getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the settlement request reloads the detail. The base handler still
        // receives every result afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SETTLEMENT_CENTER) {
                refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFinish() {
        refresh();
    }

    /**
     * A new dialog is inflated on each call, and its quantity starts at 1. When again is true, the
     * call comes from onClickGo: the tip and the name and mobile rows are hidden, and the user's
     * record supplies those values instead.
     */
    private void handleShowJoin(boolean again) {
        View view = LayoutInflater.from(MyGrouponAADetailActivity.this).inflate(R.layout.dialog_grouponaa_join, null);
        // ===========UI相关
        final EditText etNumber = (EditText) view.findViewById(R.id.et_num);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etMobile = (EditText) view.findViewById(R.id.et_mobile);

        View tip = view.findViewById(R.id.tv_tip);
        View lyName = view.findViewById(R.id.ly_name);
        View lyMobile = view.findViewById(R.id.ly_mobile);
        if (again) {
            tip.setVisibility(View.GONE);
            lyName.setVisibility(View.GONE);
            lyMobile.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
            lyName.setVisibility(View.VISIBLE);
            lyMobile.setVisibility(View.VISIBLE);
        }

        // ===========数据相关
        joinBuyNumber = 1;
        etNumber.setText("1");
        etNumber.setSelection(etNumber.getText().length());

        // Caps the quantity at getMaxStock. Example: with a max of 3, presses go from 1 to 2 to 3,
        // and the next press shows a toast.
        view.findViewById(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinBuyNumber >= mData.getMaxStock()) {
                    Application.showToastShort("超出可购买的数量");
                } else {
                    joinBuyNumber++;
                    etNumber.setText(joinBuyNumber + "");
                    etNumber.setSelection(etNumber.getText().length());
                }
            }
        });
        // The quantity never goes below 1 through this button.
        view.findViewById(R.id.iv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinBuyNumber <= 1) {
                    Application.showToastShort("超出可购买的数量");
                } else {
                    joinBuyNumber--;
                    etNumber.setText(joinBuyNumber + "");
                    etNumber.setSelection(etNumber.getText().length());
                }
            }
        });

        // The positive button is given a null listener here and replaced after show(). getButton
        // returns a button only once the dialog is shown. The replacement listener also keeps the
        // dialog open when validation fails, and it only closes through dismiss().
        dialogJoin = new AlertDialog.Builder(this, R.style.Widget_Dialog).setView(view)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, null)
                .create();
        dialogJoin.show();

        dialogJoin.getButton(DialogInterface.BUTTON_POSITIVE).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Typed text wins over the plus and minus count, so the quantity is parsed
                        // again here.
                        String num = etNumber.getText().toString().trim();
                        String name = etName.getText().toString().trim();
                        String mobile = etMobile.getText().toString().trim();

                        if (TextUtils.isEmpty(num)) {
                            Application.showToastShort("请输入购买数量");
                            etNumber.requestFocus();
                            return;
                        }
                        try {
                            // Text that isn't a number, or that overflows a long, becomes 0. The
                            // range check below then rejects it.
                            joinBuyNumber = Long.parseLong(num);
                        } catch (NumberFormatException e) {
                            joinBuyNumber = 0;
                        }

                        // The quantity must be between 1 and getMaxStock. Example: with a max of
                        // 5, entering 6 or 0 shows a toast and puts focus back on the quantity
                        // field.
                        if (joinBuyNumber <= mData.getMaxStock() && (joinBuyNumber > 0)) {
                            if (!again) {
                                if (TextUtils.isEmpty(name)) {
                                    Application.showToastShort("请输入您的姓名");
                                    etName.requestFocus();
                                    return;
                                }
                                if (TextUtils.isEmpty(mobile)) {
                                    Application.showToastShort("请输入您的手机号码");
                                    etMobile.requestFocus();
                                    return;
                                }
                                // The number is checked for format only after both fields have
                                // passed the empty checks.
                                if (!KitUtils.isMobileNO(mobile)) {
                                    Application.showToastShort("手机号码格式不正确，请重新输入");
                                    etMobile.requestFocus();
                                    return;
                                }
                            } else {
                                // If there is no record, name and mobile keep the values read from
                                // the hidden rows of this freshly inflated dialog.
                                GrouponRecord record = mData.getUserRecord();
                                if (record != null) {
                                    name = record.getUserName();
                                    mobile = record.getMobile();
                                }
                            }
                            // This is started for a result. An OK result comes back through
                            // onActivityResult and reloads the team.
                            ActivityHelper.goSettlementCenterGrouponAA(MyGrouponAADetailActivity.this, mData.getInfo().getId(),
                                    joinBuyNumber,
                                    mData.getTeam().getId(), name, mobile, REQUEST_CODE_SETTLEMENT_CENTER);

                            dialogJoin.dismiss();
                        } else {
                            Application.showToastShort("超出可购买的数量");
                            etNumber.requestFocus();
                        }

                    }
                });

    }

    /**
     * Does nothing until detail has loaded with a non-empty shared link. The ShareHelper is built
     * once, from the first loaded title, description and thumbnail. When the description is empty,
     * the product title is used instead.
     */
    private void tryShowShare() {
        if (mData != null && !TextUtils.isEmpty(mData.getSharedLink())) {
            if (mShareHelper == null) {
                mShareHelper = new ShareHelper(this, mData.getInfo().getName(), mData.getSharedLink(),
                        TextUtils.isEmpty(mData.getInfo().getDescription()) ? mData.getTeam().getProductTitle() : mData.getInfo().getDescription(),
                        mData.getTeam().getProductThumbnail(), new ShareHelper.OnShareCallBack() {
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
            }
            // True only for a signed-in user whose id equals the team leader's id.
            boolean self = false;
            if (Application.hasAccessToken()) {
                User u = Application.getCurrentUser();
                if (u != null && u.getId() == mData.getTeam().getLeaderId()) {
                    self = true;
                }
            }
            // The remaining count uses the same formula as lessNum in executeOnLoadDetail.
            mShareHelper.share4Groupon(mData.getSharedLink(), self, mData.getLimitTotalQuantity() - mData.getTeam().getBuyQuantity(), true);
        }
    }

    @Override
    public void onClickGo() {
        if (!Application.hasAccessToken()) {
            ActivityHelper.goThirdPartSignIn(this);
        } else {
            if (mData != null) {
                handleShowJoin(true);
            }
        }
    }
}

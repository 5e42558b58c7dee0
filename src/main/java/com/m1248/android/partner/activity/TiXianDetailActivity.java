/*
 * Shows the detail of one record whose serial number arrives in the launching intent under
 * INTENT_KEY. init reads that key and starts a refresh. requestData asks the presenter for that
 * serial number, and the TiXianDetailView callback executeOnLoadDetail fills the screen. That
 * callback sets the amount and a three-step timeline (request, doing, result) whose icons, colors
 * and labels depend on a status of 10, 20 or 30. It then writes a payment-method line taken either
 * from a bank record or from balancing info. Every view field is bound by the companion binder
 * before use.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.BankInfo;
import com.m1248.android.partner.model.BlancingInfo;
import com.m1248.android.partner.model.TiXianRecord;
import com.m1248.android.partner.mvp.wallet.TiXianDetailPresenter;
import com.m1248.android.partner.mvp.wallet.TiXianDetailPresenterImpl;
import com.m1248.android.partner.mvp.wallet.TiXianDetailView;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.kit.utils.DateUtil;
import com.midatia.common.kit.utils.TDevice;

public class TiXianDetailActivity extends MBaseActivity<TiXianDetailView, TiXianDetailPresenter>
implements TiXianDetailView {

    /**
     * Extra key for the serial number. A missing extra leaves mSerialNumber null, and that null is
     * passed to the presenter unchanged.
     */
    public static final String INTENT_KEY = "key_no";

    @Override
    public boolean isNeedSignIn() {
        // Always requires a signed-in user before this screen is used.
        return true;
    }

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_request_time)
    TextView mTvRequestTime;
    @BindView(R.id.tv_doing_time)
    TextView mTvDoingTime;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_result_time)
    TextView mTvResultTime;
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.iv_doing)
    ImageView mIvDoing;
    @BindView(R.id.tv_doing)
    TextView mTvDoing;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_lb_time)
    TextView mTvLbTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_error_reason)
    TextView mTvErrorReason;
    /**
     * The reason row and its divider are shown only for status 30. executeOnLoadDetail hides both
     * again on every load.
     */
    @BindView(R.id.ly_reason)
    View mLyReason;

    @BindView(R.id.reason_split)
    View reasonSplit;

    /**
     * The two timeline connectors are recolored per status: gray for 10, green for 20, red for 30.
     */
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;

    private String mSerialNumber;


    @NonNull
    @Override
    public TiXianDetailPresenter createPresenter() {
        return new TiXianDetailPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tixian_detail;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("提现详情");
        // Must be read before refresh(true) on the next line, because requestData sends this field
        // to the presenter.
        mSerialNumber = getIntent().getStringExtra(INTENT_KEY);
        refresh(true);
    }

    @Override
    public void refresh(boolean showEmpty) {
        // Only delegates, passing showEmpty through unchanged.
        super.refresh(showEmpty);
    }

    @Override
    protected void requestData(int currentPage, boolean showLoading){
        // A single record is loaded, so both the page number and the loading flag are ignored.
        presenter.requestDetail(mSerialNumber);
    }

    @Override
    public void executeOnLoadDetail(TiXianRecord info) {
        // The amount is always shown as negative, for example a formatted 100.00 becomes -100.00.
        mTvAmount.setText("-"+ PriceUtils.getFormatPrice(info.getAmount()));
        // Both are reset to hidden first so a reason left over from an earlier load never shows
        // for a non-failure status.
        mLyReason.setVisibility(View.GONE);
        reasonSplit.setVisibility(View.GONE);

        // A status other than 10, 20 or 30 matches no case. The status, time and timeline views
        // then keep whatever they showed before.
        switch (info.getStatus()){
            case 10:
                mTvStatus.setText("处理中");

                mTvLbTime.setText("预计到账时间");
                mTvTime.setText(getMaybeTime(info));

                // Same instant as mTvTime, in MM-dd HH:mm: the create time plus
                // getExpectedArrivalHours hours.
                mTvResultTime.setText("预计" + getMaybeTime2(info));

                mIvDoing.setImageResource(R.mipmap.ic_tixian_dot_doing);
                mTvDoing.setTextColor(getResources().getColor(R.color.tixian_blue));

                mIvResult.setImageResource(R.mipmap.ic_tixian_gray);
                mTvResult.setTextColor(getResources().getColor(R.color.tixian_gray));

                line1.setBackgroundResource(R.color.tixian_gray);
                line2.setBackgroundResource(R.color.tixian_gray);

                break;
            case 20:
                mTvStatus.setText("成功");

                mTvLbTime.setText("到账时间");
                mTvTime.setText(info.getPaymentTime());

                // mTvResult text is set only for 20 and 30. For status 10 it keeps its layout text
                // and is only grayed.
                mTvResult.setText("提现成功");
                mTvResultTime.setText(formatTime(info.getPaymentTime()));

                mIvDoing.setImageResource(R.mipmap.ic_tixian_green);
                mTvDoing.setTextColor(getResources().getColor(R.color.tixian_green));

                mIvResult.setImageResource(R.mipmap.ic_tixian_dot_success);
                mTvResult.setTextColor(getResources().getColor(R.color.tixian_green));

                line1.setBackgroundResource(R.color.tixian_green);
                line2.setBackgroundResource(R.color.tixian_green);

                break;
            case 30:
                mTvStatus.setText("失败");

                mTvLbTime.setText("失败时间");

                mTvTime.setText(info.getPaymentTime());

                mTvResult.setText("提现失败");
                mTvResultTime.setText(formatTime(info.getPaymentTime()));

                // A failure still marks the doing step green. Only the result step, the connectors
                // and the reason row turn red.
                mIvDoing.setImageResource(R.mipmap.ic_tixian_green);
                mTvDoing.setTextColor(getResources().getColor(R.color.tixian_green));

                mIvResult.setImageResource(R.mipmap.ic_tixian_dot_error);
                mTvResult.setTextColor(getResources().getColor(R.color.tixian_red));

                line1.setBackgroundResource(R.color.tixian_red);
                line2.setBackgroundResource(R.color.tixian_red);

                mTvErrorReason.setText(info.getAdminRemark());
                mLyReason.setVisibility(View.VISIBLE);
                reasonSplit.setVisibility(View.VISIBLE);

                break;
        }

        // These three are set for every status. The request and doing steps both show the create
        // time reformatted to MM-dd HH:mm.
        mTvCreateTime.setText(info.getCreateTime());
        mTvRequestTime.setText(formatTime(info.getCreateTime()));
        mTvDoingTime.setText(formatTime(info.getCreateTime()));

        BankInfo bank=info.getBalancingBank();
        BlancingInfo binfo=info.getBalancingInfoObj();
        // A bank record wins only if its account is non-empty. Otherwise the balancing info is
        // used, and if both are missing mTvBank keeps its previous text.
        if(bank!=null && !TextUtils.isEmpty(bank.getAccount())){
            StringBuffer sb = new StringBuffer();
            // The abbreviation is preferred and the branch name is the fallback. If both are
            // empty, the text starts directly with "(".
            if (!TextUtils.isEmpty(bank.getBankAbbr())) {
                sb.append(bank.getBankAbbr());
            } else if (!TextUtils.isEmpty(bank.getBranchName())) {
                sb.append(bank.getBranchName());
            }
            sb.append("(");
            // Shows only the last four characters. Abbreviation XYZ, account 1234567890 and name
            // NAME give XYZ(7890) NAME, while an account of four characters or fewer gives empty
            // parentheses.
            if (bank.getAccount().length() > 4) {
                sb.append(bank.getAccount().substring(bank.getAccount().length() - 4, bank.getAccount().length()));
            }
            sb.append(")");
            sb.append(" ").append(bank.getName());
            mTvBank.setText(sb.toString());
        } else if(binfo!=null){
            StringBuffer sb = new StringBuffer();
            // Type 20 appends the nickname in parentheses. A type other than 10, 20 or 30 leaves
            // the buffer empty, so mTvBank is cleared.
            switch (binfo.getBalancingType()){
                case 10:
                    sb.append("银行卡");
                    break;
                case 20:
                    sb.append("微信钱包");
                    sb.append("(");
                    sb.append(binfo.getNickName());
                    sb.append(")");
                    break;
                case 30:
                    sb.append("支付宝");
                    break;
            }
            mTvBank.setText(sb.toString());
        }
    }

    /**
     * Adds expected hours converted to milliseconds to the parsed create time. For example, 24
     * hours adds 86,400,000 ms. A null pattern is passed here, while getMaybeTime2 passes MM-dd
     * HH:mm.
     */
    private String getMaybeTime(TiXianRecord info){
        return DateUtil.getDateStr(DateUtil.stringToDate(info.getCreateTime()).getTime()
                + info.getExpectedArrivalHours() * 60 * 60 * 1000, null);
    }

    private String getMaybeTime2(TiXianRecord info){
        return DateUtil.getDateStr(DateUtil.stringToDate(info.getCreateTime()).getTime()
                        + info.getExpectedArrivalHours() * 60 * 60 * 1000, "MM-dd HH:mm");
    }

    private String formatTime(String createTime){
        // A null or empty input returns null, which TextView shows as empty text. Any other input
        // is parsed and reformatted to MM-dd HH:mm.
        return TextUtils.isEmpty(createTime) ? null : DateUtil.getDateStr(DateUtil.stringToDate(createTime).getTime(), "MM-dd HH:mm");
    }

    @OnClick(R.id.tv_call)
    void callService(){
        TDevice.openDial(this, getString(R.string.service_number));
    }

}

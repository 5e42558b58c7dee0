/*
 * Shows one withdrawal record per list row. createViewHolder inflates the row layout and wraps it
 * in a ViewHolder whose annotated fields get their views, and bindViewHolder then fills the date,
 * time, amount, destination and status views from a WithDraw bean. The creation time string is
 * parsed separately by formatDate and by formatTime. Both use the same today-then-yesterday
 * checks, so the two columns always agree on which case a record falls into.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.model.WithDraw;
import com.m1248.android.partner.utils.PriceUtils;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.DateUtil;

import java.util.Date;

public class WithdrawRecordListAdapter extends ListBaseAdapter<WithDraw,WithdrawRecordListAdapter.ViewHolder>{
    /**
     * The binder fills these fields from the ids in the annotations, and it assigns them by these
     * exact field names.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_amount)
        TextView amount;
        @BindView(R.id.tv_to)
        TextView to;
        @BindView(R.id.tv_status)
        TextView status;

        public ViewHolder(View view, int itemType) {
            super(view, itemType);
        }
    }

    @Override
    public void bindViewHolder(int viewType, ViewHolder vh, int position, WithDraw bean) {
        // Date and time come from the same createTime through parallel branches, so a record from
        // today or yesterday shows a fixed day label beside HH:mm, while an older record shows the
        // EEE pattern beside MM-dd.
        vh.date.setText(formatDate(bean.getCreateTime()));
        vh.time.setText(formatTime(bean.getCreateTime()));
        vh.amount.setText(PriceUtils.getFormatPrice(bean.getAmount()));
        vh.to.setText(formatType(bean.getBalancingType()));
        // formatStatus writes the label and the color straight onto the view instead of returning
        // a label for setText.
        formatStatus(vh.status,bean.getStatus());
    }
    /**
     * Maps a balancing type code to a destination label. Only 10, 20 and 30 have a label; any
     * other code returns null, and a TextView shows null as empty text.
     */
    private String formatType(int type) {
        switch (type) {
            case 10:
                return "提现到银行卡";
            case 20:
                return "提现到微信钱包";
            case 30:
                return "提现到支付宝";
            default:
                return null;
        }
    }

    private String formatTransferType(int transferType) {
        String str = "";
        switch (transferType) {
            case 10:
                str = "网银";
                break;
            case 20:
                str = "支付宝";
                break;
            case 30:
                str = "柜台";
                break;
            case 40:
                str = "微信";
                break;
        }
        return str;
    }

    /**
     * Codes 10, 20 and 30 each set a label and a color resource together; any other code leaves
     * the view's text and color as they were.
     */
    private String formatStatus(TextView tv, int status) {
        switch (status) {
            case 10:
                tv.setText("处理中");
                tv.setTextColor(tv.getResources().getColor(R.color.main_blue));
                break;
            case 20:
                tv.setText("提现成功");
                tv.setTextColor(tv.getResources().getColor(R.color.text_dark));
                break;
            case 30:
                tv.setText("提现失败");
                tv.setTextColor(tv.getResources().getColor(R.color.main_red));
                break;

        }
        return "";
    }

    /**
     * The today check runs before the yesterday check. A record from either day gets a fixed
     * label, and anything older falls through to DateUtil with the pattern "EEE".
     */
    private String formatDate(String createTime) {
        String result = "";
        Date date = DateUtil.stringToDate(createTime);
        if (DateUtil.isToday(date.getTime())) {
            result = "今天";
        } else if (DateUtil.isYesterday(date.getTime())) {
            result = "昨天";
        } else {
            result = DateUtil.dateToString(date, "EEE");
        }
        return result;
    }

    /**
     * Uses the same branches as formatDate: today and yesterday give HH:mm, because the date
     * column already names the day, while older records give MM-dd.
     */
    private String formatTime(String createTime) {
        String result = "";
        Date date = DateUtil.stringToDate(createTime);
        if (DateUtil.isToday(date.getTime())) {
            result = DateUtil.getDateStr(date.getTime(), "HH:mm");
        } else if (DateUtil.isYesterday(date.getTime())) {
            result = DateUtil.getDateStr(date.getTime(), "HH:mm");
        } else {
            result = DateUtil.dateToString(date, "MM-dd");
        }
        return result;
    }

    @Override
    public ViewHolder createViewHolder(int viewType, int position, ViewGroup parent) {
        // Item type 0 is passed because this adapter builds every row from one layout.
        return new ViewHolder(getConvertView(parent, R.layout.list_cell_withdraw_record),0);
    }
}

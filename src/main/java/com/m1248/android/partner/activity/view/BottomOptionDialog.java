/*
 * Shows a title-less dialog at the bottom of the screen with two caller-supplied labels and a
 * cancel view. The constructor inflates the layout, binds it through ButterKnife and sets the
 * labels, and onCreate then stretches the window to the display width. Tapping an option reports
 * index 0 or 1 to the OptionListener, if there is one, and dismisses; cancel only dismisses.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.R;

public class BottomOptionDialog extends Dialog {

    private OptionListener mListener;

    public BottomOptionDialog(Context context, String opt1, String opt2, OptionListener listener) {
        super(context, R.style.Widget_Dialog_Bottom);
        init(context, opt1, opt2);
        mListener = listener;
    }

    @BindView(R.id.btn_option_1)
    TextView mTvOpt1;
    @BindView(R.id.btn_option_2)
    TextView mTvOpt2;


    private void init(Context context, String opt1, String opt2) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_two_options, null);
        // Binding must come before the setText calls, since mTvOpt1 and mTvOpt2 stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, v);
        mTvOpt1.setText(opt1);
        mTvOpt2.setText(opt2);
        setContentView(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show at the bottom, stretched to the full display width
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.btn_option_1)
    void clickOpt1() {
        // A null listener is accepted, and the tap then just closes the dialog.
        if (null != mListener) {
            mListener.onOptionClick(0);
        }
        dismiss();
    }

    @OnClick(R.id.btn_option_2)
    void clickOpt2() {
        if (null != mListener) {
            mListener.onOptionClick(1);
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel(){
        dismiss();
    }

    public interface OptionListener {
        /**
         * which is 0 for the first option and 1 for the second; cancel never calls this.
         */
        void onOptionClick(int which);
    }
}

package com.midatia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.midatia.common.R;

/**
 * A small modal box with a spinner and a message, shown while a request runs.
 */
public class WaitDialog extends Dialog {

    private TextView mTvMessage;
    private CharSequence mMessage;

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mTvMessage = (TextView) findViewById(R.id.wait_dialog_message);
        mTvMessage.setText(mMessage);
    }

    /**
     * May be called before or after the dialog is shown.
     */
    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mTvMessage != null) {
            mTvMessage.setText(message);
        }
    }
}

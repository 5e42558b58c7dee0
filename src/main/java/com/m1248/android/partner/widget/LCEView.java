/*
 * A FrameLayout that inflates view_lce into itself and switches between a loading panel, an error
 * or empty panel, and hidden, passing an optional content view to LCEViewAnimator for each switch.
 * It starts GONE, and every show method makes it VISIBLE, sets the message and shows or hides the
 * refresh button. Fields are bound in init, which every constructor calls, so they are set before
 * any public method runs. Taps on the refresh button reach clickRefresh, which forwards them to
 * the listener given to setOnActionClickListener.
 */
package com.m1248.android.partner.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.R;
import com.midatia.common.base.ILCEView;
import com.midatia.common.kit.utils.TDevice;

/**
 * Loading,Content,Error View
 */
public class LCEView extends FrameLayout implements ILCEView {

    /**
     * Null until setOnActionClickListener is called; while it is null, refresh taps do nothing.
     */
    private OnActionClickListener mListener;
    /**
     * Replaces any earlier listener and relabels the refresh button with action.
     */
    public void setOnActionClickListener(String action,OnActionClickListener listener)
    {
        this.mListener = listener;
        mRefreshButton.setText(action);
    }

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.tv_refresh)
    TextView mRefreshButton;

    public LCEView(Context context) {
        super(context);
        init(context);
    }

    public LCEView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LCEView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LCEView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, then bound and added, so the bound fields point into this
        // frame's only child.
        View root = View.inflate(context, R.layout.view_lce, null);
        ButterKnife.bind(this,root);
        addView(root);
        // Stays hidden until a show method runs.
        setVisibility(GONE);
    }

    @Override
    public void showError(String errorMessage,int errorCode)
    {
        // The no-content overloads pass null as the content view.
        showError(null,errorMessage,errorCode);
    }

    @Override
    public void showError(View contentView, String errorMessage,int errorCode) {
        // Fallback order: an empty message becomes the server-error tip, then a missing connection
        // replaces any message, even one the caller gave. errorCode is not read here.
        if(TextUtils.isEmpty(errorMessage))
        {
            errorMessage = getResources().getString(R.string.tip_server_error);
        }
        if(!TDevice.hasInternet()){
            errorMessage = getResources().getString(R.string.tip_no_internet);
        }
        mTvMessage.setText(errorMessage);
        setVisibility(VISIBLE);
        LCEViewAnimator.showErrorView(loadingView,contentView,errorView);
        mRefreshButton.setVisibility(VISIBLE);
    }

    @Override
    public void showEmpty(String errorMessage) {
        showEmpty(null,errorMessage);
    }

    @Override
    public void showEmpty(View contentView, String errorMessage) {
        // Shares the error panel with showError, but the message is shown as given and the refresh
        // button is hidden.
        mTvMessage.setText(errorMessage);
        setVisibility(VISIBLE);
        LCEViewAnimator.showErrorView(loadingView,contentView,errorView);
        mRefreshButton.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(View contentView) {
        setVisibility(VISIBLE);
        LCEViewAnimator.showLoading(loadingView,contentView,errorView);
        mRefreshButton.setVisibility(GONE);
    }

    @Override
    public void hide() {
        hide(null);
    }

    @Override
    public void hide(View contentView) {
        // Unlike the show methods, this frame's visibility is not set here; the frame itself is
        // passed to the animator.
        LCEViewAnimator.showContent(LCEView.this,loadingView,contentView,errorView);
    }

    @Override
    public boolean isLoading(){
        // Loading is judged by the loading panel's visibility, not by this frame's.
        return loadingView!=null&&loadingView.getVisibility()==VISIBLE;
    }

    @OnClick(R.id.tv_refresh)
    void clickRefresh(){
        if(mListener!=null){
            mListener.onClickLECRefresh();
        }
    }

    public interface OnActionClickListener{
        void  onClickLECRefresh();
    }
}

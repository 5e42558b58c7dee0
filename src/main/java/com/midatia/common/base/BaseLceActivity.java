/*
 * Base activity for screens implementing BaseLceView. onCreate runs the subclass hooks in a fixed
 * order: injectDependencies, content layout, action bar, then init. It also registers broadcast
 * receivers that finish the activity on an exit-app or sign-out action, and onDestroy undoes this
 * setup. Screens with a back button also get a SlidingActivityHelper for swipe-back. One
 * WaitDialog is owned here and shared with child fragments; it is shown only while resumed and
 * dismissed on pause and destroy.
 */
package com.midatia.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midatia.common.R;
import com.midatia.common.base.mvp.BaseLcePresenter;
import com.midatia.common.base.mvp.BaseLceView;
import com.midatia.common.kit.app.BaseApplication;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;
import com.midatia.common.widget.DialogHelper;
import com.midatia.common.widget.WaitDialog;
import com.midatia.common.widget.swipeback.SlideViewKeeper;
import com.midatia.common.widget.swipeback.SlidingActivityHelper;

import icepick.Icepick;

public abstract class BaseLceActivity<V extends BaseLceView, P extends BaseLcePresenter<V>> extends TMvpLceActivity<V, P> implements BaseLceView {

    /**
     * Broadcasting this action finishes every instance that has run onCreate and not yet
     * onDestroy, through mExistReceiver.
     */
    public static final String INTENT_ACTION_EXIT_APP = "INTENT_ACTION_EXIT_APP_8888"; // 可以调类
    /**
     * Only instances whose isNeedSignIn returns true listen for this; they finish through
     * mSignOutReceiver.
     */
    public static final String INTENT_ACTION_SIGNOUT = "INTENT_ACTION_SIGNOUT_8888"; // 可以调类
    private static final String TAG = "BaseLceActivity";
    protected Toolbar mActionBar;

    /**
     * True between onResume and onPause; showWaitDialog does nothing while it is false.
     */
    protected boolean _isVisible;
    /**
     * 判断当前Activity是否允许执行，用于异步加载处理
     **/
    private boolean _isAvailable;
    protected WaitDialog _waitDialog;
    protected LayoutInflater mInflater;

    /**
     * Must return the same value in onCreate and onDestroy, because the sign-out receiver is
     * registered and unregistered on its result, and unregistering a receiver that was never
     * registered throws.
     */
    protected boolean isNeedSignIn() {
        return false;
    }


    /**
     * 是否有ACTION BAR，默认有
     * @return
     */
    protected boolean hasActionBar(){
        // When false, onCreate requests FEATURE_NO_TITLE and skips initActionBar, so
        // mTvActionTitle and mTvRight stay null and the title and right-text setters only reach
        // the support action bar or do nothing.
        return true;
    };

    /**
     * 设置ACTION BAR TITLE资源ID，默认有
     * 如果返回0，则不进行处理
     * @return actionbarTitle
     */
    protected @StringRes int getActionBarTitle(){
        return R.string.midatia_empty_string;
    }

    /**
     * 是否需要显示ACTION BAR 返回按钮，默认不显示
     * @return
     */
    protected boolean hasBackButton(){
        // Returning true creates mHelper for swipe-back and, in initActionBar, wires the custom
        // layout's back and right views; it must not change after onCreate, since onPostCreate
        // calls mHelper whenever it returns true.
        return false;
    }


    /**
     * 如果是使用的自定义ActionBar，则定义custom view resId
     * @return actionbar's custom view resId
     */
    protected @LayoutRes int getActionBarCustomView(){
        return 0;
    }

    @Override
    public void onBackPressed() {
        // When the sliding helper reports it handled closing, the default back behaviour is
        // skipped; without a helper the default always runs.
        if (mHelper == null || !mHelper.closeActivity())
            super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        if (isNeedSignIn())
            unregisterReceiver(mSignOutReceiver);
        unregisterReceiver(mExistReceiver);
        mExistReceiver = null;
        _isAvailable = false;
        this.hideWaitDialog();
        // Pairs with pushTopView at the end of onCreate, on the same content view.
        SlideViewKeeper.removeView(getWindow().getDecorView().findViewById(android.R.id.content));
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        // The start hook runs before every launch; fragments reach it through
        // executeOnFragmentStartActivity.
        startAnimForActivity();
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startAnimForActivity();
        super.startActivityForResult(intent, requestCode);
    }

    public void executeOnFragmentStartActivity(){
        startAnimForActivity();
    }

    private void startAnimForActivity(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        _isAvailable = true;
        // Must stay ahead of super.onCreate so dependencies are in place when the parent class's
        // creation logic runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Restores subclass fields annotated for Icepick after the parent has restored its own
        // state.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if(hasBackButton()){
            /**
             * 若为非一级页面，实现滑动回退效果
             * 增加此判断为保证一级页面如FragmentTab等，不产生右滑动回退效果
             */
            mHelper = new SlidingActivityHelper(this);
            mHelper.onActivityCreate();
        }
        BaseApplication.saveDisplaySize(this);
        // Window features have to be requested before any content is set, hence this precedes
        // setContentView.
        if (!hasActionBar())
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        onBeforeSetContentLayout();
        TLog.log(TAG,"layout res:" + getLayoutRes());
        // With 0 no content is set here, so the action_bar lookup below only finds a view set by
        // onBeforeSetContentLayout.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        // Null when the layout has no action_bar view; initActionBar then sets nothing up.
        mActionBar = (Toolbar) findViewById(R.id.action_bar);

        mInflater = getLayoutInflater();
        if (hasActionBar())
            initActionBar(mActionBar);
        // init runs after setContentView and action bar setup, so views bound in onContentChanged
        // and the title views are ready.
        init(savedInstanceState);
        IntentFilter existFilter = new IntentFilter(INTENT_ACTION_EXIT_APP);
        // Registered for every instance, unlike the sign-out receiver, which depends on
        // isNeedSignIn.
        registerReceiver(mExistReceiver, existFilter);
        if (isNeedSignIn()) {
            IntentFilter filter = new IntentFilter(INTENT_ACTION_SIGNOUT);
            registerReceiver(mSignOutReceiver, filter);
        }
        SlideViewKeeper.pushTopView(getWindow().getDecorView().findViewById(android.R.id.content));
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (hasBackButton())
            mHelper.onPostCreate();
    }

    /**
     * 在setContentView之前调用
     */
    protected void onBeforeSetContentLayout() {
    };

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView triggers this callback, so bound fields are filled as soon as a layout is
        // in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    private BroadcastReceiver mExistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private BroadcastReceiver mSignOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Created in onCreate only when hasBackButton is true; otherwise it stays null and
     * onBackPressed uses the default.
     */
    private SlidingActivityHelper mHelper;

    /**
     * 在super.onCreate之前注入依赖
     */
    protected void injectDependencies() {

    }

    @Override
    protected void onPause() {
        _isVisible = false;
        // A dialog never stays up over a paused screen; callers must show it again after resume.
        hideWaitDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        _isVisible = true;
        super.onResume();
    }

    @Override
    public boolean isVisible() {
        return _isVisible;
    }

    @Override
    public WaitDialog showWaitDialog() {
        // Every overload ends in showWaitDialog(message, cancel, listener); this one passes the
        // please-wait text, not cancelable, no listener.
        return showWaitDialog(R.string.midatia_please_wait);
    }

    @Override
    public WaitDialog showWaitDialog(@StringRes int resid) {
        return showWaitDialog(getString(resid), false);
    }

    @Override
    public WaitDialog showWaitDialog(@StringRes int resId, boolean cancel) {
        return showWaitDialog(getString(resId), cancel);
    }

    @Override
    public WaitDialog showWaitDialog(String text) {
        return showWaitDialog(text, false);
    }

    @Override
    public WaitDialog showWaitDialog(String message, DialogInterface.OnCancelListener listener) {
        // Overloads taking a listener always make the dialog cancelable.
        return showWaitDialog(message, true, listener);
    }

    @Override
    public WaitDialog showWaitDialog(@StringRes int resId, DialogInterface.OnCancelListener listener) {
        return showWaitDialog(getString(resId), true, listener);
    }

    @Override
    public WaitDialog showWaitDialog(String text, boolean cancel) {
        return showWaitDialog(text, cancel, null);
    }

    /**
     * Returns null while not visible, so callers must handle a null dialog. The single instance is
     * reused, and each call overwrites its cancelable flag, message and listener; a null listener
     * clears an earlier one.
     */
    public WaitDialog showWaitDialog(String message, boolean cancel, DialogInterface.OnCancelListener listener) {
        WaitDialog dialog = null;
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelper.getWaitDialog(this, message);
            }
            // Covers a null result from DialogHelper.
            if (_waitDialog != null) {
                _waitDialog.setCancelable(cancel);

                _waitDialog.setMessage(message);
                _waitDialog.setOnCancelListener(listener);
                _waitDialog.show();
            }
            dialog = _waitDialog;
        }
        return dialog;
    }

    @Override
    public void hideWaitDialog() {
        // Drops the listener and the reference so the next show builds a fresh dialog; if a step
        // throws, the exception is printed and the reference is kept.
        if (_waitDialog != null) {
            try {
                _waitDialog.setOnCancelListener(null);
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // True from the start of onCreate until onDestroy runs.
        return _isAvailable;
    }

    /**
     * inflate指定布局的View
     * @param resId
     * @return
     */
    protected View inflateView(int resId) {
        // Inflating with a null parent gives the root no parent layout params; initActionBar
        // supplies Toolbar.LayoutParams when adding it.
        return mInflater.inflate(resId, null);
    };


    /**
     * Invoked by the tv_right click listener, which initActionBar sets only when hasBackButton is
     * true.
     */
    protected void onActionRightClick(View view) {};

    private TextView mTvActionTitle;
    private TextView mTvRight;

    @CallSuper
    protected void setActionBarTitle(@StringRes int resId){
        // A 0 id is ignored, leaving the current title unchanged.
        if (resId != 0) {
            setActionBarTitle(getString(resId));
        }
    }

    @CallSuper
    protected void setActionBarTitle(String title) {
        // The same title goes to the custom title view, the toolbar and the support action bar,
        // each skipped when null.
        if (hasActionBar()) {
            if (mTvActionTitle != null) {
                mTvActionTitle.setText(title);
            }
            if (mActionBar != null){
                mActionBar.setTitle(title);
            }
        }
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle(title);
        }
    }

    public void setActionBarRight(String str) {
        // A no-op unless initActionBar found tv_right, which happens only in its back-button
        // branch.
        if (mTvRight != null)
            mTvRight.setText(str);
    }

    public void setActionBarRight(int resId) {
        if (mTvRight != null)
            mTvRight.setText(resId);
    }

    protected void showActionBarRight() {
        if (mTvRight != null)
            mTvRight.setVisibility(View.VISIBLE);
    }

    protected void hideActionBarRight() {
        if (mTvRight != null)
            mTvRight.setVisibility(View.GONE);
    }

    @CallSuper
    protected void initActionBar(Toolbar actionBar) {
        // Without a toolbar nothing is set up, not even setSupportActionBar.
        if (actionBar != null){
            setSupportActionBar(actionBar);
            if(hasBackButton()){
                int actionbarCustomLayout = getActionBarCustomView();
                if (actionbarCustomLayout != 0) {
                    View customLayout = inflateView(actionbarCustomLayout);
                    mTvActionTitle = customLayout.findViewById(R.id.tv_title);
                    mTvRight = customLayout.findViewById(R.id.tv_right);
                    if (mTvRight != null)
                        mTvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onActionRightClick(v);
                            }
                        });
                    Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                            Toolbar.LayoutParams.MATCH_PARENT,
                            Toolbar.LayoutParams.MATCH_PARENT);
                    // A click on this view hides the soft keyboard first, then runs onBackPressed,
                    // so the sliding helper may close the screen.
                    View view = customLayout.findViewById(getBackButtonResId());
                    if (view != null)
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TDevice.hideSoftKeyboard(getCurrentFocus());
                                onBackPressed();
                            }
                        });
                    actionBar.addView(customLayout, params);
                }
                int titleRes = getActionBarTitle();
                if (titleRes != 0)  {
                    actionBar.setTitle(titleRes);
                    // Also reaches the custom title view, which actionBar.setTitle alone would
                    // miss.
                    setActionBarTitle(titleRes);
                }
                // Padding is cleared only in this branch.
                actionBar.setPadding(0, 0, 0, 0);
            }else {
                // Without a back button, only the custom title view is looked up; tv_right and the
                // back view get no listeners.
                int actionbarCustomLayout = getActionBarCustomView();
                if(actionbarCustomLayout != 0){
                    View customLayout = inflateView(actionbarCustomLayout);
                    mTvActionTitle = customLayout.findViewById(R.id.tv_title);
                    Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                            Toolbar.LayoutParams.MATCH_PARENT,
                            Toolbar.LayoutParams.MATCH_PARENT);
                    actionBar.addView(customLayout, params);
                }
                int titleRes = getActionBarTitle();
                if (titleRes != 0)  {
                    actionBar.setTitle(titleRes);
                    setActionBarTitle(titleRes);
                }
            }
        }
    }

    /**
     * 如果是自定义customview来替代actionbar
     * 自定义布局时返回view中的back按钮resId
     * @return
     */
    protected int getBackButtonResId(){
        return R.id.iv_back;
    };

    /**
     * 子类若需要请求数据，则重写此方法。
     * @param currentPage
     * @param showLoading
     */
    @Override
    protected void requestData(int currentPage, boolean showLoading) {
        // The default loads nothing and only logs a warning.
        TLog.warn("your are not request data.");
    }

    /**
     * BaseLceFragment.createApiService forwards to this, so fragments share the host's API
     * services.
     */
    @Override
    public abstract <API> API createApiService(Class<API> clz);

    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Receives the bundle passed to onCreate and runs before the broadcast receivers are
     * registered.
     */
    protected abstract void init(Bundle savedInstanceState);

}

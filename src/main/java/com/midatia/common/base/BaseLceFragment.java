/*
 * Base fragment that keeps its root view across view recreation and relies on the host activity
 * for dialogs and API services. onCreateView inflates the root once and afterwards only detaches
 * it from its old parent. onViewCreated then calls initViews after the first inflation, or
 * onReCreateView on reuse. Every wait-dialog call and createApiService go to the host when it
 * implements BaseLceView; otherwise they return null or do nothing.
 */
package com.midatia.common.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.midatia.common.R;
import com.midatia.common.base.mvp.BaseLcePresenter;
import com.midatia.common.base.mvp.BaseLceView;
import com.midatia.common.widget.WaitDialog;

import icepick.Icepick;

public abstract class BaseLceFragment<V extends BaseLceView, P extends BaseLcePresenter<V>> extends TMvpLceFragment<V, P> implements BaseLceView {

    /**
     * True from onViewCreated until onDestroy, so it stays true between onDestroyView and
     * onDestroy.
     */
    private boolean _isAvailable;

    @Override
    public boolean isAvailable() {
        return _isAvailable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the argument fields from getArguments once the parent's onCreate has run.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before super.onViewCreated so injected fields exist during the parent's view setup.
        injectDependencies();
        super.onViewCreated(view, savedInstanceState);
        _isAvailable = true;
        if (mRootView != null) {
            // mInit is true only when onCreateView just inflated the root; a reused root keeps its
            // bound views, so binding and initViews run once per root.
            if (mInit) {
                ButterKnife.bind(this,view);
                initViews(mRootView);
            }else {
                onReCreateView(mRootView);
            }
        }
    }

    /**
     * 复用已创建的view时回调
     * @param rootView
     */
    protected void onReCreateView(View rootView){

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Activity act = getActivity();
        if (act instanceof BaseLceActivity) {
            BaseLceActivity lceAct = (BaseLceActivity) act;
            // Launches from the fragment reach the same host hook as the activity's own launches,
            // after the start has been issued.
            lceAct.executeOnFragmentStartActivity();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Activity act = getActivity();
        if (act instanceof BaseLceActivity) {
            BaseLceActivity lceAct = (BaseLceActivity) act;
            lceAct.executeOnFragmentStartActivity();
        }
    }

    protected void injectDependencies() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * @return fragment对应的布局资源ID，返回0时使用父类创建的view
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Kept after onDestroyView, so a fragment returning from the back stack reuses this view and
     * its state.
     */
    private View mRootView;
    private boolean mInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Runs on every view creation, including when the cached root is returned.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (mRootView == null) {
            mInit = true;
            // A 0 layout falls back to the view built by the parent class.
            if (getLayoutRes() == 0) {
                mRootView = super.onCreateView(inflater, container, savedInstanceState);
            } else {
                mRootView = inflater.inflate(getLayoutRes(), container, false);
            }
            return mRootView;
        }
        mInit = false;
        // A view can have only one parent, so the reused root is removed from its previous
        // container before the framework attaches it again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 界面在initViews中初始化
     * @param rootView
     */
    protected abstract void initViews(View rootView);

    @Override
    public void onDestroy() {
        super.onDestroy();
        _isAvailable = false;
    }

    @Override
    public void hideWaitDialog() {
        // The dialog lives in the host activity, so this hides it whichever fragment or screen
        // showed it.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            ((BaseLceView) activity).hideWaitDialog();
        }
    }

    @Override
    public WaitDialog showWaitDialog() {
        return showWaitDialog(R.string.midatia_please_wait);
    }

    @Override
    public WaitDialog showWaitDialog(@StringRes int resid) {
        // Null when detached or the host is not a BaseLceView; the host itself also returns null
        // while not visible.
        WaitDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            dialog = ((BaseLceView) activity).showWaitDialog(resid);
        }
        return dialog;
    }

    @Override
    public WaitDialog showWaitDialog(String text) {
        WaitDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            dialog = ((BaseLceView) activity).showWaitDialog(text);
        }
        return dialog;
    }

    @Override
    public WaitDialog showWaitDialog(@StringRes int resId, boolean cancelable) {
        WaitDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            dialog = ((BaseLceView) activity).showWaitDialog(resId, cancelable);
        }
        return dialog;
    }

    @Override
    public WaitDialog showWaitDialog(String text, boolean cancelable) {
        WaitDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            dialog = ((BaseLceView) activity).showWaitDialog(text, cancelable);
        }
        return dialog;
    }

    @Override
    public WaitDialog showWaitDialog(String message, DialogInterface.OnCancelListener listener) {
        WaitDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            dialog = ((BaseLceView) activity).showWaitDialog(message, listener);
        }
        return dialog;
    }

    @Override
    public WaitDialog showWaitDialog(@StringRes int resId, DialogInterface.OnCancelListener listener) {
        WaitDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            dialog = ((BaseLceView) activity).showWaitDialog(resId, listener);
        }
        return dialog;
    }

    @Override
    public <API> API createApiService(Class<API> clz) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLceView) {
            return ((BaseLceView) activity).createApiService(clz);
        }else {
            // Callers must check for null, since a detached fragment or a non-BaseLceView host
            // gets no service.
            return null;
        }
    }
}

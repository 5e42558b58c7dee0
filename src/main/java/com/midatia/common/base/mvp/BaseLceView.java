package com.midatia.common.base.mvp;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.midatia.common.widget.WaitDialog;

/**
 * An LCE view of a screen: it also shows the shared wait dialog and creates API services.
 */
public interface BaseLceView extends TMvpLceView {

    /**
     * True while the screen is resumed.
     */
    boolean isVisible();

    /**
     * True from creation until destruction, so late async callbacks can be dropped.
     */
    boolean isAvailable();

    WaitDialog showWaitDialog();

    WaitDialog showWaitDialog(@StringRes int resId);

    WaitDialog showWaitDialog(@StringRes int resId, boolean cancelable);

    WaitDialog showWaitDialog(String text);

    WaitDialog showWaitDialog(String text, boolean cancelable);

    WaitDialog showWaitDialog(String message, DialogInterface.OnCancelListener listener);

    WaitDialog showWaitDialog(@StringRes int resId, DialogInterface.OnCancelListener listener);

    void hideWaitDialog();

    /**
     * A Retrofit service of the given interface, bound to the service's base URL.
     */
    <API> API createApiService(Class<API> clz);
}

/*
 * Settings screen showing the app version, local cache size, login state and WeChat bind state,
 * with rows for update check, sign out, cache clearing, WeChat binding, about and account
 * security. Cache size is read and cleared on background tasks that receive the activity back in
 * their callbacks to update the label. WeChat state is requested from the presenter, which reports
 * it through executeOnLoadBindState; clickWechat then chooses between binding and reloading from
 * the presenter's current state. The update listener installed on UpdateAgent in clickVersion is
 * cleared in onDestroy.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.mvp.other.SettingsPresenter;
import com.m1248.android.partner.mvp.other.SettingsPresenterImpl;
import com.m1248.android.partner.mvp.other.SettingsView;
import com.m1248.android.partner.update.UpdateAgent;
import com.m1248.android.partner.update.UpdateListener;
import com.m1248.android.partner.update.UpdateResponse;
import com.m1248.android.partner.utils.LocalCacheUtils;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;
import com.midatia.common.kit.utils.WeakAsyncTask;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class SettingsActivity extends MBaseActivity<SettingsView, SettingsPresenter> implements SettingsView {
    /**
     * Whole logout row; its visibility tracks whether an access token exists.
     */
    @BindView(R.id.ly_logout)
    View mTvLogout;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    /**
     * Social service handed to the presenter when WeChat binding starts.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settings;
    }

    @NonNull
    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenterImpl();
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.settings);
        mTvVersion.setText(TDevice.getVersionName());
        // Cache size is computed off the UI thread; the label is filled when the task finishes.
        new LoadCacheSize(this).execute();
        // The result arrives later in executeOnLoadBindState, which sets the WeChat label.
        presenter.requestHasBindWechat();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the row updates when the user comes back after signing in or
        // out elsewhere.
        mTvLogout.setVisibility(Application.hasAccessToken() ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.ly_version)
    void clickVersion() {
        // The listener is set on UpdateAgent statically, so each click replaces the previous one;
        // statuses other than 1 and 3 show no toast here.
        UpdateAgent.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // 1: already the latest version, 3: update check failed
                switch (updateStatus) {
                    case 1:
                        Application.showToastShort("当前已是最新版本");
                        break;
                    case 3:
                        Application.showToastShort("暂无法获取更新,请稍后再试");
                        break;
                }
            }
        });
        UpdateAgent.update(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the static listener first keeps UpdateAgent from calling back into a destroyed
        // activity.
        UpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

    @OnClick(R.id.tv_logout)
    void clickSignOut() {
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setMessage(R.string.sign_out_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Application.signOut();
                        dialog.dismiss();
                        mTvLogout.setVisibility(View.GONE);

                        // Main is opened before finish so the settings screen is not left on the
                        // back stack after signing out.
                        ActivityHelper.goMain(SettingsActivity.this);
                        finish();
                    }
                }).show();

    }

    @OnClick(R.id.ly_about)
    void clickAbout() {
        ActivityHelper.goAbout(this);
    }

    @OnClick(R.id.ly_cache_size)
    void clickCleanCache() {
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setMessage("确定要清理本地缓存吗？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // A new task runs for each confirmation.
                        new CleanCacheSize(SettingsActivity.this).execute();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    @OnClick(R.id.ly_wechat)
    void clickWechat() {
        // 2: not bound yet, 4: bind state not loaded
        switch (presenter.getCheckBindWechatSate()) {
            case 2:
                presenter.requestBindWechat(this, mController);
                break;
            case 4:
                presenter.requestHasBindWechat();
                break;
        }
    }

    @Override
    public void executeOnLoadBindState(int state) {
        // 3: bound
        mTvWechat.setText(state == 3 ? R.string.binded : R.string.unbind);
    }

    @OnClick(R.id.ly_security)
    void clickSecurity() {
        ActivityHelper.goSettingsSecurity(this);
    }

    class LoadCacheSize extends WeakAsyncTask<Void, Void, String, SettingsActivity> {

        public LoadCacheSize(SettingsActivity activity) {
            super(activity);
        }

        @Override
        protected String doInBackground(SettingsActivity activity, Void... params) {
            String size = null;
            try {
                size = LocalCacheUtils.getTotalCacheSize(activity);
            } catch (Exception e) {
                // Any failure while measuring shows "0K" instead of an error.
                size = "0K";
            }
            return size;
        }

        @Override
        protected void onPostExecute(SettingsActivity activity, String aVoid) {
            super.onPostExecute(activity, aVoid);
            activity.mTvCacheSize.setText(aVoid);
        }
    }

    class CleanCacheSize extends WeakAsyncTask<Void, Void, Void, SettingsActivity> {

        public CleanCacheSize(SettingsActivity activity) {
            super(activity);
        }

        @Override
        protected Void doInBackground(SettingsActivity activity, Void... params) {
            try {
                LocalCacheUtils.clearAllCache(activity);
            } catch (Exception e) {
                TLog.error(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(SettingsActivity activity, Void aVoid) {
            super.onPostExecute(activity, aVoid);
            // The label is reset to "0K" even when clearing threw, because doInBackground only
            // logs the error and returns null.
            activity.mTvCacheSize.setText("0K");
        }
    }
}

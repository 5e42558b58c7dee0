/*
 * Shows an about screen under a back-button toolbar: init sets the title, then formats the running
 * app's version name into the about_version_format string for the version text view.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.midatia.common.kit.utils.TDevice;

/**
 * About the app: its icon, name and version.
 */
public class AboutActivity extends MBaseActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The plain Mosby base presenter only satisfies the MVP base class, and nothing on this
        // screen calls into it.
        return new MvpBasePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle(R.string.about_title);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version_format, TDevice.getVersionName()));
    }
}

package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.dagger.main.DaggerMainComponent;
import com.m1248.android.partner.fragment.main.IndexFragment;
import com.m1248.android.partner.fragment.main.MeFragment;
import com.m1248.android.partner.fragment.main.NoteFragment;
import com.m1248.android.partner.mvp.main.MainPresenter;
import com.m1248.android.partner.mvp.main.MainPresenterImpl;
import com.m1248.android.partner.mvp.main.MainView;
import com.m1248.android.partner.update.UpdateAgent;

/**
 * The home screen: three tabs (home, notes, me) over a bottom bar, each a fragment kept alive
 * while hidden. On start it refreshes the partner status and the close-order reasons and checks
 * for a new version; coming back to it refreshes the partner status again. Opening it again
 * (goMain) brings back the home tab.
 */
public class MainActivity extends MBaseActivity<MainView, MainPresenter> implements MainView {

    private static final int TAB_INDEX = 0;
    private static final int TAB_NOTE = 1;
    private static final int TAB_ME = 2;
    private static final String KEY_CURRENT_TAB = "key_current_tab";
    private static final String[] TAGS = {"tab_index", "tab_note", "tab_me"};
    private static final int[] TAB_IDS = {R.id.tab_index, R.id.tab_note, R.id.tab_me};

    private int mCurrentTab = -1;

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    protected void injectDependencies() {
        DaggerMainComponent.builder()
                .appComponent(Application.instance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        selectTab(savedInstanceState != null ? savedInstanceState.getInt(KEY_CURRENT_TAB, TAB_INDEX) : TAB_INDEX);
        presenter.requestPartnerStatus();
        presenter.requestCancelOrderReasons();
        UpdateAgent.silentUpdate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(TAB_INDEX);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen (an application approved, say): the home tab asks for the
        // partner status again and shows it; the other tabs read it when tapped.
        IndexFragment index = (IndexFragment) getSupportFragmentManager().findFragmentByTag(TAGS[TAB_INDEX]);
        if (index != null) {
            index.getPresenter().requestPartnerStatus();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, mCurrentTab);
    }

    /**
     * Shows the fragment of the tab, creating it the first time, and hides the others.
     */
    private void selectTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.main_content, createTabFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = tab;
    }

    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_NOTE:
                return new NoteFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                return new IndexFragment();
        }
    }
}

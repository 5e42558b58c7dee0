/*
 * Acts as a shell that shows one NoteFragment for a product id. The fragment lists either all
 * notes or only the user's own notes. The intent extras are copied under the same keys into the
 * fragment's arguments, and the title changes when the list shows only the user's notes.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.fragment.main.NoteFragment;

/**
 * Purpose :承载 NoteFragment 的壳
 */
public class NoteListActivity extends MBaseActivity {

    /**
     * These names serve both as intent extra keys and as fragment argument keys, so NoteFragment
     * reads the same keys.
     */
    public static final String KEY_PID = "key_pid";
    public static final String KEY_MY = "key_my";

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_note_list;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets the default title first. It is replaced below when the list shows only the user's
        // notes.
        setActionBarTitle(R.string.tab_name_note);
        // Defaults to 0 when the extra is missing, and that 0 is passed on to the fragment
        // unchanged.
        long pid = getIntent().getLongExtra(KEY_PID, 0);
        boolean isMyNote = getIntent().getBooleanExtra(KEY_MY, false);
        if (isMyNote) {
            setActionBarTitle(R.string.my_note);
        }
        NoteFragment fragment = new NoteFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PID, pid);
        args.putBoolean(KEY_MY, isMyNote);
        fragment.setArguments(args);
        // The transaction uses replace, so a second call leaves a single note fragment in the
        // container. commitAllowingStateLoss also commits after the state has been saved, which a
        // plain commit would reject.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}

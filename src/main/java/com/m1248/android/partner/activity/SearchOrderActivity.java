/*
 * Hosts an order search: the toolbar holds a text field, a clear icon and a search button, and the
 * results come from a SearchOrderListFragment placed into content_view by init. The keyboard's
 * search action and the toolbar button both trim the typed text and, if anything remains, pass it
 * to the fragment's tryRefresh and hide the keyboard. The toolbar views are looked up in
 * initActionBar and the fragment is created in init, and the listeners rely on both having run
 * before the user types.
 */
package com.m1248.android.partner.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.fragment.SearchOrderListFragment;
import com.midatia.common.kit.utils.TDevice;

public class SearchOrderActivity extends MBaseActivity{
    private ImageView mIvClearInput;
    private EditText mEtInput;
    private TextView mTvCancel;
    private SearchOrderListFragment mSearchFragment;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_order;
    }

    /**
     * A plain base presenter is enough because searching is delegated to the fragment rather than
     * to a presenter.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_search_input;
    }

    /**
     * Looks up the input, clear icon and button in the custom toolbar from toolbar_search_input;
     * the clear listener is attached before mEtInput is assigned, which works because mEtInput is
     * only read when the icon is tapped.
     */
    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        mIvClearInput = (ImageView)actionBar.findViewById(R.id.iv_clear_input);
        mIvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtInput.getText().clear();
            }
        });
        mEtInput = (EditText)actionBar.findViewById(R.id.et_input);
        mEtInput.addTextChangedListener(mWatcher);
        // Makes the keyboard show a search key, whose action then arrives in onEditorAction below.
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is reported as handled even when the trimmed text is empty, so
                // nothing else reacts to it; other actions return false and keep their default
                // handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String kw = mEtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(kw)) {
                        mSearchFragment.tryRefresh(kw);
                        TDevice.hideSoftKeyboard(mEtInput);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mTvCancel = (TextView)actionBar.findViewById(R.id.tv_cancel);
        // Input of only spaces trims to an empty string, so the button shows a toast and refocuses
        // the field instead of searching.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String kw = mEtInput.getText().toString().trim();
                if(TextUtils.isEmpty(kw)) {
                    Application.showToastShort("请输入您要搜索的订单编号");
                    mEtInput.requestFocus();
                } else {
                    mSearchFragment.tryRefresh(kw);
                    TDevice.hideSoftKeyboard(mEtInput);
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mSearchFragment = SearchOrderListFragment.newInstance();
        // commitAllowingStateLoss lets the fragment be placed even if the activity state was
        // already saved, at the cost of that change not being part of the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view,mSearchFragment).commitAllowingStateLoss();
    }
    /**
     * Keeps the clear icon visible only while the field holds text, so an empty field shows no
     * clear icon.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(TextUtils.isEmpty(s)) {
                mTvCancel.setText("搜索");
                mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            } else {
                mTvCancel.setText("搜索");
                mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            }
            mIvClearInput.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}

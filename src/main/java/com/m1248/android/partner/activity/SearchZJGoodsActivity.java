/*
 * Search screen for goods: a search field sits in a custom toolbar, and a list fragment in the
 * content area receives the keyword. Both the keyboard's search action and the button beside the
 * field trim the input. If anything is left, they pass it to the fragment's tryRefresh and hide
 * the keyboard. For a blank input the button shows a toast and refocuses the field instead. The
 * fragment is created in init, so both search handlers depend on init having run.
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
import com.m1248.android.partner.fragment.SearchGoodsListFragment;
import com.midatia.common.kit.utils.TDevice;

public class SearchZJGoodsActivity extends MBaseActivity {

    private EditText mEtInput;
    private TextView mTvCancel;
    private ImageView mIvClearInput;

    private SearchGoodsListFragment mSearchFragment;

    /**
     * Keeps the clear icon in step with the field's content; it is attached to the field in
     * initActionBar.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Either branch leaves the button label and the keyboard search action the same, so
            // emptiness only changes the clear icon below.
            if (TextUtils.isEmpty(s)) {
                mTvCancel.setText("搜索");
                mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            } else {
                mTvCancel.setText("搜索");
                mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            }
            mIvClearInput.setVisibility(TextUtils.isEmpty(s)? View.GONE:View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_order;
    }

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

    @Override
    protected void initActionBar(Toolbar actionBar) {
        super.initActionBar(actionBar);
        mIvClearInput = (ImageView) actionBar.findViewById(R.id.iv_clear_input);
        // Clearing the Editable fires the watcher, which then hides this icon again.
        mIvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtInput.getText().clear();
            }
        });

        mEtInput = (EditText) actionBar.findViewById(R.id.et_input);
        mEtInput.setHint("请输入商品名称");
        mEtInput.addTextChangedListener(mWatcher);
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank keyword, for example "   " which trims to "", is ignored, but the search
                // action is still reported as handled by returning true. Any other action returns
                // false so the field's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String kw = mEtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(kw)) {
                        mSearchFragment.tryRefresh(kw);
                        TDevice.hideSoftKeyboard(mEtInput);
                    }
                    return true;
                }
                return false;
            }
        });

        mTvCancel = (TextView) actionBar.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same trim-and-check as the keyboard action, but a blank keyword gives a toast
                // and moves focus back to the field rather than being silently ignored.
                String kw = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(kw)) {
                    Application.showToastShort("请输入您要搜索的商品名称");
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

        mSearchFragment = SearchGoodsListFragment.newInstance();
        // replace puts the fragment into content_view in place of any fragment already there.
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view,mSearchFragment).commitAllowingStateLoss();
    }



}

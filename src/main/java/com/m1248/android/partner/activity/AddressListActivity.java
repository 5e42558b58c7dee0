/*
 * Shows the signed-in user's consignee addresses in a list and opens the address edit screen to
 * add or edit entries. init sets up the adapter and asks the presenter for the list, and the
 * presenter answers through executeOnLoadedList or showEmpty, both of which record whether there
 * are any addresses. If the screen was started with a consignee extra, it acts as a picker: that
 * consignee is marked selected, and tapping a row or adding a new address returns the chosen
 * consignee to the caller and closes the screen.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.AddressListAdapter;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.mvp.address.AddressListPresenter;
import com.m1248.android.partner.mvp.address.AddressListPresenterImpl;
import com.m1248.android.partner.mvp.address.AddressListView;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends MBaseActivity<AddressListView, AddressListPresenter> implements AddressListView, AddressListAdapter.AddressOperationDelegate, AdapterView.OnItemClickListener {
    @BindView(R.id.list_address)
    ListView mLvAddress;
    private AddressListAdapter mAdapter;
    /**
     * True only when the starting intent carried a consignee; row taps then return a result
     * instead of doing nothing.
     */
    private boolean mFromSelect;
    /**
     * The consignee passed in by the caller. When it is non-null, a newly added address is
     * returned at once instead of reloading the list.
     */
    private Consignee mConsignee;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @NonNull
    public AddressListPresenter createPresenter() {
        return new AddressListPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    /**
     * These request codes tell onActivityResult whether a result came from adding (the toolbar's
     * right text) or from editing (the adapter's edit action).
     */
    private static final int REQUEST_CODE_ADD = 1;
    private static final int REQUEST_CODE_EDIT = 2;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_list;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("地址管理");
        setActionBarRight("新增");
        mAdapter = new AddressListAdapter(this);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(this);
        mLvAddress.setDividerHeight(0);
        final Intent intent = getIntent();
        if (intent != null) {
            mConsignee = intent.getParcelableExtra(INTENT_KEY_CONSIGNEE);
            if (mConsignee != null) {
                mFromSelect = true;
                mAdapter.setSelected(mConsignee);
            }
        }
        // The list is requested on every creation, and the presenter replies through
        // executeOnLoadedList or showEmpty.
        presenter.requestConsigneeList();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_ADD) {
                // In picker mode a successful add ends the screen with the new consignee, so the
                // caller gets it without another tap. Otherwise the list is reloaded to show the
                // new entry.
                if (mConsignee != null) {
                    final Consignee consignee = data.getParcelableExtra(INTENT_KEY_CONSIGNEE);
                    if (consignee != null) {
                        final Intent intent = new Intent();
                        intent.putExtra(INTENT_KEY_CONSIGNEE, consignee);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    presenter.requestConsigneeList();
                }
            } else if (requestCode == REQUEST_CODE_EDIT) {
                presenter.requestConsigneeList();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onActionRightClick(View v) {
        // Passes whether the last load found no addresses, as recorded by executeOnLoadedList or
        // showEmpty.
        ActivityHelper.goAddressEdit(this, mNoAddressList, REQUEST_CODE_ADD);
    }
    private boolean mNoAddressList = false;
    @Override
    public void executeOnLoadedList(List<Consignee> result) {
        // Both a null list and an empty list count as having no addresses.
        mNoAddressList = (result == null || result.size() == 0);
        // The adapter is given an ArrayList, so the presenter's list must be one for this cast to
        // hold.
        mAdapter.setData((ArrayList<Consignee>) result);
    }
    @Override
    public void showEmpty(String message) {
        mNoAddressList = true;
        super.showEmpty(message);
    }
    @Override
    public void onEditAddressClick(Consignee item) {
        ActivityHelper.goAddressEdit(this, item, REQUEST_CODE_EDIT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside picker mode taps are ignored, and editing goes through onEditAddressClick from
        // the adapter.
        if (mFromSelect) {
            final Consignee consignee = (Consignee) mAdapter.getItem(position);
            final Intent intent = new Intent();
            intent.putExtra(INTENT_KEY_CONSIGNEE, consignee);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    public static final String INTENT_KEY_CONSIGNEE = "key_consignee";
}

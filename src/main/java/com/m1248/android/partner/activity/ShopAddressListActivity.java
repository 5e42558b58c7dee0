/*
 * Lists shop addresses page by page so the user can pick one, attach a buyer name and mobile to
 * it, and return the result to the caller. init prefills from an optional Consignee extra and
 * loads page 1. The presenter answers through executeOnLoadList, executeOnSaveContact and
 * executeOnDeleteSuccess, while the scroll listener asks for further pages. mState gates paging:
 * refresh sets it to 1, requestNextPage to 2, and executeOnLoadFinish returns it to 0. An address
 * with a complete contact is returned at once; otherwise a dialog collects and validates a name
 * and mobile before the presenter saves them.
 */
package com.m1248.android.partner.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.ShopAddressListAdapter;
import com.m1248.android.partner.api.result.GetShopAddressListResult;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.ShopAddress;
import com.m1248.android.partner.model.ShopBuyer;
import com.m1248.android.partner.mvp.address.ShopAddressListPresenter;
import com.m1248.android.partner.mvp.address.ShopAddressListPresenterImpl;
import com.m1248.android.partner.mvp.address.ShopAddressListView;
import com.m1248.android.partner.utils.KitUtils;
import com.midatia.common.kit.utils.PermissionUtil;
import com.midatia.common.kit.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

public class ShopAddressListActivity extends MBaseActivity<ShopAddressListView, ShopAddressListPresenter> implements ShopAddressListView, AdapterView.OnItemClickListener, ShopAddressListAdapter.IOperationDelegate {
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * Extra key used both for the incoming consignee to preselect and for the consignee returned
     * with RESULT_OK.
     */
    public static final String INTENT_KEY_CONSIGNEE = "key_consignee";
    private ShopAddressListAdapter mAdapter;
    /**
     * 1-based page of the last request; refresh resets it, and requestNextPage advances it before
     * asking.
     */
    private int mCurrentPage = 1;
    private String permissionInfo;
    //需要申请的运行时权限
    ArrayList<String> permissions = new ArrayList<>();
    /**
     * Latitude and longitude sent along with every list request.
     */
    private double lat;
    private double lng;
    @BindView(R.id.list_address)
    ListView mListView;

    /**
     * Consignee passed in by the caller; it prefills the name and mobile and is used once to
     * preselect its address.
     */
    private Consignee mLastConsignee;
    /**
     * Set after the first page has been searched for mLastConsignee, so the search runs only once,
     * even across refreshes.
     */
    private boolean mInitSelected;

    @NonNull
    @Override
    public ShopAddressListPresenter createPresenter() {
        return new ShopAddressListPresenterImpl();
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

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
        return R.layout.activity_shop_address_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("体验店地址");

        Intent intent = getIntent();
        if (intent != null) {
            mLastConsignee = intent.getParcelableExtra(INTENT_KEY_CONSIGNEE);
        }

        mListView.setDividerHeight(0);
        mListView.setOnScrollListener(mScrollListener);
        mListView.setOnItemClickListener(this);
        mAdapter = new ShopAddressListAdapter(this);
        // The adapter's name and mobile come from the caller's last consignee, if there is one.
        if (mLastConsignee != null) {
            mAdapter.setNameAndTel(mLastConsignee.getName(), mLastConsignee.getMobile());
        }
        mListView.setAdapter(mAdapter);
        // Loads page 1 with the empty-state view enabled.
        refresh(true);
    }

    /**
     * Fine and coarse location are added whenever they are not granted; storage and phone state go
     * through addPermission instead. All collected permissions are requested in one call under
     * REQUEST_LOCATION_PERMISSION.
     */
    private void checkPermissions() {
        permissions.clear();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
        }
        if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
            permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
        }

        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Adds the permission to the list and returns false only when it is not granted and no
     * rationale is to be shown; in every other case it returns true without adding anything.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                permissionsList.add(permission);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION: {
                // If fewer results came back than were requested, or any permission was refused,
                // the first page is reloaded.
                if (grantResults.length != this.permissions.size() || !PermissionUtil.verifyPermissions(grantResults)) {// 没有获取到权限
                    refresh(true);
                }
            }
            break;
        }
    }


    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // only load the next page while idle
            if (mState != 0) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            // Only adapter states 1 or 5 allow another page; executeOnLoadList sets 1 when the
            // last page came back full.
            if (mAdapter.getState() != 1 &&
                    mAdapter.getState() != 5) {
                return;
            }
            // An empty list never pages, and the request fires only once the final row is visible.
            if (mAdapter.getDataSize() <= 0) return;
            if (mListView.getLastVisiblePosition() == (mListView.getCount() - 1)) {
                requestNextPage();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh(boolean showEmpty) {
        super.refresh(showEmpty);
        // mState 1 blocks scroll paging until executeOnLoadFinish resets it to 0.
        mState = 1;
        mCurrentPage = 1;
        presenter.requestConsigneeList(showEmpty, mCurrentPage, lat, lng);
    }

    private void requestNextPage() {
        // Marks a page load as in progress and asks for the page after the last one, without the
        // empty view; after page 2, for example, this requests page 3.
        mState = 2;
        mCurrentPage += 1;
        presenter.requestConsigneeList(false, mCurrentPage, lat, lng);
    }

    @Override
    public void executeOnLoadFinish() {
        super.executeOnLoadFinish();
        // Reopens scroll paging after either a refresh or a next-page load ends.
        mState = 0;
    }

    @Override
    public void executeOnLoadList(int page, GetShopAddressListResult result) {

        // Page 1 replaces the data. A page shorter than TDevice.getPageSize marks the list as
        // ended, and a full page leaves paging open. With a page size of 20, for example, 20 items
        // set state 1 and 7 items set state 4.
        if (page <= 1) {
            mAdapter.clear();
            if (result.getLoadPageSize() < TDevice.getPageSize()) {
                mAdapter.setState(4);
            } else {
                mAdapter.setState(1);
            }
        } else {
            // For later pages, a short result sets state 2 and a full one sets state 1. With a
            // page size of 20, 7 items on page 3 stop further loading, because onScroll accepts
            // only states 1 or 5.
            if (result.getLoadPageSize() < TDevice.getPageSize()) {
                if (page <= 1) {
                    mAdapter.setState(4);
                } else {
                    mAdapter.setState(2);
                }
            } else {
                mAdapter.setState(1);
            }
        }
        mAdapter.addData(result.getLoadItems());
        if (page <= 1) {
            // Only the first page is scanned, and only once. The first address whose consignee id
            // equals the caller's consignee id is checked, and mInitSelected is set even when none
            // matches.
            if (!mInitSelected && mLastConsignee != null) {
                int i = 0;

                List<ShopAddress> addresses = result.getLoadItems();
                for (ShopAddress addr : addresses) {
                    if (mLastConsignee.getId() == addr.getConsigneeId()) {
                        mAdapter.setCheck(i);
                        break;
                    }
                    i++;
                }
                mInitSelected = true;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void executeOnSaveContact(ShopAddress item, Consignee consignee, boolean editContact) {
        // A plain pick returns the consignee to the caller with RESULT_OK and closes the screen.
        if (!editContact) {
            Intent data = new Intent();
            data.putExtra(INTENT_KEY_CONSIGNEE, consignee);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // When editing, the row's buyer is updated in place (created if absent) and the list is
        // redrawn.
        ShopBuyer buyer = item.getBuyer();
        if (buyer == null) {
            buyer = new ShopBuyer();
        }
        buyer.setName(consignee.getBuyerName());
        buyer.setMobile(consignee.getBuyerMobile());
        item.setBuyer(buyer);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void executeOnDeleteSuccess(ShopAddress item) {
        // With the buyer gone, the next tap on this address opens the contact dialog instead of
        // returning it; the row stops showing the contact.
        item.setBuyer(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopAddress address = (ShopAddress) mAdapter.getItem(position);
        if (address != null) {
            ShopBuyer buyer = address.getBuyer();
            // A missing buyer, or one lacking a mobile or name, opens the contact dialog; a
            // complete one returns the address at once as a consignee.
            if (buyer == null || TextUtils.isEmpty(buyer.getMobile()) || TextUtils.isEmpty(buyer.getName())) {
                showSaveOrEditContact(address, false);
            } else {
                executeOnSaveContact(address, address.toConsignee(), false);
            }
        }
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // Acts on the adapter's checked address; if getSelected gives null, showSaveOrEditContact
        // shows a toast and stops.
        ShopAddress address = mAdapter.getSelected();
        showSaveOrEditContact(address, false);
    }

    @Override
    public void onClickEditContact(ShopAddress item) {
        showSaveOrEditContact(item, true);
    }

    @Override
    public void onClickDeleteContact(final ShopAddress item) {
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setMessage("您确定要删除当前选择店铺的联系信息吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletion is handed to the presenter; the row changes only when
                        // executeOnDeleteSuccess is called.
                        presenter.requestDeleteShopContact(item);
                    }
                })
                .show();
    }

    private void showSaveOrEditContact(final ShopAddress address, final boolean editContact) {
        if (address == null) {
            Application.showToastShort("请选择体验店");
            return;
        }
        // The dialog appears when editing or when the address has no buyer, or one missing a name
        // or a mobile; otherwise the existing contact is returned directly.
        if (editContact || address.getBuyer() == null || TextUtils.isEmpty(address.getBuyer().getName())
                || TextUtils.isEmpty(address.getBuyer().getMobile())) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_name_mobile, null);
            final EditText etName = (EditText) view.findViewById(R.id.et_name);
            final EditText etMobile = (EditText) view.findViewById(R.id.et_mobile);
            TextView shop = (TextView) view.findViewById(R.id.tv_shop_name);
            shop.setText("地址：" + address.getName());

            // Existing buyer values prefill the fields, and the cursor is placed at the end of the
            // name.
            if (address.getBuyer() != null) {
                etName.setText(address.getBuyer().getName());
                etMobile.setText(address.getBuyer().getMobile());
            }
            etName.setSelection(etName.getText().length());

            // The positive button gets a null listener here and a real one after show. AlertDialog
            // closes on any click handled through the builder, and getButton returns the button
            // only once the dialog is shown, so this keeps the dialog open when validation fails.
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Widget_Dialog)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            dialog.show();

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = etName.getText().toString().trim();
                    String mobile = etMobile.getText().toString().trim();
                    // Checks run in order: name present, mobile present, then mobile format via
                    // KitUtils.isMobileNO. The first failure shows a toast, focuses its field and
                    // leaves the dialog open.
                    if (TextUtils.isEmpty(name)) {
                        Application.showToastShort("请输入您的姓名");
                        etName.requestFocus();
                    } else if (TextUtils.isEmpty(mobile)) {
                        Application.showToastShort("请输入您的手机号码");
                        etMobile.requestFocus();
                    } else if (!KitUtils.isMobileNO(mobile)) {
                        Application.showToastShort("手机号码格式不正确，请重新输入");
                        etMobile.requestFocus();
                    } else {
                        dialog.dismiss();
                        // On success the dialog closes, and a consignee built from the address
                        // carries the new name and mobile to the presenter, with editContact
                        // passed through.
                        Consignee con = address.toConsignee();
                        con.setBuyerName(name);
                        con.setBuyerMobile(mobile);
                        presenter.requestSaveShopAddressContact(address, con, editContact);
                    }
                }
            });

        } else {
            // A complete contact without editing skips the dialog and returns the address as the
            // result.
            executeOnSaveContact(address, address.toConsignee(), false);
        }
    }
}

/*
 * Lets the user add a new consignee address or edit an existing one. init picks the mode from the
 * intent. A Consignee extra means edit: the title changes, a delete action appears and the fields
 * are filled. Otherwise it is a new address, and the default box comes from INTENT_KEY_DEF. The
 * region dialog and the input fields write into mConsignee. clickSave checks the input and asks
 * the presenter to add when the id is 0 or to edit otherwise. Each presenter success callback
 * returns RESULT_OK and closes the screen.
 */
package com.m1248.android.partner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SelectLocationDialog;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Address;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.mvp.address.AddressEditPresenter;
import com.m1248.android.partner.mvp.address.AddressEditPresenterImpl;
import com.m1248.android.partner.mvp.address.AddressEditView;

public class AddressEditActivity extends MBaseActivity<AddressEditView, AddressEditPresenter> implements AddressEditView {

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.et_address)
    EditText mEtAddress;

    @BindView(R.id.et_zip_code)
    EditText mEtZipCode;

    @BindView(R.id.cb_default)
    CheckBox mCbDefault;

    /**
     * INTENT_KEY_CONSIGNEE is used both for the consignee passed in and for the consignee sent
     * back as the result.
     */
    public static final String INTENT_KEY_DEF = "key_def";
    public static final String INTENT_KEY_CONSIGNEE = "key_consignee";

    /**
     * True only in add mode when the caller asks for a default address. clickDefault then cannot
     * uncheck the box.
     */
    private boolean mDef;
    private SelectLocationDialog mLocationDialog;

    /**
     * A new Consignee has id 0, which marks add mode; edit mode replaces it with the consignee
     * passed in.
     */
    private Consignee mConsignee = new Consignee();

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

    @NonNull
    @Override
    public AddressEditPresenter createPresenter() {
        return new AddressEditPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This is the title for add mode; the edit branch below overwrites it.
        setActionBarTitle("新增地址");
        Intent intent = getIntent();
        if (intent != null) {
            // In edit mode mDef stays false, so the default box can be toggled freely.
            Consignee c = intent.getParcelableExtra(INTENT_KEY_CONSIGNEE);
            if (c != null) {
                setActionBarRight("删除");
                setActionBarTitle("编辑地址");
                mConsignee = c;
                fillUI();
            } else {
                mDef = intent.getBooleanExtra(INTENT_KEY_DEF, false);
                mCbDefault.setChecked(mDef);
            }
        }
    }

    @OnClick(R.id.ly_default)
    void clickDefault() {
        // When the default is forced, tapping the row changes nothing, so the box stays checked.
        if (!mDef) {
            mCbDefault.setChecked(!mCbDefault.isChecked());
        }
    }

    @Override
    protected void onActionRightClick(View view) {
        // In add mode the id is 0, so the right action does nothing.
        if (mConsignee == null || mConsignee.getId() == 0) {
            return;
        }
        new AlertDialog.Builder(this, R.style.Widget_Dialog)
                .setMessage("确定删除该地址吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Delete is requested only after the user confirms; success comes back
                        // through executeOnDeleteSuccess.
                        presenter.requestDeleteConsignee(mConsignee.getId());
                    }
                })
                .show();
    }

    private void fillUI() {
        mEtName.setText(mConsignee.getName());
        mEtMobile.setText(mConsignee.getMobile());
        mEtAddress.setText(mConsignee.getAddress());
        mEtZipCode.setText(mConsignee.getZipCode());
        mCbDefault.setChecked(mConsignee.isDefaulted());
        // Province, city and district are joined with no separator, as in the dialog callback.
        mTvLocation.setText(mConsignee.getProvince() + mConsignee.getCity() + mConsignee.getDistrict());
    }

    @OnClick(R.id.btn_save)
    void clickSave() {
        // All inputs are trimmed. The zip code is optional and is never checked.
        String name = mEtName.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();
        String zipCode = mEtZipCode.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Application.showToastShort("请填写收货人姓名");
            mEtName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Application.showToastShort("请填写手机号码");
            mEtMobile.requestFocus();
            return;
        }
        // Every region id must be nonzero. The ids come from the dialog, or from the consignee
        // given in edit mode.
        if (mConsignee.getProvinceId() == 0 || mConsignee.getCityId() == 0 || mConsignee.getDistrictId() == 0) {
            Application.showToastShort("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Application.showToastShort("请填写详细地址");
            mEtAddress.requestFocus();
            return;
        }

        // Values are copied into mConsignee only after every check passes, so a failed save leaves
        // the typed fields out of it.
        mConsignee.setName(name);
        mConsignee.setMobile(mobile);
        mConsignee.setZipCode(zipCode);
        mConsignee.setAddress(address);
        mConsignee.setDefaulted(mCbDefault.isChecked());

        // An id of 0 means the consignee has not been saved yet, so it is added rather than
        // edited.
        if (mConsignee.getId() == 0) {
            presenter.requestAddAddress(mConsignee);
        } else {
            presenter.requestEditAddress(mConsignee);
        }

    }

    @OnClick(R.id.ly_location)
    void clickSelectLocation() {
        // The dialog and its delegate are created on the first tap and reused on later taps.
        if (mLocationDialog == null) {
            mLocationDialog = new SelectLocationDialog(this);
            mLocationDialog.setSelectLocationDelegate(new SelectLocationDialog.SelectLocationDelegate() {
                @Override
                public void onLocationSelected(Address province, Address city, Address district) {
                    mConsignee.setProvinceId(province.getId());
                    mConsignee.setProvince(province.getName());
                    mConsignee.setCityId(city.getId());
                    mConsignee.setCity(city.getName());
                    mConsignee.setDistrictId(district.getId());
                    mConsignee.setDistrict(district.getName());
                    // Empty names are skipped; for example, province "A", city "" and district "C"
                    // give the label "AC".
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(mConsignee.getProvince())) {
                        sb.append(mConsignee.getProvince());
                    }
                    if (!TextUtils.isEmpty(mConsignee.getCity())) {
                        sb.append(mConsignee.getCity());
                    }
                    if (!TextUtils.isEmpty(mConsignee.getDistrict())) {
                        sb.append(mConsignee.getDistrict());
                    }
                    mTvLocation.setText(sb.toString());
                }
            });
        }
        mLocationDialog.show();
    }

    @Override
    public void executeOnAddSuccess(Consignee consignee) {
        // The saved consignee is sent back to the caller under INTENT_KEY_CONSIGNEE.
        Intent data = new Intent();
        data.putExtra(INTENT_KEY_CONSIGNEE, consignee);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void executeOnEditSuccess(Consignee consignee) {
        Intent data = new Intent();
        data.putExtra(INTENT_KEY_CONSIGNEE, consignee);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void executeOnDeleteSuccess() {
        // Delete returns RESULT_OK with no consignee extra in the result.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

}

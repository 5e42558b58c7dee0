/*
 * Form for a bank account record. The account holder, account number and branch are typed into
 * three fields, and a bank and a province/city/district are chosen through dialogs. With no
 * BankInfo in the launching intent, the form starts empty; every text change and dialog choice
 * re-runs checkSubmitEnable, and submit validates again before asking the presenter to create the
 * record. With a BankInfo, init fills everything from it, swaps the inputs for read-only text
 * views, and disables both pickers and the submit button. A created record reported through
 * executeOnCreateSuccess is returned to the caller under INTENT_BANK, and the activity finishes.
 */
package com.m1248.android.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.view.SelectBankDialog;
import com.m1248.android.partner.activity.view.SelectLocationDialog;
import com.m1248.android.partner.base.MBaseActivity;
import com.m1248.android.partner.model.Address;
import com.m1248.android.partner.model.BankInfo;
import com.m1248.android.partner.mvp.wallet.SelectBankPresenter;
import com.m1248.android.partner.mvp.wallet.SelectBankPresenterImpl;
import com.m1248.android.partner.mvp.wallet.SelectBankView;

public class SelectBankActivity extends MBaseActivity<SelectBankView, SelectBankPresenter> implements SelectBankView {

    /**
     * Extra key used both for the record passed in by the caller and for the record returned in
     * the result intent.
     */
    public static final String INTENT_BANK = "key_bank";

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @BindView(R.id.et_bank_user)
    EditText mEtBankUser;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;

    @BindView(R.id.iv_clear_bank_user)
    ImageView mIvClearBankUser;
    @BindView(R.id.iv_clear_bank_name)
    ImageView mIvClearBankName;
    @BindView(R.id.iv_clear_bank_account)
    ImageView mIvClearBankAccount;

    @BindView(R.id.tv_bank_user)
    TextView mTvBankUser;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_name_2)
    TextView mTvBankName2;

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_location)
    TextView mTvBankLocation;

    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;

    /**
     * -1 marks "nothing chosen yet", and checkSubmitEnable and clickSubmit treat any id still at
     * -1 as an incomplete form. Dialog callbacks or an incoming BankInfo replace these values.
     */
    private long mCurrentBankId = -1;
    private int mCurrentProvinceId = -1;
    private int mCurrentCityId = -1;
    private int mCurrentDistrictId = -1;

    /**
     * Non-null when the caller passed an existing record. It switches init to read-only display,
     * keeps both pickers from opening, and makes clickSubmit call update instead of create.
     */
    private BankInfo mBankInfo;

    /**
     * All three watchers share this shape: show the field's clear icon only while it has text,
     * then recompute whether submit may be enabled.
     */
    private TextWatcher mBankUserWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearBankUser.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            checkSubmitEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mBankAccountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearBankAccount.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            checkSubmitEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mBankNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mIvClearBankName.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            checkSubmitEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_bank;
    }

    @NonNull
    @Override
    public SelectBankPresenter createPresenter() {
        return new SelectBankPresenterImpl();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    /**
     * Detaches the three watchers added in init before handing over to the base teardown, so the
     * fields no longer call back into this activity.
     */
    @Override
    public void onDestroy() {
        mEtBankUser.removeTextChangedListener(mBankUserWatcher);
        mEtBankAccount.removeTextChangedListener(mBankAccountWatcher);
        mEtBankName.removeTextChangedListener(mBankNameWatcher);
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("设置提现银行");

        mBankInfo = getIntent().getParcelableExtra(INTENT_BANK);

        // Watchers are attached before the fields are filled from mBankInfo, so each setText below
        // runs its watcher. The clear icons turn visible, and checkSubmitEnable runs while the ids
        // are still -1.
        mEtBankUser.addTextChangedListener(mBankUserWatcher);
        mEtBankAccount.addTextChangedListener(mBankAccountWatcher);
        mEtBankName.addTextChangedListener(mBankNameWatcher);

        if (mBankInfo != null) {
            mEtBankAccount.setText(mBankInfo.getAccount());
            mEtBankName.setText(mBankInfo.getBranchName());
            mEtBankUser.setText(mBankInfo.getName());
            mTvBankLocation.setText(mBankInfo.getProvinceName() + mBankInfo.getCityName() + mBankInfo.getDistrictName());
            mTvBankName.setText(mBankInfo.getBankAbbr());

            // Ids are copied only after the text is set, which is why checkSubmitEnable is called
            // again below once every value is in place.
            mCurrentBankId = mBankInfo.getBankId();
            mCurrentCityId = mBankInfo.getCityId();
            mCurrentDistrictId = mBankInfo.getDistrictId();
            mCurrentProvinceId = mBankInfo.getProvinceId();

            // Places the cursor at the end of the account holder's text.
            mEtBankUser.setSelection(mEtBankUser.getText().toString().length());

            checkSubmitEnable();

            mTvBankAccount.setText(mBankInfo.getAccount());
            mTvBankName2.setText(mBankInfo.getBranchName());
            mTvBankUser.setText(mBankInfo.getName());

            // The watchers made these icons visible during setText, so they are hidden again for
            // the read-only layout.
            mIvClearBankUser.setVisibility(View.GONE);
            mIvClearBankName.setVisibility(View.GONE);
            mIvClearBankAccount.setVisibility(View.GONE);

            mEtBankAccount.setVisibility(View.GONE);
            mEtBankName.setVisibility(View.GONE);
            mEtBankUser.setVisibility(View.GONE);

            mTvBankAccount.setVisibility(View.VISIBLE);
            mTvBankName2.setVisibility(View.VISIBLE);
            mTvBankUser.setVisibility(View.VISIBLE);

            // Removing the compound drawables and disabling the two labels makes bank and location
            // look fixed. The click handlers also check mBankInfo, so the pickers stay closed
            // either way.
            mTvBankName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvBankName.setEnabled(false);
            mTvBankName.setTextColor(getResources().getColor(R.color.text_dark_base));

            mTvBankLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvBankLocation.setTextColor(getResources().getColor(R.color.text_dark_base));
            mTvBankLocation.setEnabled(false);

            // Submit is turned off after checkSubmitEnable may have enabled it, so an existing
            // record opens with submit disabled.
            mBtnSubmit.setBackgroundResource(R.drawable.btn_gray_round_big_selector);
            mBtnSubmit.setEnabled(false);

        }

    }

    /**
     * Clearing the text triggers the field's watcher, which hides this icon and disables submit;
     * the two handlers below work the same way.
     */
    @OnClick(R.id.iv_clear_bank_user)
    void clickClearBankUser() {
        mEtBankUser.getText().clear();
    }

    @OnClick(R.id.iv_clear_bank_account)
    void clickClearBankAccount() {
        mEtBankAccount.getText().clear();
    }

    @OnClick(R.id.iv_clear_bank_name)
    void clickClearBankName() {
        mEtBankName.getText().clear();
    }

    @OnClick(R.id.ly_select_bank)
    void clickSelectBank() {
        if (mBankInfo == null) {
            // The dialog gets the current id, or -1 if nothing has been picked, and reports the
            // chosen id and label back through the listener.
            SelectBankDialog dialog = new SelectBankDialog(this, mCurrentBankId);
            dialog.setOnBankSelectedListener(new SelectBankDialog.OnBankSelectListener() {
                @Override
                public void onBankSelected(long key, String value) {
                    mTvBankName.setText(value);
                    mCurrentBankId = key;
                    checkSubmitEnable();
                }
            });

            dialog.show();
        }
    }

    @OnClick(R.id.ly_select_location)
    void clickSelectLocation() {
        if (mBankInfo == null) {
            SelectLocationDialog dialog = new SelectLocationDialog(this);
            dialog.setSelectLocationDelegate(new SelectLocationDialog.SelectLocationDelegate() {
                @Override
                public void onLocationSelected(Address province, Address city, Address district) {
                    mCurrentProvinceId = province.getId();
                    mCurrentCityId = city.getId();
                    mCurrentDistrictId = district.getId();
                    // The label joins the non-empty abbreviations with no separator. A province
                    // abbreviation "A", an empty city abbreviation and a district abbreviation "C"
                    // give "AC". All three ids are stored even when an abbreviation is skipped.
                    StringBuffer sb = new StringBuffer();
                    if (!TextUtils.isEmpty(province.getAbbr())) {
                        sb.append(province.getAbbr());
                    }
                    if (!TextUtils.isEmpty(city.getAbbr())) {
                        sb.append(city.getAbbr());
                    }
                    if (!TextUtils.isEmpty(district.getAbbr())) {
                        sb.append(district.getAbbr());
                    }
                    mTvBankLocation.setText(sb.toString());
                    checkSubmitEnable();
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        // Inputs are trimmed, so a field holding only spaces counts as empty.
        String user = mEtBankUser.getText().toString().trim();
        String account = mEtBankAccount.getText().toString().trim();
        String name = mEtBankName.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure, showing one toast. Only the
        // three text fields get focus back, since bank and location are chosen through dialogs.
        if (TextUtils.isEmpty(user)) {
            Application.showToastShort("请输入开户名");
            mEtBankUser.requestFocus();
        } else if (TextUtils.isEmpty(account)) {
            Application.showToastShort("请输入开户账号");
            mEtBankAccount.requestFocus();
        } else if (TextUtils.isEmpty(name)) {
            Application.showToastShort("请输入开户行");
            mEtBankName.requestFocus();
        } else if (mCurrentBankId == -1) {
            Application.showToastShort("请选择开户行");
        } else if (mCurrentCityId == -1 || mCurrentDistrictId == -1 || mCurrentProvinceId == -1) {
            Application.showToastShort("请选择开户支行所在地");
        } else {

            // An existing record is updated under its own id with the form's values; otherwise a
            // new one is created.
            if (mBankInfo == null) {
                presenter.requestCreateBank(user, account, mCurrentBankId, mCurrentProvinceId,
                        mCurrentCityId, mCurrentDistrictId, name);
            } else {
                presenter.requestUpdateBank(mBankInfo.getId(), user, account, mCurrentBankId, mCurrentProvinceId,
                        mCurrentCityId, mCurrentDistrictId, name);
            }

        }
    }

    /**
     * Same conditions as clickSubmit but without toasts. Submit is enabled only when all three
     * trimmed fields are non-empty and the bank, province, city and district ids are all set.
     */
    private void checkSubmitEnable() {
        String user = mEtBankUser.getText().toString().trim();
        String account = mEtBankAccount.getText().toString().trim();
        String name = mEtBankName.getText().toString().trim();

        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(account) || TextUtils.isEmpty(name)
                || mCurrentBankId == -1 || mCurrentCityId == -1 || mCurrentDistrictId == -1
                || mCurrentProvinceId == -1) {
            mBtnSubmit.setEnabled(false);
        } else {
            mBtnSubmit.setEnabled(true);
        }
    }

    /**
     * The created record is handed back to the caller under INTENT_BANK with RESULT_OK before the
     * activity closes.
     */
    @Override
    public void executeOnCreateSuccess(BankInfo bank) {
        Intent data = new Intent();
        data.putExtra(INTENT_BANK, bank);
        setResult(RESULT_OK, data);
        finish();
    }
}

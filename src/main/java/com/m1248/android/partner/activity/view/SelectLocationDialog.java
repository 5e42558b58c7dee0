/*
 * A bottom-anchored dialog that lets the user pick a province, city and district from three
 * chained wheels filled from the API. init binds the views, attaches the wheel listeners and
 * starts the province request. Each successful load fills its level's list and adapter, resets
 * that wheel to item 0 and requests the next level for the first entry, and turning a wheel
 * requests the level below for the new item. A city or district response is dropped when its
 * parent id is no longer the selected one. clickDone reads the shared lists at the current wheel
 * positions and hands the three entries to the delegate before dismissing.
 */
package com.m1248.android.partner.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.adapter.SelectLocationAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.api.BaseCallback;
import com.m1248.android.partner.api.response.GetCitiesResultResponse;
import com.m1248.android.partner.api.response.GetDistrictResultResponse;
import com.m1248.android.partner.api.response.GetProvincesResultResponse;
import com.m1248.android.partner.model.Address;
import com.m1248.android.partner.widget.wheel.OnWheelChangedListener;
import com.m1248.android.partner.widget.wheel.OnWheelScrollListener;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.midatia.common.api.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SelectLocationDialog extends Dialog implements DialogInterface.OnShowListener {

    /**
     * Called from clickDone only when a delegate is set and provinces are loaded; city or district
     * is a new empty Address when that level has no entries.
     */
    public interface SelectLocationDelegate {
        void onLocationSelected(Address province, Address city, Address district);
    }

    @BindView(R.id.wv_province)
    WheelView mWheelProvince;
    @BindView(R.id.wv_city)
    WheelView mWheelCity;
    @BindView(R.id.wv_district)
    WheelView mWheelDistrict;
    @BindView(R.id.container)
    LinearLayout mContainer;

    private SelectLocationDelegate mDelegate;

    /**
     * Each list is replaced as a whole by its response and never edited in place; entry i matches
     * wheel item i of the same level.
     */
    private List<Address> provinces = new ArrayList<>();
    private List<Address> cities = new ArrayList<>();
    private List<Address> districts = new ArrayList<>();

    /**
     * Each adapter stays null until its level's first successful response, and the wheel listeners
     * dereference it.
     */
    private SelectLocationAdapter mProvinceAdapter;
    private SelectLocationAdapter mCityAdapter;
    private SelectLocationAdapter mDistrictAdapter;


    public SelectLocationDialog(Context context) {
        this(context, 0);
    }

    public SelectLocationDialog(Context context, int theme) {
        // The window style is always Widget_Dialog_Bottom, whatever theme value is passed in.
        super(context, R.style.Widget_Dialog_Bottom);
        init(context);
    }

    private void init(Context context) {
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_location, null);

        // Fills the @BindView fields from the inflated view and wires the OnClick methods; the
        // listener code below needs the wheels to be non-null.
        ButterKnife.bind(this, view);

        mWheelProvince.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Highlights the row whose text matches the newly selected item.
                setTextViewSize((String) mProvinceAdapter.getItemText(newValue),
                        mProvinceAdapter);

                // Turning the province wheel reloads cities for the province at the new index; the
                // city response later checks that this province is still selected.
                requestCities(provinces.get(newValue).getId());

                mProvinceAdapter.setCurrentIndex(mWheelProvince.getCurrentItem());

            }
        });
        mWheelProvince.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // When scrolling stops, the highlight is applied again for the item the wheel
                // settled on.
                setTextViewSize((String) mProvinceAdapter.getItemText(mWheelProvince
                        .getCurrentItem()), mProvinceAdapter);
            }
        });
        // Each wheel shows five rows and draws the same foreground image.
        mWheelProvince.setVisibleItems(5);
        mWheelProvince.setWheelForeground(R.mipmap.wheel_val_2);
        mWheelCity.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                setTextViewSize((String) mCityAdapter.getItemText(newValue), mCityAdapter);

                // Turning the city wheel reloads districts for the newly selected city.
                requestDistricts(cities.get(newValue).getId());

                mCityAdapter.setCurrentIndex(mWheelCity.getCurrentItem());

            }
        });
        mWheelCity.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                setTextViewSize((String) mCityAdapter.getItemText(mWheelCity
                        .getCurrentItem()), mCityAdapter);
            }
        });
        mWheelCity.setVisibleItems(5);
        mWheelCity.setWheelForeground(R.mipmap.wheel_val_2);

        mWheelDistrict.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                setTextViewSize((String) mDistrictAdapter.getItemText(newValue),
                        mDistrictAdapter);
                mDistrictAdapter.setCurrentIndex(mWheelDistrict.getCurrentItem());

            }
        });
        mWheelDistrict.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                setTextViewSize(
                        (String) mDistrictAdapter.getItemText(mWheelDistrict.getCurrentItem()),
                        mDistrictAdapter);
            }
        });
        // Only the district wheel is explicitly set non-cyclic here.
        mWheelDistrict.setCyclic(false);
        mWheelDistrict.setVisibleItems(5);
        mWheelDistrict.setWheelForeground(R.mipmap.wheel_val_2);

        setContentView(view);

        // During init, provinces is still the empty list from its field initializer, so this
        // branch always runs and provinces are requested once per dialog instance.
        if (provinces == null || provinces.size() == 0) {
            requestProvinces();
        }
        setOnShowListener(this);
    }

    private void requestProvinces() {
        // A new ApiService is built for every request, here and in requestCities and
        // requestDistricts.
        ApiService api =
                RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        Call<GetProvincesResultResponse> call = api.getProvinces(Application.getAccessToken());
        call.enqueue(new BaseCallback<GetProvincesResultResponse>() {
            @Override
            public void onSuccess(GetProvincesResultResponse result) {
                // After the provinces arrive, the first province is selected and its cities are
                // requested, which in turn requests the first city's districts.
                provinces = result.getData();
                mProvinceAdapter = new SelectLocationAdapter(getContext(), provinces, 0,
                        R.layout.list_cell_location, R.id.tv_value);
                mProvinceAdapter.setTextSize(14);
                mWheelProvince.setViewAdapter(mProvinceAdapter);
                mWheelProvince.setCurrentItem(0);
                requestCities(provinces.get(0).getId());
            }

            @Override
            public void onError(int code, String message) {
                Application.showToastShort(message);
            }
        });
    }

    private void requestCities(final int provinceId) {
        ApiService api =
                RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        Call<GetCitiesResultResponse> call =
                api.getCities(provinceId, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetCitiesResultResponse>() {
            @Override
            public void onSuccess(GetCitiesResultResponse result) {
                // Drops stale replies. For example, if the user moves from province id 1 to id 2
                // before the cities of 1 arrive, the reply for 1 sees current id 2 and returns;
                // the size test keeps get from going out of range.
                if (provinces.size() <= mWheelProvince.getCurrentItem()
                        || provinces.get(mWheelProvince.getCurrentItem()).getId() != provinceId) {
                    return;
                }
                // Null data becomes an empty list so the size checks here and in clickDone have a
                // list to work on.
                if (result.getData() != null) {
                    cities = result.getData();
                } else {
                    cities = new ArrayList<>();
                }
                mCityAdapter = new SelectLocationAdapter(getContext(), cities, 0,
                        R.layout.list_cell_location, R.id.tv_value);
                mCityAdapter.setTextSize(14);
                mWheelCity.setViewAdapter(mCityAdapter);
                mWheelCity.setCurrentItem(0);
                // With no cities, districts is emptied so clickDone passes an empty Address for
                // both city and district.
                if (cities.size() > 0) {
                    requestDistricts(cities.get(0).getId());
                } else {
                    districts = new ArrayList<>();
                }
            }

            // Failures here and in requestDistricts are ignored, so the earlier lists and wheels
            // stay as they were.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void requestDistricts(final int cityId) {
        ApiService api =
                RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
        Call<GetDistrictResultResponse> call =
                api.getDistricts(cityId, Application.getAccessToken());
        call.enqueue(new BaseCallback<GetDistrictResultResponse>() {
            @Override
            public void onSuccess(GetDistrictResultResponse result) {
                // Same stale check as for cities: the reply is used only if cityId is still the
                // city under the city wheel.
                if (cities.size() <= mWheelCity.getCurrentItem()
                        || cities.get(mWheelCity.getCurrentItem()).getId() != cityId) {
                    return;
                }
                if (result.getData() != null) {
                    districts = result.getData();
                } else {
                    districts = new ArrayList<>();
                }
                mDistrictAdapter = new SelectLocationAdapter(getContext(), districts, 0,
                        R.layout.list_cell_location, R.id.tv_value);
                mDistrictAdapter.setTextSize(14);
                mWheelDistrict.setViewAdapter(mDistrictAdapter);
                mWheelDistrict.setCurrentItem(0);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity plus a width equal to the display width makes the dialog span the bottom
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); //宽度为屏幕宽度
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_done)
    void clickDone() {
        // Without a delegate the dialog only dismisses; before provinces load it returns without
        // dismissing, so the dialog stays open.
        if (mDelegate != null) {
            if (provinces == null || provinces.size() == 0 || cities == null || districts == null) {
                return;
            }
            // Entries are read at the wheels' current positions; e.g. with three provinces, no
            // cities and wheel 1, the delegate gets provinces.get(1) and two new empty Address
            // objects.
            mDelegate.onLocationSelected(provinces.get(mWheelProvince.getCurrentItem()),
                    cities.size() > 0 ? cities.get(mWheelCity.getCurrentItem()) : new
                            Address(),
                    districts.size() > 0 ? districts.get(mWheelDistrict.getCurrentItem()) :
                            new Address());
        }
        dismiss();
    }

    /**
     * Compares by text, so every row whose text equals curriteItemText gets 17sp and the dark
     * color and all others get 14sp and the lightest color; rows with duplicate names are
     * highlighted together.
     */
    public void setTextViewSize(String curriteItemText, SelectLocationAdapter adapter) {
        // Walks the views the adapter returns from getTestViews, casting each to TextView.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(17);
                textvew.setTextColor(getContext().getResources().getColor(R.color.text_dark));
            } else {
                textvew.setTextSize(14);
                textvew.setTextColor(getContext().getResources().getColor(R.color.text_lightest));
            }

        }
    }

    /**
     * Must be set before done is pressed for a selection to be reported.
     */
    public void setSelectLocationDelegate(SelectLocationDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}

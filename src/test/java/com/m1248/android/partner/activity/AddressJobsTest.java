/*
 * Drives the delivery-address and shop-address screens reached from a settlement centre, which is
 * opened for a wholesale team before each test. Setup signs in, looks up the team of wholesale
 * item 502 through the API and opens the centre for that team. The centre's address text, kept in
 * mShown, tells which address the order ended up with. Helpers open the address list and wait for
 * it to fill, choose a region from the wheel dialog, and find a row by consignee name. Tests add,
 * edit, delete and validate addresses, then save and delete a shop pick-up contact.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.back;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.next;
import static com.m1248.android.partner.TestSupport.type;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.adapter.SelectLocationAdapter;
import com.m1248.android.partner.model.Consignee;
import com.m1248.android.partner.model.ShopAddress;
import com.m1248.android.partner.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Delivery and shop addresses, reached from the settlement centre of a wholesale batch, where the
 * app lets a buyer choose where the goods go.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * The settlement centre opened in setup; every test starts from it and comes back to it.
     */
    private SettlementCenterActivity mCenter;
    /**
     * The address text inside the centre's address view, polled after returning to see which
     * address was applied to the order.
     */
    private TextView mShown;

    @Before
    public void openSettlementCentre() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The team id is read from the server's detail of wholesale item 502, so the centre opens
        // for a team the server knows.
        long teamId = TestSupport.client().getWholesaleInfoDetail(502, Application.getAccessToken(), Application.getUID()).execute().body()
                .getData().getInfo().getTeam().getId();
        ActivityHelper.goSettlementCenterWholesaleTeam(main, teamId, 10, 1);
        mCenter = next(main, SettlementCenterActivity.class);
        // The centre is ready once its bottom bar is visible.
        TestSupport.await("the settlement", () -> mCenter.findViewById(R.id.ly_bottom_other).getVisibility() == View.VISIBLE);
        mShown = (TextView) mCenter.findViewById(R.id.address_view).findViewById(R.id.tv_address);
    }

    /**
     * Opens the address list from the centre's info row and returns only once the adapter holds at
     * least one address, so callers can read rows at once.
     */
    private AddressListActivity addressList() throws Exception {
        click(mCenter.findViewById(R.id.address_view).findViewById(R.id.ly_info));
        AddressListActivity list = next(mCenter, AddressListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.list_address);
        TestSupport.await("the addresses", () -> lv.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Opens the region dialog and chooses a province and a district by wheel position, then
     * confirms with the done button.
     */
    private static void chooseRegion(AddressEditActivity edit, int province, int district) throws Exception {
        click(edit.findViewById(R.id.ly_location));
        Dialog dialog = dialog();
        WheelView provinces = (WheelView) dialog.findViewById(R.id.wv_province);
        WheelView districts = (WheelView) dialog.findViewById(R.id.wv_district);
        TestSupport.await("the regions", () -> districts.getViewAdapter() != null);
        // The district adapter is captured before the province changes because the wait below ends
        // only when a different adapter is installed. This ensures the chosen province's districts
        // are loaded before a district is picked.
        SelectLocationAdapter before = (SelectLocationAdapter) districts.getViewAdapter();
        provinces.setCurrentItem(province);
        TestSupport.await("the districts", () -> districts.getViewAdapter() != before);
        districts.setCurrentItem(district);
        click(dialog.findViewById(R.id.tv_done));
    }

    @Test
    public void addAddressAndPickItForTheOrder() throws Exception {
        AddressListActivity list = addressList();
        click(list.findViewById(R.id.tv_right));
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        type(edit, R.id.et_name, "张三");
        type(edit, R.id.et_mobile, "13911112222");
        type(edit, R.id.et_address, "中山路1号");
        chooseRegion(edit, 1, 1);
        // Wheel positions 1 and 1 give the location text asserted here.
        assertEquals("浙江省杭州市余杭区", ((TextView) edit.findViewById(R.id.tv_location)).getText().toString());
        click(edit.findViewById(R.id.btn_save));
        TestSupport.await("the saved address", edit::isFinishing);

        // Picking for an order: the new address goes straight back to the settlement centre.
        back(edit, list);
        back(list, mCenter);
        TestSupport.await("the order's address", () -> mShown.getText().toString().equals("浙江省杭州市余杭区中山路1号"));
        assertEquals("张三", ((TextView) mCenter.findViewById(R.id.address_view).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Scans the adapter item by item for a consignee with this name and returns -1 when none
     * matches, which callers use to test absence.
     */
    private static int rowOf(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((Consignee) lv.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        // The address is created through the API with region codes 110000, 110100 and 110101, so
        // the editor must show the matching location text.
        TestSupport.api().saveConsignee("李四", 110000, 110100, 110101, "长安街2号", "100000", "13922223333", false, "").execute();
        AddressListActivity list = addressList();
        ListView lv = (ListView) list.findViewById(R.id.list_address);
        TestSupport.await("the new address", () -> rowOf(lv, "李四") >= 0);
        // getView builds a row for that position, so its edit button can be clicked whether or not
        // the row is laid out.
        click(lv.getAdapter().getView(rowOf(lv, "李四"), null, lv).findViewById(R.id.tv_edit));
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        assertEquals("北京市北京市东城区", ((TextView) edit.findViewById(R.id.tv_location)).getText().toString());
        type(edit, R.id.et_name, "李四光");
        click(edit.findViewById(R.id.btn_save));
        TestSupport.await("the edit", edit::isFinishing);
        back(edit, list);
        TestSupport.await("the list again", () -> rowOf(lv, "李四光") >= 0);

        click(lv.getAdapter().getView(rowOf(lv, "李四光"), null, lv).findViewById(R.id.tv_edit));
        AddressEditActivity delete = next(list, AddressEditActivity.class);
        click(delete.findViewById(R.id.tv_right));
        TestSupport.confirm();
        TestSupport.await("the deletion", delete::isFinishing);
        back(delete, list);
        // The list must still be open and non-empty while the edited name is gone, which shows it
        // reloaded after the deletion.
        TestSupport.await("the list without it", () -> !list.isFinishing() && rowOf(lv, "李四光") < 0 && lv.getAdapter().getCount() > 0);
    }

    @Test
    public void addressNeedsNameRegionAndAValidMobile() throws Exception {
        AddressListActivity list = addressList();
        click(list.findViewById(R.id.tv_right));
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        // Saving an empty form fails on the name first. Each later save fails on the next missing
        // or wrong field, in the order name, region, mobile.
        click(edit.findViewById(R.id.btn_save));
        awaitToast("请填写收货人姓名");
        type(edit, R.id.et_name, "王五");
        // The five-digit mobile is only reported once a region has been chosen.
        type(edit, R.id.et_mobile, "12345");
        type(edit, R.id.et_address, "解放路3号");
        click(edit.findViewById(R.id.btn_save));
        awaitToast("请选择所在区域");
        chooseRegion(edit, 1, 0);
        click(edit.findViewById(R.id.btn_save));
        awaitToast("请输入正确的手机号");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void shopContactSavedForTheOrderThenDeleted() throws Exception {
        click(mCenter.findViewById(R.id.address_view).findViewById(R.id.tv_go_shop_address));
        ShopAddressListActivity shops = next(mCenter, ShopAddressListActivity.class);
        ListView lv = (ListView) shops.findViewById(R.id.list_address);
        TestSupport.await("the shops", () -> lv.getAdapter().getCount() > 0);
        // The first shop is kept so its name can be looked for in the centre's address text later.
        ShopAddress shop = (ShopAddress) lv.getAdapter().getItem(0);
        lv.performItemClick(null, 0, 0);
        Dialog contact = dialog();
        // The positive button is held and clicked twice; after the first click, with a too-short
        // mobile, the dialog stays open for a corrected number.
        View ok = ((AlertDialog) contact).getButton(DialogInterface.BUTTON_POSITIVE);
        ((EditText) contact.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) contact.findViewById(R.id.et_mobile)).setText("1390000");
        click(ok);
        awaitToast("手机号码格式不正确，请重新输入");
        ((EditText) contact.findViewById(R.id.et_mobile)).setText("13933334444");
        click(ok);
        TestSupport.await("the saved contact", shops::isFinishing);
        back(shops, mCenter);
        // Saving the contact finishes the shop list and puts that shop and the contact's name on
        // the order.
        TestSupport.await("the shop for the order", () -> mShown.getText().toString().contains(shop.getName()));
        TextView pickUp = (TextView) mCenter.findViewById(R.id.address_view).findViewById(R.id.tv_name_for_shop);
        assertEquals("赵六", pickUp.getText().toString());
        TestSupport.await("the order with the shop", pickUp::isShown);

        click(mCenter.findViewById(R.id.address_view).findViewById(R.id.tv_go_shop_address));
        ShopAddressListActivity again = next(mCenter, ShopAddressListActivity.class);
        ListView lv2 = (ListView) again.findViewById(R.id.list_address);
        TestSupport.await("the shops", () -> lv2.getAdapter().getCount() > 0);
        // Rows are read as laid-out children of the list, so the wait needs children as well as
        // adapter items.
        TestSupport.await("the shown contact", () -> lv2.getChildCount() > 0);
        View row = lv2.getChildAt(0);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
        click(row.findViewById(R.id.tv_delete));
        TestSupport.confirm();
        // After the deletion is confirmed, the first row remains but hides its contact block.
        TestSupport.await("no contact shown", () -> lv2.getChildAt(0).findViewById(R.id.ly_contact).getVisibility() == View.GONE);
    }
}

/*
 * Tests of the address list and edit screens for the seed user, checking both toasts and the
 * server's stored addresses through addresses(). add() posts an address through the app's own
 * RxHttp client and blocks until the server answers, so tests start with prepared rows without
 * walking the edit screen. picksAddressForOrder hands the list's result back to the order
 * confirmation screen explicitly through Robolectric's receiveResult.
 */
package com.fenrofen.becheery.ui.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import rxhttp.wrapper.param.RxHttp;

/** Delivery addresses. */
public class AddressTest extends JobTest {

    /** A new address with its region from the wheel (no position is found here); an empty phone number is refused. */
    @Test
    public void addsAddressWithRegionWheel() {
        login(PHONE);
        open("/becheery/addresseList");
        click(R.id.tv_add_address);
        driver.runUntil(AddressEditActivity.class, 3000);
        type(R.id.et_name, "张三");
        // With a name but no phone, saving is refused with the empty-phone toast and the edit
        // screen stays.
        click(R.id.tv_save);
        assertEquals("手机号码不能为空", toast());
        type(R.id.et_mobile, "13912345678");
        click(R.id.pcd_layout);
        View pop = dialog(R.id.tv_ok);
        WheelPicker province = pop.findViewById(R.id.province_wheel_picker);
        // Index of the province in the wheel's data; after moving the wheel, its change listener
        // is called by hand so the app reacts as it would to a scroll.
        int hunan = province.getData().indexOf("湖南省");
        province.setValue(hunan);
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, hunan);
        tap(pop, R.id.tv_ok);
        // City and district are left at their wheels' first entries for that province.
        assertEquals("湖南省 长沙市 芙蓉区", text(R.id.tv_pcd));
        type(R.id.et_address, "五一大道1号");
        click(R.id.tv_save);
        driver.runUntil(AddressListActivity.class, 3000);
        assertEquals("添加成功", toast());
        // The list shows region and detail joined without spaces.
        shows("湖南省长沙市芙蓉区五一大道1号");
        JsonObject a = addresses().get(0).getAsJsonObject();
        // The server stores the chosen district's id under countryId.
        assertEquals(430102, a.get("countryId").getAsInt());
        assertEquals(1, a.get("status").getAsInt());
    }

    /** Edit, set another default, delete after confirming. */
    @Test
    public void editsSetsDefaultAndDeletes() {
        login(PHONE);
        add("张三", "1号");
        add("李四", "2号");
        open("/becheery/addresseList");
        // row finds the list item containing the text; tap then clicks the given child of that
        // item.
        tap(row(view(R.id.rc_list), "张三"), R.id.tv_edit);
        driver.runUntil(AddressEditActivity.class, 3000);
        assertEquals("张三", text(R.id.et_name));
        type(R.id.et_address, "3号");
        click(R.id.tv_save);
        driver.runUntil(AddressListActivity.class, 3000);
        assertEquals("修改成功", toast());
        // The edit changed the first address in place rather than adding one.
        assertEquals("3号", addresses().get(0).getAsJsonObject().get("detailInfo").getAsString());
        tap(row(view(R.id.rc_list), "李四"), R.id.ll_check);
        assertEquals("设置成功", toast());
        // Making 李四 default moves status 1 to the second address and sets the first to 0.
        assertEquals(0, addresses().get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, addresses().get(1).getAsJsonObject().get("status").getAsInt());
        tap(row(view(R.id.rc_list), "张三"), R.id.tv_delete);
        // Delete first asks for confirmation; its tv_confirm performs it.
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        assertEquals("删除成功", toast());
        assertEquals(1, addresses().size());
        // The server list changes at once, while the adapter refreshes later, so its count is
        // polled.
        until(() -> ((RecyclerView) view(R.id.rc_list)).getAdapter().getItemCount() == 1);
    }

    /** The order confirmation picks another address from the list. */
    @Test
    public void picksAddressForOrder() {
        login(PHONE);
        add("张三", "1号");
        add("李四", "2号");
        // The activity is kept so the list's result can be delivered to it later.
        OrderConfirmActivity confirm = (OrderConfirmActivity) open("/becheery/orderConfirm", "skuId", 2012, "goodsNum", 1);
        // The confirmation screen fills in the first address on its own.
        until(() -> text(R.id.tv_name).equals("张三"));
        click(R.id.cl_has_address);
        Activity list = driver.runUntil(AddressListActivity.class, 3000);
        // Tapping a row sets the list's result; the run lets it finish.
        row(view(R.id.rc_list), "李四").performClick();
        driver.run(500);
        // The list's result code and intent are delivered to the confirmation screen by hand,
        // which then shows the picked address.
        shadowOf(confirm).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(confirm, driver.current);
        assertEquals("李四", text(R.id.tv_name));
    }

    private JsonArray addresses() {
        return user().getAsJsonArray("addresses");
    }

    /** An address as the edit screen sends it. */
    private static void add(String name, String detail) {
        // Posts the same fields the edit screen sends, with status 0, and blocks until the server
        // replies.
        RxHttp.postEncryptJson("n3/userAddress/insertUserAddress").add("receiverUsername", name).add("telNumber", "13800000001")
                .add("provinceId", 330000).add("provinceName", "浙江省").add("cityId", 330100).add("cityName", "杭州市").add("countryId", 330106)
                .add("countryName", "西湖区").add("detailInfo", detail).add("status", 0).asResponse(Object.class).blockingFirst();
    }
}

package com.fenrofen.becheery.ui.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.order.OrderDetailActivity;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

import rxhttp.wrapper.param.RxHttp;

/** Apply for / edit an after-sale, and follow after-sales. */
public class RefundTest extends JobTest {

    /** "申请售后" of an order waiting to ship: service, reason and a photo from the picker; the server keeps the request. */
    @Test
    public void appliesForWholeOrderWithPhoto() throws Exception {
        login(PHONE);
        int orderId = paidOrder(2012, false);
        open("/becheery/orderDetail", "id", orderId);
        click(R.id.tv_apply_refund);
        driver.runUntil(RefundApplyActivity.class, 3000);
        until(() -> text(R.id.et_money).equals("¥44.9"));
        click(R.id.tv_submit);
        assertEquals("请选择服务类型", toast());
        click(R.id.rl_apply_service);
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        click(R.id.ll_apply_reason);
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        ((RecyclerView) view(R.id.rc_image)).getChildAt(0).findViewById(R.id.ll_add).performClick();
        pick("content://media/external/images/media/1", "image/png", Files.readAllBytes(Paths.get("stubs/server/data/img/red.png")));
        assertEquals(2, ((RecyclerView) view(R.id.rc_image)).getAdapter().getItemCount());
        click(R.id.tv_submit);
        until(() -> user().getAsJsonArray("refunds").size() == 1);
        assertEquals("提交成功", toast());
        assertEquals(1, refund(0).get("applyType").getAsInt());
        assertEquals(1, refund(0).getAsJsonArray("refundImages").size());
        assertEquals(8, user().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    /** After-sale rules: one goods line of a shipped order; an amount above what was paid is refused; the request is edited later. */
    @Test
    public void refusesTooMuchMoneyAndEditsTheRequest() {
        login(PHONE);
        int orderId = paidOrder(2012, true);
        open("/becheery/orderDetail", "id", orderId);
        tap(row(view(R.id.rc_goods), "申请售后"), R.id.tv_refund_status);
        driver.runUntil(RefundApplyActivity.class, 3000);
        until(() -> "最多可退¥44.9".equals(String.valueOf(((EditText) view(R.id.et_money)).getHint())));
        click(R.id.rl_apply_service);
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        click(R.id.ll_apply_reason);
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        type(R.id.et_money, "1000");
        click(R.id.tv_submit);
        assertEquals("退款金额不得超过¥44.9", toast());
        assertEquals(0, user().getAsJsonArray("refunds").size());
        type(R.id.et_money, "20");
        click(R.id.tv_submit);
        driver.runUntil(OrderDetailActivity.class, 3000);
        assertEquals(20, refund(0).get("refundMoney").getAsDouble(), 0.001);
        // The goods row now shows the request; its detail offers "修改申请".
        tap(row(view(R.id.rc_goods), "待商家处理"), R.id.tv_refund_status);
        driver.runUntil(RefundDetailActivity.class, 3000);
        until(() -> view(R.id.tv_edit_refund).isShown());
        click(R.id.tv_edit_refund);
        driver.runUntil(RefundApplyActivity.class, 3000);
        until(() -> text(R.id.et_money).equals("20"));
        type(R.id.et_money, "30");
        click(R.id.tv_submit);
        driver.runUntil(RefundDetailActivity.class, 3000);
        shows("修改了售后申请");
        assertEquals(30, refund(0).get("refundMoney").getAsDouble(), 0.001);
    }

    /** The list opens a return's detail with the shop's address; the parcel's company and number go back to the shop. */
    @Test
    public void followsReturnAndSendsParcel() {
        login(PHONE);
        int orderId = paidOrder(2012, true);
        apply(orderId, 2012, 3);
        open("/becheery/refundList");
        tap(row(view(R.id.rc_list), "商家已同意，请寄回商品"), R.id.tv_to_detail);
        driver.runUntil(RefundDetailActivity.class, 3000);
        shows("浙江省杭州市余杭区仓前街道文一西路1号 售后仓");
        click(R.id.tv_input_express);
        driver.runUntil(RefundExpressActivity.class, 3000);
        click(R.id.tv_submit);
        assertEquals("请选择快递公司", toast());
        click(R.id.ll_express_company);
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        type(R.id.et_express_sn, "SF1234567");
        click(R.id.tv_submit);
        driver.runUntil(RefundDetailActivity.class, 3000);
        until(() -> view(R.id.tv_edit_express).isShown());
        assertEquals("顺丰速运", text(R.id.tv_express_company));
        assertEquals("SF1234567", refund(0).get("expressSn").getAsString());
    }

    /** A waiting request is cancelled from its detail after confirming; the order can be refunded again. */
    @Test
    public void cancelsRequest() {
        login(PHONE);
        int orderId = paidOrder(2012, false);
        apply(orderId, 0, 1);
        open("/becheery/refundDetail", "refundId", refund(0).get("refundId").getAsInt());
        shows("待商家处理");
        click(R.id.tv_cancel_refund);
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        shows("已撤销申请");
        assertEquals("取消申请成功", toast());
        assertEquals(12, refund(0).get("refundStatus").getAsInt());
        assertEquals(View.GONE, view(R.id.ll_action_layout).getVisibility());
        assertEquals(1, user().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }

    /** When the apply screen's data fails to load (an unknown order), tapping the service and reason rows leaves the screen as it is. */
    @Test
    public void unloadedApplyScreenIgnoresServiceAndReasonTaps() {
        login(PHONE);
        open("/becheery/refundApply", "id", 999);
        until(() -> "订单不存在".equals(toast()));
        int windows = AppDriver.windows().size();
        click(R.id.rl_apply_service);
        click(R.id.ll_apply_reason);
        assertEquals(windows, AppDriver.windows().size());
        assertTrue(driver.current instanceof RefundApplyActivity);
    }

    private JsonObject refund(int n) {
        return user().getAsJsonArray("refunds").get(n).getAsJsonObject();
    }

    /** An after-sale request as the apply screen sends it (skuId 0: the whole order). */
    private void apply(int orderId, int skuId, int applyType) {
        RxHttp.postEncryptJson("n2/orderRefund/addOrderRefundApply").add("orderId", orderId).add("skuId", skuId, skuId > 0)
                .add("applyType", applyType).add("reasonType", 1).add("refundMoney", "10").asResponse(Object.class).blockingFirst();
    }

    /** An order of one piece of skuId, placed and paid from the balance through the app's net layer; shipped when asked. */
    private int paidOrder(int skuId, boolean shipped) {
        RxHttp.postEncryptJson("n3/userAddress/insertUserAddress").add("receiverUsername", "张三").add("telNumber", "13800000001")
                .add("provinceId", 11).add("provinceName", "浙江省").add("cityId", 1101).add("cityName", "杭州市").add("countryId", 110101)
                .add("countryName", "西湖区").add("detailInfo", "文一西路1号").asResponse(Object.class).blockingFirst();
        int addressId = user().getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsInt();
        Map<?, ?> o = RxHttp.postEncryptJson("n2/marketOrder/addDirOrder").add("skuId", skuId).add("goodsNum", 1).add("addressId", addressId)
                .asResponse(Map.class).blockingFirst();
        int orderId = ((Number) o.get("orderId")).intValue();
        RxHttp.postEncryptJson("n2/marketOrder/orderPay").add("orderId", orderId).add("payType", 1).asResponse(Object.class).blockingFirst();
        if (shipped) { // the shop ships shipAfterSeconds after payment
            JsonObject order = user().getAsJsonArray("orders").get(0).getAsJsonObject();
            order.addProperty("payTime", order.get("payTime").getAsLong() - 86400000L);
        }
        return orderId;
    }
}

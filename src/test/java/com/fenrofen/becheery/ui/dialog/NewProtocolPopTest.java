/*
 * Tests of the agreement pop, shown on the login route and again at checkout once the server's
 * record for the account is withdrawn. Both boxes, iv_bcw and iv_personal, must be ticked before
 * tv_confirm closes the pop. Each test then checks the server user's agreed flag and the local
 * mIsXieyi preference.
 */
package com.fenrofen.becheery.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.fenrofen.becheery.utils.PreUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The user agreement is accepted in NewProtocolPop and recorded per account on the server. */
public class NewProtocolPopTest extends JobTest {

    /** The login screen asks first; both boxes must be ticked; logging in then records the agreement. */
    @Test
    public void loginAsksForBothConsentsThenServerRecordsThem() {
        open("/becheery/appLogin");
        View pop = lastWindow();
        pop.findViewById(R.id.tv_confirm).performClick();
        // With neither box ticked, the first consent is asked for.
        assertEquals("请同意《果乐铺用户注册协议》及《果乐铺隐私协议》", toast());
        pop.findViewById(R.id.iv_bcw).performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        // With only the first box ticked, the second is still asked for.
        assertEquals("请同意《单独同意函》", toast());
        pop.findViewById(R.id.iv_personal).performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        driver.run(300);
        // Both boxes ticked: the pop's title is gone.
        assertFalse(AppDriver.texts().contains("用户协议与隐私政策"));

        type(R.id.et_mobile, "13900000002");
        click(R.id.tv_get_code);
        // server.smsCode gives the code the fake server issued for this number.
        type(R.id.et_code, server.smsCode("13900000002"));
        click(R.id.tv_login);
        // The new account is recorded on the server with the agreement.
        assertTrue(server.find("users", "mobile", "13900000002").get("agreed").getAsBoolean());
        assertEquals(true, PreUtils.get("mIsXieyi", false));
    }

    /** A new agreement on the server (getAgreeRecord 400 at start) is asked again at checkout, then recorded. */
    @Test
    public void checkoutAsksAgainAfterTheServerRenewedTheAgreement() {
        login(PHONE);
        JsonObject user = user();
        // The account loses its agreement before the app starts again, so the start-up check finds
        // none.
        user.addProperty("agreed", false);
        user.add("cart", JsonParser.parseString("[{cartId:900,goodsId:201,skuId:2011,number:1,isChecked:1}]"));
        driver.launch();
        driver.runUntil(MainActivity.class, 20000);
        // The start-up check cleared the local flag.
        assertEquals(false, PreUtils.get("mIsXieyi", true));
        click(R.id.ll_cart);
        // Paying brings up the pop before the confirmation screen.
        click(R.id.tv_pay);
        View pop = lastWindow();
        pop.findViewById(R.id.iv_bcw).performClick();
        pop.findViewById(R.id.iv_personal).performClick();
        pop.findViewById(R.id.tv_confirm).performClick();
        driver.runUntil(OrderConfirmActivity.class, 3000);
        // user is the server's own object, so the recorded agreement shows here directly.
        assertTrue(user.get("agreed").getAsBoolean());
        assertEquals(true, PreUtils.get("mIsXieyi", false));
    }

    private static View lastWindow() {
        return AppDriver.windows().get(AppDriver.windows().size() - 1);
    }
}

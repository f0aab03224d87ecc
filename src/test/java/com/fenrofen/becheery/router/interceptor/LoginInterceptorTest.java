package com.fenrofen.becheery.router.interceptor;

import static org.junit.Assert.assertEquals;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.fenrofen.becheery.ui.order.OrderListActivity;
import com.fenrofen.becheery.ui.user.HelpActivity;

import org.junit.Test;

/** Routes with extras=2 need a login: guests land on the login screen instead; extras=1 routes are open to them. */
public class LoginInterceptorTest extends JobTest {

    @Test
    public void guestsAreSentToLoginOnlyForLoginRoutes() {
        assertEquals(LoginActivity.class, open("/becheery/orderList").getClass());
        driver.current.finish();
        assertEquals(HelpActivity.class, open("/becheery/appHelp").getClass());
        login(PHONE);
        assertEquals(OrderListActivity.class, open("/becheery/orderList").getClass());
    }
}

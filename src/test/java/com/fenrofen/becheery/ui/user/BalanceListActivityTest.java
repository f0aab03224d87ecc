package com.fenrofen.becheery.ui.user;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;

import org.junit.Test;

/** The balance page, reached from the "me" tab, shows no entries yet and leads back to the shop. */
public class BalanceListActivityTest extends JobTest {

    @Test
    public void balancePageIsEmptyAndLeadsHome() {
        open("/becheery/balanceList");
        driver.runUntil(LoginActivity.class, 3000).onBackPressed();
        login(PHONE);
        open("/becheery/main");
        click(R.id.ll_profile);
        click(R.id.ll_balance);
        driver.runUntil(BalanceListActivity.class, 3000);
        shows("我的余额", "暂无数据");
        tap("去首页逛逛");
        driver.runUntil(MainActivity.class, 3000);
    }
}

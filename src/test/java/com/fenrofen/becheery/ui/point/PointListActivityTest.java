package com.fenrofen.becheery.ui.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The points ("小鱼干") page: available and frozen points, the ledger in all / income / spending. */
public class PointListActivityTest extends JobTest {

    /** Points earned by signing in and spent on a coupon show in the ledger; those an unpaid order holds are frozen. */
    @Test
    public void ledgerShowsIncomeAndSpending() {
        user().add("orders",
                JsonParser.parseString("[{\"orderId\":9,\"orderStatus\":0,\"usedPoint\":100,\"endTime\":" + (System.currentTimeMillis() + 3600000) + "}]"));
        login(PHONE);
        open("/becheery/appSign");
        click(R.id.img_qipao);
        tap(dialog(R.id.tv_content1), R.id.tv_confirm);
        tap(row(view(R.id.rc_xiandui), "3元券"), R.id.tv_button);
        tap(dialog(R.id.tv_term), R.id.tv_confirm);
        until(() -> "兑换成功".equals(toast()));
        click(R.id.cl_dingbu);
        driver.runUntil(PointListActivity.class, 3000);
        shows("205", "100", "每日签到", "+5", "兑换3元券", "-300");
        assertEquals(2, ledger(-1).getAdapter().getItemCount());
        tap("收入");
        row(ledger(0), "+5");
        assertEquals(1, ledger(0).getAdapter().getItemCount());
        tap("支出");
        row(ledger(1), "-300");
        assertEquals(1, ledger(1).getAdapter().getItemCount());
        // The label of the available points explains them.
        tap("可用小鱼干 ⓘ");
        assertTrue(dialog(R.id.tv_content).isShown());
    }

    /** The ledger tab of a type: -1 all, 0 income, 1 spending. */
    private RecyclerView ledger(int type) {
        for (Fragment f : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments())
            if (f instanceof PointFragment && f.getArguments().getInt("type") == type) return f.getView().findViewById(R.id.rc_list);
        throw new AssertionError("no tab " + type);
    }

    /** The page needs a login. */
    @Test
    public void guestIsSentToLogin() {
        open("/becheery/pointList");
        driver.runUntil(LoginActivity.class, 3000);
    }
}

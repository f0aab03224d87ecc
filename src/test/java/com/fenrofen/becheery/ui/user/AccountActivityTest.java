/*
 * Drives the profile editor end to end: from the "me" tab through the settings screen into the
 * account screen, it edits nickname, gender, birthday and avatar in turn. After each edit it
 * checks both what the screen shows and what the stub server's user record now holds. Each step
 * relies on the one before having returned to the account screen.
 */
package com.fenrofen.becheery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.other.SettingsActivity;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.Test;

/** Editing the profile (nickname, gender, birthday, avatar) from the "me" tab. */
public class AccountActivityTest extends JobTest {

    @Test
    public void editsNicknameGenderBirthdayAndAvatar() throws Exception {
        launchMain();
        login(PHONE);
        click(R.id.ll_profile);
        click(R.id.tv_nick);
        driver.runUntil(SettingsActivity.class, 2000);
        click(R.id.cl_info);
        driver.runUntil(AccountActivity.class, 2000);
        assertEquals("保密", text(R.id.tv_sex));
        click(R.id.ll_nick);
        driver.runUntil(ModifyContentActivity.class, 2000);
        // Two spaces count as no nickname, so the screen refuses them with a toast and stays open.
        type(R.id.et_content, "  ");
        click(R.id.tv_confirm);
        assertEquals("请输入2-30字符作为昵称", toast());
        type(R.id.et_content, "小鱼干");
        click(R.id.tv_confirm);
        assertEquals("修改成功", toast());
        driver.runUntil(AccountActivity.class, 2000);
        assertEquals("小鱼干", user().get("nickname").getAsString());
        click(R.id.ll_sex);
        // Confirming the gender dialog without moving it picks 男, which the server stores as 2.
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        assertEquals("男", text(R.id.tv_sex));
        assertEquals(2, user().get("sex").getAsInt());
        // Today counts as a future date; the user turns the year wheel back twenty years.
        click(R.id.ll_birth);
        tap(dialog(R.id.tv_ok), R.id.tv_ok);
        assertEquals("不能设置今天之后的日期!", toast());
        click(R.id.ll_birth);
        View pop = dialog(R.id.wheel_picker);
        NumberPicker year = (NumberPicker) ((ViewGroup) pop.findViewById(R.id.wheel_picker)).getChildAt(0);
        // NumberPicker.setValue does not notify its listener, so the test calls the listener
        // itself with the old year (the new value plus 20) and the new one, as a user's scroll
        // would.
        year.setValue(year.getValue() - 20);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 20, year.getValue());
        tap(pop, R.id.tv_ok);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; a zero-based month 2 is shown as "03".
        String birthday = String.format("%d-%02d-%02d", c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(birthday, text(R.id.tv_birth));
        assertEquals(birthday, user().get("birthday").getAsString());
        // The gallery opens; the user picks a photo the test put on the device.
        click(R.id.ll_avatar);
        pick("content://media/external/images/media/1", "image/png", Files.readAllBytes(Paths.get("stubs/server/data/img/red.png")));
        driver.runUntil(AccountActivity.class, 2000);
        until(() -> user().has("avatar") && user().get("avatar").getAsString().endsWith("img/up1.png"));
        assertEquals("修改成功", toast());
    }

}

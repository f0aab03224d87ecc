/*
 * Opens the customer-service screen of the Unicorn SDK and builds the user-info JSON that the SDK
 * takes. contactService posts a view trace event before opening the screen. getUserInfoData turns
 * a user into key/value entries serialized with JsonUtil.
 */
package com.fenrofen.becheery.utils;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.miverio.tools.json.JsonUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.dto.YSFItemEntry;

import java.util.ArrayList;
import java.util.List;

public class KefuUtil {

    public static void contactService(AppCompatActivity self) {
        EventUtil.postViewTraceEvent(self, "bp0033");
        Unicorn.openServiceActivity(self, "零食铺", new ConsultSource("零食铺", "零食铺", null));
    }

    public static String getUserInfoData(UserInfoDTO userInfo) {
        List<YSFItemEntry> entryList = new ArrayList<>();
        YSFItemEntry itemEntry = new YSFItemEntry();
        itemEntry.key = "real_name";
        // The name entry is always added, even when the nickname is empty; avatar and mobile are
        // added only when non-empty, so the list holds one to three entries.
        itemEntry.value = userInfo.getNickname();
        entryList.add(itemEntry);

        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            YSFItemEntry avatar = new YSFItemEntry();
            avatar.key = "avatar";
            avatar.value = userInfo.getAvatar();
            entryList.add(avatar);
        }

        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            YSFItemEntry mobilePhone = new YSFItemEntry();
            mobilePhone.key = "mobile_phone";
            mobilePhone.value = userInfo.getMobile();
            entryList.add(mobilePhone);
        }

        return JsonUtil.toJson(entryList);
    }
}

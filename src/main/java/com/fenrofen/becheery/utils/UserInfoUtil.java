/*
 * Stores the logged-in user in preferences as an encrypted, Base64-encoded Java-serialized
 * UserInfoDTO, together with the Base64 form of its AES key and a login flag. saveUserInfo writes
 * all three, and getUserInfo reverses the chain: decrypt with the stored key, Base64-decode, then
 * deserialize. clearLogin removes these entries along with the token and posts cart and logout
 * events.
 */
package com.fenrofen.becheery.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.qiyukf.unicorn.api.Unicorn;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.LogoutEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

public class UserInfoUtil {
    private static SecretKeySpec getAesKey() {
        // Reads the key that saveUserInfo wrote under "mAES", so it must stay in step with the
        // "mUserInfo" value it encrypted.
        return AesUtil.getSecretKey(Base64.decode((String) PreUtils.get("mAES", ""), Base64.DEFAULT));
    }

    /**
     * Returns null when the login flag is false, when decryption yields an empty string, or when
     * deserialization throws.
     */
    public static UserInfoDTO getUserInfo() {
        if (!isLogin())
            return null;

        String userString = (String) PreUtils.get("mUserInfo", "");
        userString = AesUtil.decrypt(getAesKey(), userString);
        if (TextUtils.isEmpty(userString)){
            return null;
        }

        try {
            return translateStringTOUserInfo(userString);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses translateUserInfoTOString: Base64 text becomes bytes, which are then read back as
     * one serialized object.
     */
    private static UserInfoDTO translateStringTOUserInfo(String userInfo) throws IOException, ClassNotFoundException {
        UserInfoDTO user = null;
        if (userInfo == null) {
            return null;
        }
        byte[] data = Base64.decode(userInfo, Base64.DEFAULT); //将字符串转换成数组
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais);
        user = (UserInfoDTO) ois.readObject();
        return user;
    }

    public static boolean isLogin() {
        // An absent flag reads as FALSE, so a fresh install counts as logged out.
        return (Boolean) PreUtils.get("mIsLogin", Boolean.FALSE);
    }

    private static void saveAesKey(SecretKeySpec secretKey) {
        PreUtils.put("mAES", Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT));
    }

    public static void saveIsLogin(boolean isLogin) {
        PreUtils.put("mIsLogin", isLogin);
    }

    /**
     * Each save creates a new key, so the encrypted user and the key are both rewritten together.
     * If serialization throws, nothing is written and the login flag is left unchanged.
     */
    public static void saveUserInfo(UserInfoDTO userInfo) {
        try {
            String userString = translateUserInfoTOString(userInfo);
            SecretKeySpec key = AesUtil.createKey();
            PreUtils.put("mUserInfo", AesUtil.encrypt(key,userString));
            saveAesKey(key);
            saveIsLogin(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String translateUserInfoTOString(UserInfoDTO userInfo) throws IOException {
        String userString = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(userInfo);
        //将对象放到OutputStream中
        //将对象转换成byte数组
        userString = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));

        return userString;
    }

    public static void clearLogin() {
        //退出七鱼
        Unicorn.logout();
        // The flag is reset first, so isLogin and getUserInfo report logged out even before the
        // stored entries are removed.
        PreUtils.put("mIsLogin", Boolean.FALSE);
        PreUtils.remove("mAES");
        PreUtils.remove("mUserInfo");
        PreUtils.remove("mToken");
        // Both events go through the default EventBus so that subscribers can refresh the cart and
        // any login-dependent views.
        EventBus.getDefault().post(new CartChangeEvent());
        EventBus.getDefault().post(new LogoutEvent());
    }
}

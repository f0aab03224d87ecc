/*
 * Builds a random string of len characters, each an uppercase letter, a lowercase letter or a
 * digit with equal chance; len 0 or less gives an empty string.
 */
package com.fenrofen.becheery.utils;

import java.util.Random;

public class RandomUtil {

    /**
     * @param len 生成随机字符串的长度
     * @return 生成的随机字符串
     */
    public static String buildRandomString(int len) {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < len; i++) {

            int r = random.nextInt(3);

            switch (r) {
                case 0://大写字符
                    // Math.round over 0..25 maps to 'A'..'Z'; e.g. 24.6 + 65 rounds to 90, 'Z'.
                    stringBuilder.append((char) Math.round(Math.random() * 25 + 65));
                    break;
                case 1://小写字符
                    stringBuilder.append((char)Math.round(Math.random() * 25 + 97));
                    break;
                case 2://随机生成数字0-9
                    // The int 0-9 is appended as its decimal digit.
                    stringBuilder.append(new Random().nextInt(10));
                    break;
            }
        }

        return stringBuilder.toString();
    }
}

package com.zaldavik.doctorfamily.utils;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtil {
    /**
     * 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether str is a mainland China mobile number.
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_MOBILE.matcher(str).matches();
    }
}

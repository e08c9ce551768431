/*
 * Tests text against one mobile-number pattern.
 */
package com.th.jiuyu.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1[3-9]\\d{9}$";

    public static boolean isMobileSimple(CharSequence input) {
        // Null or empty input gives false before the pattern runs, and matches needs the whole
        // text to fit.
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}

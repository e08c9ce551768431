/*
 * Replaces each first-level GB2312 character with its pinyin initial by a range lookup on its
 * area/position code; a single shared instance is created lazily.
 */
package com.th.jiuyu.im.utils;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into pinyin initials for grouping contacts by letter. Each first-level GB2312
 * character becomes the lower-case initial of its pinyin; every other character is kept as it is.
 */
public class CharacterParser {
    // First GB2312 area/position code of each initial; first-level characters are ordered by pinyin.
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * INITIALS[i] covers codes from SEC_POS_VALUE[i] up to but excluding SEC_POS_VALUE[i + 1],
     * which is why the bound table has one more entry.
     */
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GB2312 = Charset.forName("GB2312");

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(initial(text.charAt(i)));
        }
        return builder.toString();
    }

    private char initial(char c) {
        if (c < 128) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // A character GB2312 cannot encode does not come out as two bytes, so it is returned
        // unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Subtracting 160 from each byte gives the area and the position; bytes 0xB0 and 0xA1 give
        // 16*100 + 1 = 1601, the first bound, so the result is 'a'.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
                return INITIALS[i];
            }
        }
        // Codes below 1601 or from 5590 upward match no range, so the character is kept.
        return c;
    }
}

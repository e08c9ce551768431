/*
 * An EditText InputFilter that judges the text as it would read after the edit, then either keeps
 * the edit as typed or drops it.
 */
package com.th.jiuyu.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one dot, at most two decimals, and no value above MAX_VALUE.
 */
public class CashierInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;
    private static final double MAX_VALUE = 99999999.99;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the would-be text: dest before the replaced range, the new characters, then the
        // rest. E.g. "12.3" with "4" appended gives "12.34", which passes; a further "5" gives
        // "12.345", which fails the pattern.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null keeps the edit as typed, so clearing the field is always allowed.
            // Returning "" discards the typed characters.
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + POINTER_LENGTH + "})?")) {
            return "";
        }
        // A leading dot reads as 0.x; a second leading zero like "00" is refused.
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            return "";
        }
        if (!".".equals(result) && Double.parseDouble(result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}

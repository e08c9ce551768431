/*
 * JUnit tests under Robolectric that call single helper rules with chosen inputs and check their
 * answers, with no screen or server involved.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.th.jiuyu.utils.CashierInputFilter;
import com.th.jiuyu.utils.DistanceUtil;
import com.th.jiuyu.utils.RegexUtils;
import com.th.jiuyu.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The rules that jobs rest on: the VIP gate, the phone check, money input and distances. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Formats now plus the offset in the yyyy-MM-dd HH:mm:ss pattern, so at(60_000) is a minute
     * ahead and at(-60_000) a minute ago.
     */
    private static String at(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void vipIsValidOnlyUntilItsExpiry() {
        // compareDate is true only for a time ahead in that pattern; a past time, empty, null or
        // another format all read as expired.
        assertTrue(TimeUtil.compareDate(at(60_000)));
        assertFalse(TimeUtil.compareDate(at(-60_000)));
        assertFalse(TimeUtil.compareDate(""));
        assertFalse(TimeUtil.compareDate(null));
        assertFalse(TimeUtil.compareDate("2099/01/01"));
    }

    @Test
    public void phoneCheckTakesMainlandMobilesOnly() {
        // Eleven digits starting 13 pass; a 12 prefix or only ten digits fail, as does empty text.
        assertTrue(RegexUtils.isMobileSimple("13812345678"));
        assertFalse(RegexUtils.isMobileSimple("12812345678"));
        assertFalse(RegexUtils.isMobileSimple("1381234567"));
        assertFalse(RegexUtils.isMobileSimple(""));
    }

    /**
     * Runs the filter as if typed were inserted at the end of before; a null return means the
     * input is kept as typed, anything else that it is changed or refused.
     */
    private static boolean accepts(String before, String typed) {
        return new CashierInputFilter().filter(typed, 0, typed.length(), new SpannableString(before),
                before.length(), before.length()) == null;
    }

    @Test
    public void moneyInputTakesTwoDecimalsUpToTheMaximum() {
        // A point after 12 is taken and so is a second decimal; a third decimal, a second point, a
        // 0 after a lone 0, a ninth digit after eight nines and a letter are all refused.
        assertTrue(accepts("12", "."));
        assertTrue(accepts("12.3", "4"));
        assertFalse(accepts("12.34", "5"));
        assertFalse(accepts("12.3", "."));
        assertFalse(accepts("0", "0"));
        assertFalse(accepts("99999999", "9"));
        assertFalse(accepts("1", "a"));
    }

    @Test
    public void distancesShowMetresThenKilometres() {
        // 999.6 shows 999m, so metres are cut, not rounded; "1500" shows 1.5km, and text that is
        // no number gives an empty string.
        assertEquals("999m", DistanceUtil.formatDistance(999.6));
        assertEquals("1.5km", DistanceUtil.formatDistance("1500"));
        assertEquals("", DistanceUtil.formatDistance("far"));
    }
}

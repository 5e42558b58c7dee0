/*
 * Tests DateUtil's calendar-day checks, and its parsing and formatting of server time strings in
 * the default time zone.
 */
package com.midatia.common.kit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    /**
     * The result is a time the given number of days from now, at the given hour on the hour; for
     * example (-1, 23) is 23:00 yesterday. Seconds and milliseconds stay as they are now.
     */
    private static long daysFromToday(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void tellsTodayAndYesterdayByCalendarDay() {
        assertTrue(DateUtil.isToday(daysFromToday(0, 0)));
        assertTrue(DateUtil.isYesterday(daysFromToday(-1, 23)));
        // Both 00:00 and 23:00 of yesterday count, while 23:00 two days back does not, so the
        // check goes by calendar date, not by a 24-hour window.
        assertTrue(DateUtil.isYesterday(daysFromToday(-1, 0)));
        assertFalse(DateUtil.isYesterday(daysFromToday(-2, 23)));
        assertFalse(DateUtil.isToday(daysFromToday(1, 0)));
    }

    @Test
    public void readsServerTimesWithOrWithoutSeconds() {
        // A time without seconds parses with 00 seconds, and a null pattern formats as yyyy-MM-dd
        // HH:mm:ss.
        assertEquals("2016-05-03 08:09:00", DateUtil.getDateStr(DateUtil.stringToDate("2016-05-03 08:09").getTime(), null));
        assertEquals("05-03 08:09", DateUtil.getDateStr(DateUtil.stringToDate("2016-05-03 08:09:10").getTime(), "MM-dd HH:mm"));
    }
}

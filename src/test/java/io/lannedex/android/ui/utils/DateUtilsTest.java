/*
 * Checks DateUtils parsing and relative-time text with the default locale forced to US in setUp
 * and restored in tearDown, so month names stay fixed on any machine.
 */
package io.lannedex.android.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.Locale;

public class DateUtilsTest {

    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void parseUtcReadsIsoTextAsUtc() {
        // The text carries no zone, so these millis hold only if parseUtc reads it as UTC rather
        // than in the machine's zone.
        assertEquals(1772445600123L, DateUtils.parseUtc("2026-03-02T10:00:00.123").getTime());
        assertNull(DateUtils.parseUtc("2 March 2026"));
    }

    @Test
    public void timeAgoNamesTheLargestUnitOrTheDate() {
        Date start = DateUtils.parseUtc("2026-03-02T12:00:00.000");
        // The pairs sit on unit boundaries. 5_430_000 ms is 90.5 minutes yet gives 1 hour, so
        // counts round down. A full day switches to the date, and a later start gives Just now.
        assertEquals("Just now", ago(start, 999));
        assertEquals("1 second ago", ago(start, 1000));
        assertEquals("59 seconds ago", ago(start, 59_000));
        assertEquals("1 min ago", ago(start, 60_000));
        assertEquals("59 mins ago", ago(start, 3_599_000));
        assertEquals("1 hour ago", ago(start, 5_430_000));
        assertEquals("23 hours ago", ago(start, 86_399_000));
        assertEquals("March 2, 2026", ago(start, 86_400_000));
        assertEquals("Just now", ago(start, -60_000));
    }

    private static String ago(Date start, long elapsed) {
        return DateUtils.timeAgo(new Date(start.getTime() + elapsed), start);
    }
}

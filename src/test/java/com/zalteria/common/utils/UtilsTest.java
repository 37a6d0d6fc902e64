/*
 * Checks three things: PageManager's page counters and reset, DateUtil's relative-age texts and
 * its hour/minute/second split, and StringFormatUtil.divideNum's plain quotient.
 */
package com.zalteria.common.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paging state, the time texts that the lists show, and the number helpers. */
public class UtilsTest {
    private static final long MINUTE = 60 * 1000L;

    @Test
    public void pagingStartsAtPageOneAndStopsAtTheLastPage() {
        PageManager pages = new PageManager();
        // Two nextPage calls from a new manager reach page 3, so counting starts at page 1.
        pages.nextPage();
        pages.nextPage();
        pages.isLastPage = true;
        assertEquals(3, pages.current_page);
        assertFalse(pages.hasMore());
        pages.page_num = 50;
        // init puts the page back to 1 and the page size back to 20, even after page_num was set
        // to 50. hasMore turning true shows that init also clears isLastPage.
        pages.init();
        assertEquals(1, pages.current_page);
        assertEquals(20, pages.page_num);
        assertTrue(pages.hasMore());
    }

    @Test
    public void postAgeTexts() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.markContentDetailedTime(now - 30 * 1000L));
        // The extra second keeps the age past exactly five minutes, so the text does not sit on a
        // boundary.
        assertEquals("5分钟前", DateUtil.markContentDetailedTime(now - 5 * MINUTE - 1000));
        assertEquals("3小时前", DateUtil.markContentDetailedTime(now - 3 * 60 * MINUTE - 1000));
        Calendar old = Calendar.getInstance();
        old.set(2019, Calendar.MARCH, 4, 10, 0);
        // Ages past the hour range print as a year-month-day date.
        assertEquals("2019-03-04", DateUtil.markContentDetailedTime(old.getTimeInMillis()));
        // 3723000 ms is 3723 s, which splits into 1 hour, 2 minutes and 3 seconds.
        assertEquals(Arrays.asList(1L, 2L, 3L), DateUtil.toDate_v2((3600 + 120 + 3) * 1000L));
    }

    @Test
    public void divisionWithoutAnEndGivesTheQuotient() {
        assertEquals(1.0 / 3, StringFormatUtil.divideNum(1, 3), 1e-12);
    }
}

/*
 * Checks the times that GrabActivityDTO derives from its separate date and clock fields. The end
 * time is built from the end date's day and the end time's clock. The activity label joins both
 * dates and both clocks. The hour and minute getters treat a clock that is not on today as falling
 * on the next day. The helper at parses full timestamps with DateUtil.
 */
package com.talromex.newmerchant.model.swagger;

import static org.junit.Assert.assertEquals;

import com.talromex.newmerchant.utils.DateUtil;

import org.junit.Test;

import java.util.Date;

/** The time rules that a grab (second-kill) activity computes for its rows. */
public class GrabActivityDTOTest {

    private static Date at(String text) throws Exception {
        return DateUtil.stringToDate(text, "yyyy-MM-dd HH:mm:ss");
    }

    @Test
    public void theEndTimeTakesTheEndDatesDayAndItsOwnClock() throws Exception {
        GrabActivityDTO grab = new GrabActivityDTO();
        grab.setEndDate(at("2020-05-10 00:00:00"));
        // Only this value's clock, 18:30, is kept; the day comes from the end date, which gives
        // 2020-05-10 18:30:00.
        grab.setEndTime(at("1970-01-01 18:30:00"));
        assertEquals("2020-05-10 18:30:00", DateUtil.dateToString(grab.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void theActivityTimeJoinsDatesAndClocks() throws Exception {
        GrabActivityDTO grab = new GrabActivityDTO();
        grab.setStartDate(at("2020-05-01 00:00:00"));
        grab.setEndDate(at("2020-05-10 00:00:00"));
        grab.setStartTime(at("2020-05-01 09:00:00"));
        grab.setEndTime(at("2020-05-10 18:00:00"));
        assertEquals("2020/05/01~2020/05/10 09:00:00-18:00:00", grab.getActivityTime());
        // With no dates or times set, the label is a single space rather than null.
        assertEquals(" ", new GrabActivityDTO().getActivityTime());
    }

    @Test
    public void hoursOutsideTodayCountFromTomorrow() throws Exception {
        GrabActivityDTO grab = new GrabActivityDTO();
        String today = DateUtil.dateToString(new Date(), "yyyy-MM-dd");
        // A start time on today keeps its hour and minute as they are: 9 and 15.
        grab.setStartTime(at(today + " 09:15:00"));
        grab.setEndTime(at("2000-01-02 22:00:00"));
        assertEquals(9, grab.getStartTimeHour());
        assertEquals(15, grab.getStartTimeMinute());
        // An end time on another day counts from tomorrow: 22 + 24 = 46.
        assertEquals(46, grab.getEndTimeHour());
        // An unset start time gives hour 0 instead of failing.
        assertEquals(0, new GrabActivityDTO().getStartTimeHour());
    }
}

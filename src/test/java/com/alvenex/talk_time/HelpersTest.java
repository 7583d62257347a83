/*
 * Checks the static helpers of AppUtils and AppSharedPreferences against fixed inputs under
 * Robolectric. The date checks feed strings in several forms and expect formatted text, the input
 * unchanged, or null when it can't be parsed. The time-range checks build timestamps relative to
 * the current clock with minutesFromNow. The preference test calls AppDetails.setContext before
 * any read, then checks defaults, writes and clearUserData in that order.
 */
package com.alvenex.talk_time;

import com.alvenex.talk_time.utilities.AppDetails;
import com.alvenex.talk_time.utilities.AppSharedPreferences;
import com.alvenex.talk_time.utilities.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The public helpers of AppUtils and AppSharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void datesTimesAndTimeRange() {
        // An hour written without padding ("0:07") still parses, and a string in another form
        // comes back unchanged from getFormatedDateTime, while getFormatedDate returns null for
        // it.
        assertEquals("05 Mar 2019 02:07 PM", AppUtils.getFormatedDateTime("2019-03-05 14:07:00"));
        assertEquals("05 Mar 2019 12:07 AM", AppUtils.getFormatedDateTime("2019-03-05 0:07:00"));
        assertEquals("05/03/2019", AppUtils.getFormatedDateTime("05/03/2019"));
        assertEquals("05 Mar 2019", AppUtils.getFormatedDate("2019-03-05"));
        assertNull(AppUtils.getFormatedDate("05/03/2019"));

        // Hour 00 is shown as 12 AM and hour 12 as 12 PM; text that doesn't parse gives null.
        assertEquals("02:05 PM", AppUtils.getTwelveHrTime("14:05:00"));
        assertEquals("12:30 AM", AppUtils.getTwelveHrTime("00:30:00"));
        assertEquals("12:00 PM", AppUtils.getTwelveHrTime("12:00:00"));
        assertNull(AppUtils.getTwelveHrTime("2 pm"));

        // Only a strictly later date counts, so equal dates and an unparseable first date both
        // give false.
        assertTrue(AppUtils.isGreaterDate("2019-03-06", "2019-03-05"));
        assertFalse(AppUtils.isGreaterDate("2019-03-05", "2019-03-05"));
        assertFalse(AppUtils.isGreaterDate("2019-03-04", "2019-03-05"));
        assertFalse(AppUtils.isGreaterDate("tomorrow", "2019-03-05"));

        // Within 15 minutes either side of now.
        assertTrue(AppUtils.isWithinTimeRange(AppUtils.getCurrentDateTime()));
        assertTrue(AppUtils.getCurrentDateTime().startsWith(AppUtils.getDate()));
        // The offsets of 14 and 16 minutes sit on either side of the 15-minute edge, which leaves
        // a minute of margin for the clock moving while the test runs.
        assertTrue(AppUtils.isWithinTimeRange(minutesFromNow(14)));
        assertTrue(AppUtils.isWithinTimeRange(minutesFromNow(-14)));
        assertFalse(AppUtils.isWithinTimeRange(minutesFromNow(16)));
        assertFalse(AppUtils.isWithinTimeRange(minutesFromNow(-16)));
        assertFalse(AppUtils.isWithinTimeRange("now"));
    }

    @Test
    public void preferenceDefaultsAndClear() {
        // Preferences need a context to be set before they can be read.
        AppDetails.setContext(RuntimeEnvironment.getApplication());
        assertFalse(AppSharedPreferences.isProfileComplete());
        assertFalse(AppSharedPreferences.isGotIt());
        assertFalse(AppSharedPreferences.isLogin());
        assertFalse(AppSharedPreferences.getAppIsOpen());
        assertNull(AppSharedPreferences.getKeyUserName());
        assertNull(AppSharedPreferences.getEmailId());
        assertEquals(0, AppSharedPreferences.getNotiCount());
        // Without stored values, the job type defaults to 3 and the last call state to -1.
        assertEquals(3, AppSharedPreferences.getJobTypeId());
        assertEquals(-1, AppSharedPreferences.getCallLastState());

        AppSharedPreferences.setProfileComplete(true);
        // Storing 0 shows that a stored zero is read back and not replaced by the default 3.
        AppSharedPreferences.setJobTypeId(0);
        AppSharedPreferences.setCallLastState(2);
        AppSharedPreferences.setEmailId("ann@law.example");
        assertTrue(AppSharedPreferences.isProfileComplete());
        assertEquals(0, AppSharedPreferences.getJobTypeId());
        assertEquals(2, AppSharedPreferences.getCallLastState());
        assertEquals("ann@law.example", AppSharedPreferences.getEmailId());

        // Clearing wipes the whole file back to the defaults.
        AppSharedPreferences.clearUserData();
        assertFalse(AppSharedPreferences.isProfileComplete());
        assertEquals(3, AppSharedPreferences.getJobTypeId());
        assertEquals(-1, AppSharedPreferences.getCallLastState());
        assertNull(AppSharedPreferences.getEmailId());
    }

    private static String minutesFromNow(int minutes) {
        // minutes * 60000L is computed as a long, so +14 gives 840000 ms ahead, in the same
        // yyyy-MM-dd HH:mm:ss form that getCurrentDateTime produces.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }
}

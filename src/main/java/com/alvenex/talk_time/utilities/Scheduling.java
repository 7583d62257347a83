/*
 * Turns the user's backup settings into a delay in milliseconds and schedules BackupService
 * through JobScheduler after that delay. ScheduleBackUpService cancels existing jobs, asks
 * getJobTime for the delay, and schedules only when the delay is non-zero. getJobTime parses the
 * stored time and date text according to the export type and hands the numbers to one of three
 * calendar helpers. Each helper returns the target time minus now. A delay of 0 means the text did
 * not split as expected or the type is unknown, so nothing is scheduled.
 */
package com.alvenex.talk_time.utilities;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.services.BackupService;

import java.util.Calendar;

public class Scheduling {
    public static void ScheduleBackUpService(Context context, SettingsModel settingsModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && settingsModel != null) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Cancels every job this app has scheduled, not only the backup job. No earlier backup
            // stays pending even when no new one is scheduled.
            jobScheduler.cancelAll();
            ComponentName serviceName = new ComponentName(context, BackupService.class);

            long time = getJobTime(settingsModel);

            if (time != 0) {
                // Job id 1 identifies the backup job; scheduling another job with id 1 replaces
                // it.
                JobInfo.Builder builder = new JobInfo.Builder(1, serviceName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N, a one-shot job runs after at least time ms and no later than
                    // 3 ms after that. Below N, the same delay becomes the repeat interval of a
                    // periodic job.
                    builder.setMinimumLatency(time);
                    builder.setOverrideDeadline(time + 3);
                } else
                    builder.setPeriodic(time);
                jobScheduler.schedule(builder.build());
            }
        }
    }

    private static long getJobTime(SettingsModel settingsModel) {
        long time = 0;
        String am_pm = null;
        String date_full[] = null, time_full[] = null, time_am_pm[] = null;
        // Stores the export type before parsing, so it is saved even when the delay ends up 0.
        AppSharedPreferences.setJobTypeId(settingsModel.getExportType());
        switch (settingsModel.getExportType()) {
            case 0:
                // Time text is expected as hours:minutes, a space, then AM or PM. For example,
                // 9:30 pm splits into 9, 30 and PM. Any marker other than AM is treated as PM, and
                // a non-numeric hour or minute throws NumberFormatException out of this method.
                time_am_pm = settingsModel.getTime().split(" ");
                if (time_am_pm.length >= 2) {
                    am_pm = time_am_pm[1].toUpperCase();
                    time_full = time_am_pm[0].split(":");
                    if (time_full.length >= 2) {
                        time = nextDayDaily(Integer.parseInt(time_full[0]), Integer.parseInt(time_full[1]), am_pm.equals("AM") ? Calendar.AM : Calendar.PM);
                    }
                }
                break;
            case 1:
                // Date text is expected as month/day/year. Month is lowered by one because
                // Calendar months start at 0, and nextDayMonthly uses the day to pick the target
                // date.
                date_full = settingsModel.getDate().split("/");
                int year = 0, month = 0, day = 0;
                if (date_full.length >= 3) {
                    year = Integer.parseInt(date_full[2]);
                    month = Integer.parseInt(date_full[0]) - 1;
                    day = Integer.parseInt(date_full[1]);
                    time_am_pm = settingsModel.getTime().split(" ");
                    if (time_am_pm.length >= 2) {
                        am_pm = time_am_pm[1].toUpperCase();
                        time_full = time_am_pm[0].split(":");
                        if (time_full.length >= 2) {
                            time = nextDayMonthly(day, month, year, Integer.parseInt(time_full[0]), Integer.parseInt(time_full[1]), am_pm.equals("AM") ? Calendar.AM : Calendar.PM);
                        }
                    }
                }
                break;
            case 2:
                time_am_pm = settingsModel.getTime().split(" ");
                if (time_am_pm.length >= 2) {
                    am_pm = time_am_pm[1].toUpperCase();
                    time_full = time_am_pm[0].split(":");
                    if (time_full.length >= 2) {
                        time = nextDayWeekly(settingsModel.getDay() + 1, Integer.parseInt(time_full[0]), Integer.parseInt(time_full[1]), am_pm.equals("AM") ? Calendar.AM : Calendar.PM);
                    }
                }
                break;
            default:
                break;
        }
        return time;
    }

    /**
     * nextday follows Calendar.DAY_OF_WEEK numbering, 1 = Sunday through 7 = Saturday, so the
     * stored day (0 = Sunday) comes in plus one. Today counts as a match while the time is still
     * ahead; once it has passed, the same day next week is used.
     */
    private static long nextDayWeekly(int nextday, int hour, int minute, int amPm) {
        Calendar now = Calendar.getInstance();
        Calendar instance = Calendar.getInstance();
        instance.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), 0, 0, 0);
        while (instance.get(Calendar.DAY_OF_WEEK) != nextday) {
            instance.add(Calendar.DATE, 1);
        }
        // hour % 12 maps 12 to 0, so 12:15 AM lands just after midnight and 12:15 PM just after
        // noon, since Calendar.HOUR counts 0 to 11 within each half day.
        instance.set(Calendar.HOUR, hour % 12);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.AM_PM, amPm);  //Calendar.AM || Calendar.PM
        if (instance.before(now)) {
            instance.add(Calendar.DATE, 7);
        }
        Log.d("Upcoming date -->", "" + instance.getTime());

        // delay in milliseconds from now until the upcoming day of the week at the given time
        return instance.getTimeInMillis() - now.getTimeInMillis();
    }

    /**
     * Always targets tomorrow, even when today's time is still ahead. At 8:00 PM, a setting of
     * 9:30 PM gives about 25.5 hours, or 91800000 ms.
     */
    private static long nextDayDaily(int hour, int minute, int amPm) {
        Calendar now = Calendar.getInstance();
        Calendar instance = Calendar.getInstance();
        long nowTime = instance.getTimeInMillis();
        // Adding 1 to the day of month on a month's last day rolls over into the next month,
        // because Calendar is lenient by default.
        instance.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
        instance.set(Calendar.HOUR, hour % 12);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.AM_PM, amPm);  //Calendar.AM || Calendar.PM
        Log.d("Upcoming Daily-->", "" + instance.getTime());

        // delay in milliseconds from now until tomorrow at the given time
        return instance.getTimeInMillis() - nowTime;
    }

    /**
     * Picks the target day this month only when today is earlier in the month and the day exists
     * in it. On the target day itself, the next month is used even if the time is still ahead.
     */
    private static long nextDayMonthly(int upcomingDate, int month, int year, int hour, int minute, int amPm) {
        Calendar now = Calendar.getInstance();
        long nowTime = now.getTimeInMillis();
        int date = now.get(Calendar.DAY_OF_MONTH);
        int m = now.get(Calendar.MONTH);
        int y = now.get(Calendar.YEAR);
        Calendar instance = Calendar.getInstance();
        instance.set(y, m, upcomingDate, 0, 0, 0);
        instance.set(Calendar.HOUR, hour % 12);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.AM_PM, amPm);  //Calendar.AM || Calendar.PM


        // The DAY_OF_MONTH check catches a day that overflowed, such as 31 in a 30-day month
        // rolling to the 1st of the next month.
        if (instance.get(Calendar.DAY_OF_MONTH) == upcomingDate && date < upcomingDate) {
            return instance.getTimeInMillis() - nowTime;
        } else {
            // the day has passed this month, or doesn't exist in it: use the next month having that day
            Calendar instance1 = Calendar.getInstance();
            instance1.set(Calendar.HOUR, hour % 12);
            instance1.set(Calendar.MINUTE, minute);
            instance1.set(Calendar.SECOND, 0);
            instance1.set(Calendar.AM_PM, amPm);
            // Moves a month forward first, then sets the day. If that month lacks the day, the
            // lenient set overflows into the month after, the DATE check catches it, and the day
            // is set again in that month.
            instance1.add(Calendar.MONTH, 1);
            instance1.set(Calendar.DATE, upcomingDate);
            if (instance1.get(Calendar.DATE) != upcomingDate) {
                instance1.set(Calendar.DATE, upcomingDate);
            }
            return instance1.getTimeInMillis() - now.getTimeInMillis();
        }
    }
}

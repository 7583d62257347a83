/*
 * Static helpers for camera detection and for converting date and time strings between yyyy-MM-dd
 * based patterns and display formats. Parsing and formatting use the device's default locale and
 * time zone. Parse failures are caught and turned into a fallback return value rather than thrown.
 */
package com.alvenex.talk_time.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * checking device has camera
     *
     * @param context context
     * @return true if available else false
     */
    public static boolean isDeviceSupportCamera(Context context) {
        // FEATURE_CAMERA reports a rear-facing camera, so a device with only a front camera
        // returns false.
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }


    /**
     * When the input cannot be parsed, this returns it unchanged, whereas getFormatedDate returns
     * null.
     */
    public static String getFormatedDateTime(String dateStr) {
        String strDate = dateStr;

        try {
            @SuppressLint("SimpleDateFormat")
            DateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd H:mm:ss");
            Date date = formatter.parse(dateStr);
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
            strDate = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    public static String getFormatedDate(String dateStr) {
        String strDate = null;

        try {
            @SuppressLint("SimpleDateFormat")
            DateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd");
            // Only the leading yyyy-MM-dd part is read, so a full date-time string also converts,
            // with its time dropped.
            Date date = formatter.parse(dateStr);
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy");
            strDate = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    public static String getDate() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
        return newFormat.format(new Date());
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Returns true only when the current moment lies strictly inside a 30-minute window centred on
     * dateTime. A time 10 minutes ago gives true, while one exactly 15 minutes ago or earlier
     * gives false. An unparseable value also gives false.
     */
    public static boolean isWithinTimeRange(String dateTime) {
        boolean isRangeOfTime = false;
        try {
            Date myDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(myDate);
            long startTime = cal.getTimeInMillis();

            // 15 minutes on either side of the given time
            int fifteenMinutes = 1000 * 60 * 15;
            Date endDate = new Date(startTime + fifteenMinutes);
            Date startDate = new Date(startTime - fifteenMinutes);

            Date currentDate = new Date();

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and re-parsing the current time drops its milliseconds, so the comparison
            // runs at whole-second precision like the parsed input.
            Date now = formatter.parse(formatter.format(currentDate));

            Calendar calCurrentDate = Calendar.getInstance();
            calCurrentDate.setTime(now);

            if (calCurrentDate.getTime().after(startDate) && calCurrentDate.getTime().before(endDate)) {
                Log.d(TAG, "isWithinTimeRange:  In Ranged");
                isRangeOfTime = true;
            } else {
                Log.d(TAG, "isWithinTimeRange: 3.Not In Ranged");
                isRangeOfTime = false;
            }
        } catch (ParseException e) {
        }

        return isRangeOfTime;
    }

    /**
     * Converts a 24-hour HH:mm:ss value to a 12-hour form, for example 14:05:00 to 02:05 PM in an
     * English locale; returns null if parsing fails.
     */
    public static String getTwelveHrTime(String time) {
        Date _24HourDt;
        String _12HourTime = null;
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
        try {
            _24HourDt = _24HourSDF.parse(time);

            System.out.println(_24HourDt);
            System.out.println(_12HourSDF.format(_24HourDt));
            _12HourTime = _12HourSDF.format(_24HourDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return _12HourTime;
    }

    /**
     * Returns true only when dateOne is a later calendar day than dateTwo; equal days or an
     * unparseable value give false.
     */
    public static boolean isGreaterDate(String dateOne, String dateTwo) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date d1;
        Date d2;

        try {
            d1 = format.parse(dateOne);
            d2 = format.parse(dateTwo);
            if (d1.after(d2)) {
                System.out.println("Date1 is after Date2");
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}

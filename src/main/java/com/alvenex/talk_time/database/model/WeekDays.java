package com.alvenex.talk_time.database.model;

/**
 * One entry of the weekly export day dropdown; day_id runs 0 (Sunday) to 6 (Saturday).
 */
public class WeekDays {

    private int day_id;
    private String day;

    public WeekDays(int day_id, String day) {
        this.day_id = day_id;
        this.day = day;
    }

    public int getDay_id() {
        return day_id;
    }

    public String getDay() {
        return day;
    }

    /**
     * The day name, shown by the dropdown.
     */
    @Override
    public String toString() {
        return day;
    }
}

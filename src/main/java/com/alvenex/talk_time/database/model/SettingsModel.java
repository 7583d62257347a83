package com.alvenex.talk_time.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Auto export settings, kept as a single row. exportType is 0 daily, 1 monthly, 2 weekly; day is
 * the weekday 0 (Sunday) to 6 for weekly; date and time are the texts the settings screen shows.
 */
@Entity
public class SettingsModel {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private int exportType;
    private boolean autoExport;
    private int day;
    private String date;
    private String time;
    private String email;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExportType() {
        return exportType;
    }

    public void setExportType(int exportType) {
        this.exportType = exportType;
    }

    public boolean isAutoExport() {
        return autoExport;
    }

    public void setAutoExport(boolean autoExport) {
        this.autoExport = autoExport;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

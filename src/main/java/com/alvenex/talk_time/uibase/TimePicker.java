/*
 * The three wheels exist only after inflation: onFinishInflate looks them up and gives each its
 * range and labels. setIs24HourView and the value setters must therefore run after the layout is
 * inflated, as MyTimePickerDialog does. Values are read straight from the wheels, so the getters
 * return the plain numbers whatever labels are shown.
 */
package com.alvenex.talk_time.uibase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alvenex.talk_time.R;

/**
 * Picks a duration as hours, minutes and seconds. It is the root of layout time_picker_hms, which
 * holds its three wheels. Hours run 0 to 23; the 12-hour view labels them "12 am" to "11 pm".
 */
public class TimePicker extends LinearLayout {

    private NumberPicker npHour, npMinute, npSecond;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        npHour = findViewById(R.id.npHour);
        npMinute = findViewById(R.id.npMinute);
        npSecond = findViewById(R.id.npSecond);
        setUp(npHour, 23);
        setUp(npMinute, 59);
        setUp(npSecond, 59);
    }

    /**
     * Range 0 to max, shown as two digits ("05").
     */
    private void setUp(NumberPicker picker, int max) {
        // NumberPicker needs exactly max - min + 1 labels; with min 0 that is max + 1, so minutes
        // get 60 labels, "00" to "59".
        String[] labels = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            labels[i] = String.format("%02d", i);
        }
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
    }

    public void setIs24HourView(boolean is24HourView) {
        if (!is24HourView) {
            String[] labels = new String[24];
            for (int i = 0; i < 24; i++) {
                // Hour 0 gives "12 am", 12 gives "12 pm", and 13 gives "1 pm".
                labels[i] = (i % 12 == 0 ? 12 : i % 12) + (i < 12 ? " am" : " pm");
            }
            // Only the labels change, so value 13 still reads back as 13. Passing true leaves the
            // two-digit labels from setUp in place.
            npHour.setDisplayedValues(labels);
        }
    }

    public int getCurrentHour() {
        return npHour.getValue();
    }

    public void setCurrentHour(int hour) {
        npHour.setValue(hour);
    }

    public int getCurrentMinute() {
        return npMinute.getValue();
    }

    public void setCurrentMinute(int minute) {
        npMinute.setValue(minute);
    }

    public int getCurrentSecond() {
        return npSecond.getValue();
    }

    public void setCurrentSecond(int second) {
        npSecond.setValue(second);
    }
}

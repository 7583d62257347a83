package com.alvenex.talk_time.uibase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.alvenex.talk_time.R;

/**
 * A dialog holding a TimePicker with hours, minutes and seconds. OK hands the picked values to
 * the listener; Cancel closes it without a call.
 */
public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int second);
    }

    private final OnTimeSetListener mCallback;
    private final TimePicker mTimePicker;

    public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, int second, boolean is24HourView) {
        super(context);
        mCallback = callBack;
        mTimePicker = (TimePicker) LayoutInflater.from(context).inflate(R.layout.time_picker_hms, null);
        mTimePicker.setIs24HourView(is24HourView);
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
        mTimePicker.setCurrentSecond(second);
        setView(mTimePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Commits a value still being typed into a wheel.
        mTimePicker.clearFocus();
        mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(), mTimePicker.getCurrentSecond());
    }
}

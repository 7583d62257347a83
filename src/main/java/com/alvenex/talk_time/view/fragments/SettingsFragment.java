/*
 * Lets the user turn on, configure and save a scheduled data export, and clear all stored items.
 * onCreateView binds the form, fills the weekday dropdown and asks GetSettings for the saved
 * settings to fill the form. It also asks GetExportingItems for items to offer for export. Save
 * checks the fields that the chosen frequency needs and hands off to updateSettings. That method
 * updates objSettings when settings were loaded, or inserts a new model, then schedules the backup
 * through Scheduling. The async callbacks share objSettings, weekDay and contactBillItemsAL, so
 * what Save does depends on which results have arrived.
 */
package com.alvenex.talk_time.view.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.callbacks.CallbackInterfaces;
import com.alvenex.talk_time.database.callbacks.DeleteAllMatters;
import com.alvenex.talk_time.database.callbacks.GetExportingItems;
import com.alvenex.talk_time.database.callbacks.GetSettings;
import com.alvenex.talk_time.database.callbacks.InsertSettings;
import com.alvenex.talk_time.database.callbacks.UpdateExportedItemsSettings;
import com.alvenex.talk_time.database.callbacks.UpdateSettings;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.database.model.WeekDays;
import com.alvenex.talk_time.utilities.Scheduling;
import com.alvenex.talk_time.utilities.SendMail;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SettingsFragment extends BaseFragment {
    private View view;
    private EditText etDate, etTime, etEmail;
    private AutoCompleteTextView autoDate;
    private Switch swtAutoExport;
    private RadioButton rbDaily, rbWeekly, rbMonthly;
    private Button btnClear, btnCancel, btnSave;
    private TextInputLayout textInputLayoutStartDate, textInputLayoutTime, textInputLayoutAutoStartDate;
    private TextView tvTermsUse;
    private LinearLayout layAutoExport;
    /**
     * Holds the saved settings row once GetSettings delivers it. While it is null, updateSettings
     * inserts a new row instead of updating this one.
     */
    private SettingsModel objSettings;
    private ArrayList<WeekDays> weekDays;
    /**
     * The weekday chosen from the dropdown or restored from saved settings. Typing text into the
     * field alone does not set it, so a weekly save can still fail in updateSettings.
     */
    private WeekDays weekDay;
    /**
     * Set only when GetExportingItems returns a non-empty list, so it stays null when there is
     * nothing to export.
     */
    private List<ContactBillItems> contactBillItemsAL;
    /**
     * Created once with the fragment. The date picker opens on this moment, not on the time it is
     * shown.
     */
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());

    @SuppressLint("WrongViewCast")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        etDate = view.findViewById(R.id.etStartDate);
        textInputLayoutStartDate = view.findViewById(R.id.etStartDatePanel);

        etTime = view.findViewById(R.id.etTime);
        textInputLayoutTime = view.findViewById(R.id.etTimePanel);

        autoDate = view.findViewById(R.id.autoStartDate);
        textInputLayoutAutoStartDate = view.findViewById(R.id.autoStartDatePanel);

        etEmail = view.findViewById(R.id.etEmail);

        swtAutoExport = view.findViewById(R.id.swtAutoExport);
        rbDaily = view.findViewById(R.id.rbDaily);
        rbWeekly = view.findViewById(R.id.rbWeekly);
        rbMonthly = view.findViewById(R.id.rbMonthly);
        btnClear = view.findViewById(R.id.btnClear);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnSave = view.findViewById(R.id.btnSave);

        tvTermsUse = view.findViewById(R.id.tvTermsUse);
        layAutoExport = view.findViewById(R.id.layAutoExport);

        weekDays = new ArrayList<>();

        weekDays.add(new WeekDays(0, "Sunday"));
        weekDays.add(new WeekDays(1, "Monday"));
        weekDays.add(new WeekDays(2, "Tuesday"));
        weekDays.add(new WeekDays(3, "Wednesday"));
        weekDays.add(new WeekDays(4, "Thursday"));
        weekDays.add(new WeekDays(5, "Friday"));
        weekDays.add(new WeekDays(6, "Saturday"));
        // ArrayAdapter shows each WeekDays through its toString() and filters typed text against
        // it. The list order must keep each day at the index equal to its id.
        ArrayAdapter<WeekDays> adapter = new ArrayAdapter<WeekDays>(getContext(), R.layout.support_simple_spinner_dropdown_item, weekDays);
        autoDate.setAdapter(adapter);

        // Until this callback runs, objSettings stays null, and a Save pressed before then takes
        // the insert branch. The stored export type codes are 0 daily, 1 monthly and 2 weekly.
        new GetSettings(new CallbackInterfaces.settingsCallbackResult() {
            @Override
            public void onSuccessResult(SettingsModel objData) {
                objSettings = objData;
                if (objData.isAutoExport()) {
                    swtAutoExport.setChecked(true);
                    layAutoExport.setVisibility(View.VISIBLE);
                    etDate.setText(objData.getDate());
                    etTime.setText(objData.getTime());
                    etEmail.setText(objData.getEmail());
                    // Each code shows only the extra field its mode needs: none for daily, the
                    // date for monthly, the weekday for weekly. The time field stays visible in
                    // every mode.
                    switch (objData.getExportType()) {
                        case 0: {
                            rbDaily.setChecked(true);
                            textInputLayoutStartDate.setVisibility(View.GONE);
                            textInputLayoutAutoStartDate.setVisibility(View.GONE);
                            break;
                        }
                        case 1: {
                            rbMonthly.setChecked(true);
                            textInputLayoutStartDate.setVisibility(View.VISIBLE);
                            textInputLayoutAutoStartDate.setVisibility(View.GONE);
                            break;
                        }
                        case 2: {
                            rbWeekly.setChecked(true);
                            textInputLayoutStartDate.setVisibility(View.GONE);
                            textInputLayoutAutoStartDate.setVisibility(View.VISIBLE);
                            // This lookup works only because each WeekDays entry sits at the list
                            // index equal to its id (0 to 6). Passing false to setText stops the
                            // text from filtering the list or opening the dropdown. weekDay is
                            // set to the same day, so Save keeps it until another is picked.
                            weekDay = weekDays.get(objData.getDay());
                            autoDate.setText(weekDays.get(objData.getDay()).getDay(), false);

                            break;
                        }
                    }

                } else {
                    // With auto export off, the saved date, time and email are not copied into the
                    // form.
                    layAutoExport.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccessResult(Integer id) {

            }

            @Override
            public void onSuccessResult(Long id) {

            }
        }).execute();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseDrawerActivity) getActivity()).launchHomeFragment();
            }
        });

        // Validation depends on the checked radio button, and email is required in every mode. If
        // no frequency is checked, only the email is tested.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swtAutoExport.isChecked()) {
                    if (rbDaily.isChecked()) {
                        if(etTime.getText().toString().length()==0){
                            showErrorAlert("AUTO EXPORT", "Please select time to export data");
                            return;
                        }

                    } else if (rbMonthly.isChecked()) {
                        if(etDate.getText().toString().length()==0 || etTime.getText().toString().length()==0){
                            showErrorAlert("AUTO EXPORT", "Please select date and time to export data");
                            return;
                        }
                    } else if (rbWeekly.isChecked()) {
                        // This tests only the visible text. updateSettings separately requires
                        // weekDay to have been picked from the list.
                        if(autoDate.getText().toString().length()==0 || etTime.getText().toString().length()==0){
                            showErrorAlert("AUTO EXPORT", "Please select day and time to export data");
                            return;
                        }
                    }
                    if (etEmail.getText().toString().length() == 0) {
                        showErrorAlert("AUTO EXPORT", "Please enter email to export data");
                        return;
                    }
                    updateSettings();
                } else {
                    // JobScheduler.cancelAll drops every job this app has scheduled, and it runs
                    // before the save. Turning auto export off stops pending backups even if the
                    // save that follows does not complete.
                    JobScheduler jobScheduler = (JobScheduler) getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    jobScheduler.cancelAll();
                    updateSettings();
                }
            }
        });

        tvTermsUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseDrawerActivity) getActivity()).launchTermsFragment();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = "Clear all Items";
                String message = getResources().getString(R.string.delete_all_items);
                String positive = "YES";
                String negative = "NO";
                // Nothing is deleted unless the user confirms. Only the delete-all result shows
                // feedback; the insert and update hooks of the matter callback are left empty.
                okCancelDialog(title, message, positive, negative, new BaseFragment.okCancel() {
                    @Override
                    public void ok() {
                        new DeleteAllMatters(new CallbackInterfaces.matterCallbackResult() {
                            @Override
                            public void onInsertResult(Long result) {

                            }

                            @Override
                            public void onUpdateResult(Integer result) {

                            }

                            @Override
                            public void onAllItemDeleted(int result) {
                                showToast("All data has been cleared now.");
                            }
                        }).execute();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        // This only shows or hides the options. The stored setting changes only when Save
        // succeeds.
        swtAutoExport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    layAutoExport.setVisibility(View.VISIBLE);
                } else {
                    layAutoExport.setVisibility(View.GONE);
                }
            }
        });

        // Each radio listener acts only when its button becomes checked, so the unchecked event
        // from the previous button has no effect on visibility.
        rbDaily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    textInputLayoutStartDate.setVisibility(View.GONE);
                    textInputLayoutAutoStartDate.setVisibility(View.GONE);
                }

            }
        });

        rbMonthly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    textInputLayoutStartDate.setVisibility(View.VISIBLE);
                    textInputLayoutAutoStartDate.setVisibility(View.GONE);
                }
            }
        });

        rbWeekly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    textInputLayoutStartDate.setVisibility(View.GONE);
                    textInputLayoutAutoStartDate.setVisibility(View.VISIBLE);
                }
            }
        });

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });

        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current hour and minute. The last argument, false, asks
                // for a 12-hour view.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog timePicker;

                timePicker = new TimePickerDialog(getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker,
                                                  int selectedHour, int selectedMinute) {
                                // The hour is converted to a 12-hour clock. For example, 0 becomes
                                // 12 am, 12 gives 0 and then 12 pm, and 13 with minute 5 gives
                                // "01:05 pm".
                                int hrs = selectedHour % 12;
                                hrs = (hrs == 0) ? 12 : hrs;
                                etTime.setText(String.format("%02d:%02d %s", hrs, selectedMinute,
                                        selectedHour < 12 ? "am" : "pm"));
                            }
                        }, hour, minute, false);

                timePicker.setTitle("Select Time");
                timePicker.show();
            }
        });

        // The picked object is read from the adapter, so weekDay keeps its id even when the shown
        // text is later edited.
        autoDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                weekDay = (WeekDays) parent.getItemAtPosition(position);
            }
        });

        // Tapping opens the full list, because typing would filter it.
        autoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoDate.showDropDown();
            }
        });
        // Only a non-empty result is stored and passed on to the notification check. With no items
        // the check is never called from here.
        new GetExportingItems(new CallbackInterfaces.itemsCallbackResult() {
            @Override
            public void onListResult(List<ContactBillItems> mList) {
                if (mList != null && mList.size() > 0) {
                    contactBillItemsAL = mList;
                    checkIntentForNotification(mList);
                }

            }

            @Override
            public void onUpdateRecord(int count) {

            }
        }).execute();

        return view;
    }

    /**
     * Nothing is written unless hasValidEmail accepts the email field, even with auto export off.
     * Date, time and email are stored exactly as displayed, for example "01:05 pm".
     */
    private void updateSettings() {
        if (hasValidEmail(etEmail, true)) {
            // The update and insert branches build the same values. The update branch writes into
            // objSettings itself, so on a weekly save with no day picked, the in-memory
            // objSettings already holds the new values when the method returns.
            if (objSettings != null) {
                if (swtAutoExport.isChecked()) {
                    objSettings.setAutoExport(true);
                    objSettings.setTime(etTime.getText().toString());
                    // The date text is copied whatever the mode, so a daily or weekly save also
                    // keeps any date still in the field.
                    objSettings.setDate(etDate.getText().toString());
                    objSettings.setEmail(etEmail.getText().toString());
                    if (rbDaily.isChecked()) {
                        objSettings.setExportType(0);
                    } else if (rbMonthly.isChecked()) {
                        objSettings.setExportType(1);
                    } else if (rbWeekly.isChecked()) {
                        objSettings.setExportType(2);
                        // The method returns before any database call, so nothing is saved or
                        // scheduled.
                        if(weekDay==null){
                            showErrorAlert("Export Data", "Please select day of week");
                            return;
                        }
                        objSettings.setDay(weekDay.getDay_id());
                    }

                } else {
                    objSettings.setAutoExport(false);
                }


                // The update result arrives through the Integer overload. A count of 0 or less
                // leaves the user on this screen with no message.
                new UpdateSettings(new CallbackInterfaces.settingsCallbackResult() {
                    @Override
                    public void onSuccessResult(SettingsModel objData) {
                        showToast("Settings Updated Successfully");
                        ((BaseDrawerActivity) getActivity()).launchHomeFragment();
                    }

                    @Override
                    public void onSuccessResult(Integer id) {
                        if (id > 0) {
                            showToast("Settings Updated Successfully");
                            if (swtAutoExport.isChecked()) {
                                // The job is built from the values just written into objSettings,
                                // and only while auto export is on.
                                Scheduling.ScheduleBackUpService(getContext(), objSettings);
                            }
                            ((BaseDrawerActivity) getActivity()).launchHomeFragment();
                        }
                    }

                    @Override
                    public void onSuccessResult(Long id) {
                        showToast("Settings Updated Successfully");
                        ((BaseDrawerActivity) getActivity()).launchHomeFragment();
                    }
                }).execute(objSettings);
            } else {
                // The model is final because the insert callback captures it for scheduling.
                final SettingsModel model = new SettingsModel();
                if (swtAutoExport.isChecked()) {
                    model.setAutoExport(true);
                    model.setTime(etTime.getText().toString());
                    model.setDate(etDate.getText().toString());
                    model.setEmail(etEmail.getText().toString());
                    if (rbDaily.isChecked()) {
                        model.setExportType(0);
                    } else if (rbMonthly.isChecked()) {
                        model.setExportType(1);
                    } else if (rbWeekly.isChecked()) {
                        model.setExportType(2);
                        if(weekDay==null){
                            showErrorAlert("Export Data", "Please select day of week");
                            return;
                        }
                        model.setDay(weekDay.getDay_id());
                    }

                } else {
                    model.setAutoExport(false);
                }

                // Only the Long overload reacts. A returned id above 0 means the row was inserted,
                // and only then is the backup scheduled and the home screen shown.
                new InsertSettings(new CallbackInterfaces.settingsCallbackResult() {


                    @Override
                    public void onSuccessResult(SettingsModel objData) {

                    }

                    @Override
                    public void onSuccessResult(Integer id) {

                    }

                    @Override
                    public void onSuccessResult(Long id) {
                        if (id > 0) {
                            if (swtAutoExport.isChecked()) {
                                Scheduling.ScheduleBackUpService(getContext(), model);
                            }
                            showToast("Settings Saved Successfully");
                            ((BaseDrawerActivity) getActivity()).launchHomeFragment();
                        }
                    }
                }).execute(model);
            }
        }
    }

    public void selectDate() {
        // Get Current Date
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Marked not cancelable, so the dialog does not close on back or outside tap, and the user
        // must leave through its buttons.
        datePicker.setCancelable(false);
        datePicker.setTitle("Select the date");
        datePicker.show();
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String strYear = String.valueOf(selectedYear);
            // DatePicker months start at 0, hence the +1. No zero padding is added: month 0 and
            // day 9 give "1/9/" followed by the year.
            String strMonth = String.valueOf(selectedMonth + 1);
            String strDay = String.valueOf(selectedDay);
            etDate.setText(strMonth + "/" + strDay + "/" + strYear);
        }
    };

    /**
     * Acts only when the fragment was opened with an arguments bundle. The dialog appears only
     * when "setting_notifiaction_flag" is 1 and there are items.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void checkIntentForNotification(final List<ContactBillItems> contactBillItems) {
        Bundle b = getArguments();

        if (b != null) {

            if (contactBillItems == null || contactBillItems.size() <= 0) {
                showToast("No billable items to take backup");
            } else {
                if (b.getInt("setting_notifiaction_flag") == 1) {

                    String title = "Backup is ready";
                    String message = "Export data to email";
                    String positive = "Yes";
                    String negative = "No";
                    okCancelDialog(title, message, positive, negative, new BaseFragment.okCancel() {
                        @Override
                        public void ok() {
                            // The export runs only if GetSettings has already delivered
                            // objSettings by the time the user taps Yes.
                            if (objSettings != null) {
                                // The current time in milliseconds keeps each name distinct: 12345
                                // gives "TalkTime_Export_12345.csv".
                                String fileName = "TalkTime_Export_" + System.currentTimeMillis() + ".csv";
                                String filePath = exporteExcelFile(getContext(), fileName, contactBillItems, objSettings);
                            }

                        }

                        @Override
                        public void cancel() {
                            // Declining the export schedules the next backup again from the loaded
                            // settings, but only while auto export is switched on.
                            if (swtAutoExport != null) {
                                if (swtAutoExport.isChecked()) {
                                    Scheduling.ScheduleBackUpService(getContext(), objSettings);
                                }
                            }
                        }
                    });


                }
            }

        }
    }

    /**
     * Writes the items to a CSV file and emails it to the saved address, then schedules the next
     * backup whether sending succeeds or fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void exportToMail(List<ContactBillItems> contactBillItems) {
        if (objSettings != null) {
            if (objSettings != null) {
                String email = objSettings.getEmail();

                String fileName = "TalkTime_Export_" + System.currentTimeMillis() + ".csv";
                String filePath = exporteExcelFile(getContext(), fileName, contactBillItems, objSettings);
                new SendMail(getContext(), email, "Talk Time Data Export", filePath, new SendMail.onMessageResult() {
                    @Override
                    public void onSuccess() {
                        Scheduling.ScheduleBackUpService(getContext(), objSettings);
                        // After a successful send, the stored items are marked as exported. The
                        // activity closes only when at least one row was updated.
                        if (contactBillItemsAL != null) {
                            new UpdateExportedItemsSettings(new CallbackInterfaces.itemsCallbackResult() {
                                @Override
                                public void onListResult(List<ContactBillItems> objList) {

                                }

                                @Override
                                public void onUpdateRecord(int updateRecord) {
                                    if (updateRecord > 0) {
                                        showToast("Exported Successfully");
                                        ((BaseDrawerActivity) getActivity()).finish();
                                    }
                                }
                            }).execute(contactBillItemsAL);
                        }
                    }

                    @Override
                    public void onFailuer() {
                        Scheduling.ScheduleBackUpService(getContext(), objSettings);
                    }
                }).execute();
            }

        }
    }
}

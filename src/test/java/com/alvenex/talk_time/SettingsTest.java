/*
 * Drives the settings screen of a started app whose profile is already saved: the auto-export
 * switch, the daily, weekly and monthly choices, the date, time and day pickers, the email field
 * and Save. It then checks the toast, the return to the dashboard title, the stored SettingsModel
 * and the JobScheduler job that runs BackupService. Dialogs are read as Robolectric's latest
 * dialog, so each is checked before another one opens. A last test clears all items through an
 * OK/Cancel dialog.
 */
package com.alvenex.talk_time;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.services.BackupService;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings and the backup schedule, and clearing all items. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BaseDrawerActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
        // With a profile saved, start lands on the dashboard, which is where Save and Cancel are
        // expected to return.
        AppRunner.saveProfile();
        activity = AppRunner.start();
    }

    @Test
    public void saveSchedulesTheBackupForEachChoiceAndOffCancelsIt() throws Exception {
        LocalDate today = LocalDate.now();
        openSettings();
        tap(R.id.swtAutoExport);
        tap(R.id.rbDaily);
        // Hour and minute are 24-hour values shown on a 12-hour clock, so 0:30 reads 12:30 am.
        pickTime(0, 30);
        assertEquals("12:30 am", text(R.id.etTime));
        this.<TextView>find(R.id.etEmail).setText("me@mail.example");
        // The first save shows Saved and later ones Updated; a daily run at 00:30 is expected on
        // the next day.
        saveAndExpectJob("Settings Saved Successfully", today.plusDays(1).atTime(0, 30));

        openSettings();
        assertTrue(this.<CompoundButton>find(R.id.rbDaily).isChecked());
        assertEquals("12:30 am", text(R.id.etTime));
        assertEquals("me@mail.example", text(R.id.etEmail));
        // Weekly on tomorrow's day, picked from the list (Sunday is 0)
        LocalDate tomorrow = today.plusDays(1);
        tap(R.id.rbWeekly);
        // getValue counts Monday as 1 through Sunday as 7, so % 7 gives the list position:
        // Sunday's 7 becomes 0, Wednesday stays 3.
        pickDay(tomorrow.getDayOfWeek().getValue() % 7);
        pickTime(12, 15);
        assertEquals("12:15 pm", text(R.id.etTime));
        saveAndExpectJob("Settings Updated Successfully", tomorrow.atTime(12, 15));
        assertEquals(tomorrow.getDayOfWeek().getValue() % 7, storedSettings().getDay());

        // Monthly: a day still ahead this month (on most days), then the 1st, always next month's
        for (int day : new int[]{today.getDayOfMonth() % 28 + 1, 1}) {
            openSettings();
            tap(R.id.rbMonthly);
            DatePickerDialog datePicker = (DatePickerDialog) open(R.id.etStartDate);
            // DatePickerDialog counts months from 0, hence the minus one.
            datePicker.updateDate(today.getYear(), today.getMonthValue() - 1, day);
            datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRunner.settle();
            assertEquals(today.getMonthValue() + "/" + day + "/" + today.getYear(), text(R.id.etStartDate));
            pickTime(12, 40);
            LocalDate due = today.withDayOfMonth(day);
            // withDayOfMonth keeps the current month; a due day not after today, such as the 1st,
            // moves a month on.
            saveAndExpectJob("Settings Updated Successfully", (due.isAfter(today) ? due : due.plusMonths(1)).atTime(12, 40));
        }

        openSettings();
        assertTrue(this.<CompoundButton>find(R.id.rbMonthly).isChecked());
        // Switching export off and saving must cancel the pending job and store the flag as false.
        tap(R.id.swtAutoExport);
        tap(R.id.btnSave);
        assertEquals("Settings Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(jobs().getAllPendingJobs().isEmpty());
        assertFalse(storedSettings().isAutoExport());
    }

    @Test
    public void weeklyOnTodayAtAPassedTimeGoesToNextWeek() {
        LocalDate today = LocalDate.now();
        openSettings();
        tap(R.id.swtAutoExport);
        tap(R.id.rbWeekly);
        // Today's own day at 00:00 has already passed, so the first run is expected a full week
        // later.
        pickDay(today.getDayOfWeek().getValue() % 7);
        pickTime(0, 0);
        this.<TextView>find(R.id.etEmail).setText("me@mail.example");
        saveAndExpectJob("Settings Saved Successfully", today.plusWeeks(1).atStartOfDay());
    }

    @Test
    public void reopenedWeeklyKeepsItsDayWhenOnlyTheTimeChanges() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Settings are written straight to the database, so the screen opens on stored values for
        // tomorrow's day at 09:00 am.
        SettingsModel stored = new SettingsModel();
        stored.setAutoExport(true);
        stored.setExportType(2);
        stored.setDay(tomorrow.getDayOfWeek().getValue() % 7);
        stored.setTime("09:00 am");
        stored.setEmail("me@mail.example");
        AppRunner.inBackground(() -> AppRunner.database().userDao().insertSettings(stored));
        openSettings();
        // The stored day position is shown as tomorrow's full English day name.
        assertEquals(tomorrow.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US), text(R.id.autoStartDate));
        pickTime(12, 45);
        saveAndExpectJob("Settings Updated Successfully", tomorrow.atTime(12, 45));
        assertEquals("12:45 pm", storedSettings().getTime());
        assertEquals(stored.getDay(), storedSettings().getDay());
    }

    @Test
    public void eachMissingValueStopsTheSave() throws Exception {
        openSettings();
        tap(R.id.swtAutoExport);
        tap(R.id.rbDaily);
        // Each choice asks for its own values: daily only for a time, monthly for date and time,
        // weekly for day and time; each alert is dismissed before the next tap.
        tap(R.id.btnSave);
        expectAlert("Please select time to export data");
        tap(R.id.rbMonthly);
        tap(R.id.btnSave);
        expectAlert("Please select date and time to export data");
        tap(R.id.rbWeekly);
        tap(R.id.btnSave);
        expectAlert("Please select day and time to export data");
        pickTime(9, 5);
        // A typed day name is not a picked day
        this.<TextView>find(R.id.autoStartDate).setText("Monday");
        tap(R.id.btnSave);
        expectAlert("Please enter email to export data");
        // An email without a dotted domain gives an inline error text rather than an alert.
        this.<TextView>find(R.id.etEmail).setText("me@mail");
        tap(R.id.btnSave);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView()).contains("Enter Valid Email Address"));
        this.<TextView>find(R.id.etEmail).setText("me@mail.example");
        tap(R.id.btnSave);
        // With the email valid, the typed day name is what fails, and nothing was stored or
        // scheduled.
        expectAlert("Please select day of week");
        assertNull(storedSettings());
        assertTrue(jobs().getAllPendingJobs().isEmpty());

        tap(R.id.tvTermsUse);
        assertEquals(activity.getString(R.string.title_terms), AppRunner.title(activity));
        activity.onBackPressed();
        AppRunner.settle();
        assertEquals(activity.getString(R.string.settings), AppRunner.title(activity));
        tap(R.id.btnCancel);
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
    }

    @Test
    public void clearAllDeletesEveryItemOnlyOnYes() throws Exception {
        BackupMailTest.addItems(1);
        openSettings();
        tap(R.id.btnClear);
        // NO leaves the items in place; YES deletes them all and shows the toast.
        answer("NO");
        assertEquals(3, BackupMailTest.items().size());
        tap(R.id.btnClear);
        answer("YES");
        assertEquals("All data has been cleared now.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, BackupMailTest.items().size());
    }

    /** Taps the button of the shown OK/Cancel dialog that carries this text. */
    static void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks whichever button has this label; if neither matches, nothing is clicked and the
        // final assertion fails.
        for (int id : new int[]{R.id.btnOk, R.id.btnCancel}) {
            Button view = dialog.findViewById(id);
            if (view.getText().toString().equals(button)) {
                view.performClick();
            }
        }
        AppRunner.settle();
        assertFalse(dialog.isShowing());
    }

    private void openSettings() {
        activity.findViewById(R.id.toolbar_settings_button).performClick();
        AppRunner.settle();
        assertEquals(activity.getString(R.string.settings), AppRunner.title(activity));
    }

    private void saveAndExpectJob(String toast, LocalDateTime due) {
        // Clock readings before and after the tap bracket the moment the app computed its delay.
        long before = Instant.now().toEpochMilli();
        tap(R.id.btnSave);
        long after = Instant.now().toEpochMilli();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
        JobInfo job = jobs().getPendingJob(1);
        assertEquals(BackupService.class.getName(), job.getService().getClassName());
        // The delay was taken from the clock during the tap; the app's target keeps the
        // milliseconds of that reading, up to 999 ms
        long fire = due.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(due + " vs " + job.getMinLatencyMillis(),
                fire >= before + job.getMinLatencyMillis() - 999 && fire <= after + job.getMinLatencyMillis());
    }

    private void pickTime(int hourOfDay, int minute) {
        TimePickerDialog picker = (TimePickerDialog) open(R.id.etTime);
        picker.updateTime(hourOfDay, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    private void pickDay(int position) {
        AutoCompleteTextView day = find(R.id.autoStartDate);
        day.performClick();
        AppRunner.settle();
        // setListSelection plus performCompletion chooses that row as a tap would; the assertion
        // checks the field took the adapter's text for it.
        day.setListSelection(position);
        day.performCompletion();
        assertEquals(day.getAdapter().getItem(position).toString(), day.getText().toString());
    }

    private Dialog open(int field) {
        tap(field);
        return ShadowDialog.getLatestDialog();
    }

    private void expectAlert(String message) {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(message, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        AppRunner.settle();
    }

    private String text(int id) {
        return this.<TextView>find(id).getText().toString();
    }

    private <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    private static SettingsModel storedSettings() throws Exception {
        return AppRunner.inBackground(() -> AppRunner.database().userDao().getSettings());
    }

    /**
     * Robolectric keeps pending jobs on this scheduler, so tests can read the job Save scheduled
     * or see that it was cancelled.
     */
    static JobScheduler jobs() {
        return (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}

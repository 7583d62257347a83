/*
 * Drives the Create tab's billable item form and the two ways it opens from a call, using
 * ClientsTest helpers to add phone contacts, pick them and tap views. The form tests fill fields
 * through the real date, time and duration pickers. They add clients from the phone picker or the
 * stored-clients dialog, set each row's client type spinner and tap Save. Then they check the
 * alert shown, or the matter and billable rows stored. The call tests insert call log rows and
 * open BaseDrawerActivity with a contact data row URI or an objContact extra. They then check the
 * prefilled form and what Save stores.
 */
package com.alvenex.talk_time;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.support.v7.widget.RecyclerView;

import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static com.alvenex.talk_time.ClientsTest.layout;
import static com.alvenex.talk_time.ClientsTest.phoneContact;
import static com.alvenex.talk_time.ClientsTest.pick;
import static com.alvenex.talk_time.ClientsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new billable item from the Create tab, and a billable item from a call. */
@RunWith(RobolectricTestRunner.class)
public class BillableItemTest {

    @Before
    public void setUp() throws Exception {
        ClientsTest.install();
    }

    /**
     * Sets text directly, skipping the pickers; used for plain fields and to clear one.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Fills the form's fields, the date, time and duration through their pickers. */
    private static void fill(Activity activity, String billId, String cost) {
        type(activity, R.id.etBillId, billId);
        type(activity, R.id.etDes, "Advice");
        type(activity, R.id.etNote, "First call");
        type(activity, R.id.etCost, cost);
        // The date, time and duration fields open dialogs; each is read back as the latest shown
        // dialog and confirmed with its positive button.
        tap(activity, R.id.etStartDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is the first month, as DatePicker months count from zero, so the field shows
        // month 1.
        date.updateDate(2024, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(activity, R.id.etStartTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 on the 24-hour picker is shown as 02:05 pm.
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(activity, R.id.etDuration);
        AlertDialog duration = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) duration.findViewById(R.id.npHour)).setValue(0);
        ((NumberPicker) duration.findViewById(R.id.npMinute)).setValue(10);
        ((NumberPicker) duration.findViewById(R.id.npSecond)).setValue(30);
        // 0 h, 10 min and 30 s becomes 00:10:30 in the duration field.
        duration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    /** Picks the client type on the form's row of the named client. */
    private static void clientType(Activity activity, String name, int position) {
        // Rows exist as child views only after a layout, so the list is laid out before searching,
        // and again after a change so the new selection is drawn.
        RecyclerView clients = activity.findViewById(R.id.recycleView);
        layout(clients);
        for (int i = 0; i < clients.getChildCount(); i++) {
            // A row is matched when any of its shown texts equals the name; every matching row
            // gets the position.
            if (AppRunner.texts(clients.getChildAt(i)).contains(name)) {
                ((Spinner) clients.getChildAt(i).findViewById(R.id.spnType)).setSelection(position);
            }
        }
        layout(clients);
    }

    /** Taps Save and returns the message of the alert it shows (null when none shows). */
    private static String save(Activity activity) {
        // The latest dialog is taken before and after the tap; if it is the same object or not
        // showing, Save raised no alert, as happens with its snackbar checks.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(activity, R.id.btnSave);
        Dialog alert = ShadowDialog.getLatestDialog();
        if (alert == before || !alert.isShowing()) {
            return null;
        }
        alert.dismiss();
        // The second shown text in the alert's window is taken as its message.
        List<String> texts = AppRunner.texts(alert.getWindow().getDecorView());
        return texts.get(1);
    }

    private static boolean snackbar(Activity activity, String message) {
        // Snackbar text lives in the activity's window, so it is found among the texts under its
        // decor view.
        return AppRunner.texts(activity.getWindow().getDecorView()).contains(message);
    }

    private static ContactsModel storedClient(Uri picked, String name, String number) throws Exception {
        ContactsModel client = new ContactsModel(ClientsTest.contactId(picked), name, number, "Primary");
        // The insert's long row id is unboxed, narrowed to int and set on the model, so tests can
        // compare it with stored foreign keys.
        client.setId((int) (long) AppRunner.inBackground(() -> AppRunner.database().userDao().insertContact(client)));
        return client;
    }

    private static List<ContactBillItems> items() throws Exception {
        return AppRunner.inBackground(() -> AppRunner.database().userDao().getAllReport());
    }

    private static List<MainItem> matters() throws Exception {
        return AppRunner.inBackground(() -> AppRunner.database().userDao().getAllMainItems());
    }

    @Test
    public void savesOneMatterWithARowPerClient() throws Exception {
        // Ann comes from the phone picker, and Bob, stored beforehand, comes from the
        // stored-clients dialog, where he is its only row.
        Uri ann = phoneContact("Ann Lee", "98 765 43210");
        ContactsModel bob = storedClient(phoneContact("Bob Ray", "5551234"), "Bob Ray", "5551234");
        BaseDrawerActivity activity = AppRunner.start();
        tap(activity, R.id.navigation_add_item);
        fill(activity, "Matter A", "12.5");
        assertEquals("1/5/2024", text(activity, R.id.etStartDate));
        assertEquals("02:05 pm", text(activity, R.id.etStartTime));
        assertEquals("00:10:30", text(activity, R.id.etDuration));
        tap(activity, R.id.btnPickContact);
        pick(activity, ann);
        tap(activity, R.id.btnPickClient);
        RecyclerView stored = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        layout(stored);
        stored.getChildAt(0).performClick();
        AppRunner.settle();
        // Position 2 is a non-primary type; Ann keeps the type a newly added client starts with,
        // which the expected rows show to be primary.
        clientType(activity, "Bob Ray", 2);

        assertEquals(null, save(activity));
        assertEquals("Record Added Successfully", ShadowToast.getTextOfLatestToast());
        // After a Save from the Create tab, the app is expected on the dashboard.
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
        assertEquals(1, matters().size());
        assertEquals("Matter A", matters().get(0).getItem_name());
        List<ContactBillItems> rows = items();
        // One matter row, and one billable row per client, each carrying the same form values.
        assertEquals(2, rows.size());
        int annId = -1;
        for (ContactBillItems row : rows) {
            if (row.getContactsModel().getContactName().equals("Ann Lee")) {
                annId = row.getContactsModel().getId();
            }
        }
        for (ContactBillItems row : rows) {
            BillableItem item = row.getBillableItem();
            assertEquals(matters().get(0).getId(), item.getItem_id());
            assertEquals("Advice", item.getBill_desc());
            assertEquals("12.5", item.getCost());
            // Only Ann's row is flagged primary, while every row records Ann as primary client and
            // Bob as secondary.
            assertEquals(item.getContact_id() == annId, item.isPrimaryContact());
            assertEquals(annId, item.getPrimary_contact_id());
            assertEquals(bob.getId(), item.getSecondary_contact_id());
        }
    }

    @Test
    public void eachSaveRuleStopsWithItsAlert() throws Exception {
        Uri ann = phoneContact("Ann Lee", "9876543210");
        Uri bob = phoneContact("Bob Ray", "5551234");
        BaseDrawerActivity activity = AppRunner.start();
        tap(activity, R.id.navigation_add_item);
        // An empty form fails first with a snackbar, not an alert, so save returns null.
        assertEquals(null, save(activity));
        assertTrue(snackbar(activity, "Fields Required"));
        // 1.2.3 is not a valid cost and is rejected before the client checks.
        fill(activity, "Matter A", "1.2.3");
        assertEquals(null, save(activity));
        assertTrue(snackbar(activity, "Enter Valid Data"));
        // With the cost cleared, the form passes on to the client rules, so an empty cost is not
        // rejected at this stage.
        type(activity, R.id.etCost, "");
        assertEquals("Please select at least one client", save(activity));
        tap(activity, R.id.btnPickContact);
        pick(activity, ann);
        // Position 0 leaves the row without a type; 2 alone gives no primary client; 1 makes Ann
        // primary, and the newly picked Bob also starts primary, which is refused.
        clientType(activity, "Ann Lee", 0);
        assertEquals("Please select Client Type for the Client.", save(activity));
        clientType(activity, "Ann Lee", 2);
        assertEquals("Please select Primary Client for this billable item.", save(activity));
        clientType(activity, "Ann Lee", 1);
        tap(activity, R.id.btnPickContact);
        pick(activity, bob);
        assertEquals("Both the clients cannot be of same type.", save(activity));
        // No rule let anything through, so nothing is stored and the Create tab stays open.
        assertEquals(0, matters().size());
        assertEquals(activity.getString(R.string.title_create), AppRunner.title(activity));
    }

    @Test
    public void theSamePhoneContactPickedTwiceIsListedOnce() {
        Uri ann = phoneContact("Ann Lee", "+44 20 7946 0321");
        BaseDrawerActivity activity = AppRunner.start();
        tap(activity, R.id.navigation_add_item);
        tap(activity, R.id.btnPickContact);
        pick(activity, ann);
        tap(activity, R.id.btnPickContact);
        pick(activity, ann);
        RecyclerView clients = activity.findViewById(R.id.recycleView);
        layout(clients);
        // Picking the same contact again adds no second row, and the pick button stays visible for
        // more clients.
        assertEquals(1, clients.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPickContact).getVisibility());
    }

    @Test
    public void changingAClientsTypeKeepsTheRowsInTheirOrder() {
        BaseDrawerActivity activity = AppRunner.start();
        tap(activity, R.id.navigation_add_item);
        for (Uri client : new Uri[]{phoneContact("Ann Lee", "9876543210"), phoneContact("Bob Ray", "5551234")}) {
            tap(activity, R.id.btnPickContact);
            pick(activity, client);
        }
        clientType(activity, "Ann Lee", 2);
        // Redrawn, as each pick or removal redraws the list
        RecyclerView clients = activity.findViewById(R.id.recycleView);
        clients.getAdapter().notifyDataSetChanged();
        layout(clients);
        List<String> texts = AppRunner.texts(clients);
        // Ann was picked first and stays the first row after her type changes and the list
        // redraws.
        assertEquals(texts.toString(), 0, texts.indexOf("Ann Lee"));
    }

    @Test
    public void cancelWithDataAsksBeforeDiscarding() {
        BaseDrawerActivity activity = AppRunner.start();
        tap(activity, R.id.navigation_add_item);
        type(activity, R.id.etNote, "Call back");
        tap(activity, R.id.btnCancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Entered text makes Cancel ask first; the dialog's own cancel keeps the form, and its OK
        // discards and returns to the dashboard.
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("Do you want to discard the changes?"));
        dialog.findViewById(R.id.btnCancel).performClick();
        AppRunner.settle();
        assertEquals("Call back", text(activity, R.id.etNote));
        tap(activity, R.id.btnCancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppRunner.settle();
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, including seconds and milliseconds, so the time is exactly the
        // given minute in the default time zone.
        calendar.clear();
        // The month argument counts from zero, so 2 shows as 03 in the form's date.
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static void call(String number, int type, long date, int seconds) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, seconds);
        // The row goes into the call log provider through ClientsTest's resolver, with DURATION in
        // seconds.
        ClientsTest.resolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private static BaseDrawerActivity openFromCall(Intent intent) {
        // The activity reads the call log, which needs this permission granted before it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // setClass aims the intent at BaseDrawerActivity while keeping its action, data and
        // extras.
        return AppRunner.start(intent.setClass(RuntimeEnvironment.getApplication(), BaseDrawerActivity.class));
    }

    @Test
    public void contactRowOfAClientFillsTheFormFromItsLastCallAndAppendsToAMatter() throws Exception {
        Uri ann = phoneContact("Ann Lee", "98 765 43210");
        ClientsTest.addClient(ClientsTest.openClients(AppRunner.start()), ann);
        ContactsModel client = ClientsTest.clients().get(0);
        ClientsTest.addMatter(client);
        // Three calls go to Ann's number, which was stored with spaces; the latest lasts 0 s. The
        // form is expected to take the outgoing 125 s call before it, shown as 00:02:05 (125 = 2 ×
        // 60 + 5). The last call is to a number that is no client.
        call("9876543210", CallLog.Calls.INCOMING_TYPE, at(2024, 2, 6, 9, 0), 65);
        call("9876543210", CallLog.Calls.OUTGOING_TYPE, at(2024, 2, 7, 15, 4), 125);
        call("9876543210", CallLog.Calls.INCOMING_TYPE, at(2024, 2, 8, 10, 0), 0);
        call("5551234", CallLog.Calls.INCOMING_TYPE, at(2024, 2, 9, 10, 0), 30);
        Uri row = null;
        // Data row ids are tried from 1 until one has the app's own item type; that row is the URI
        // the activity is opened with.
        for (long id = 1; row == null; id++) {
            Uri data = ContentUris.withAppendedId(Data.CONTENT_URI, id);
            if ("vnd.android.cursor.item/com.alvenex.talk_time.Log1".equals(ClientsTest.resolver().getType(data))) {
                row = data;
            }
        }

        BaseDrawerActivity activity = openFromCall(new Intent(Intent.ACTION_VIEW, row));
        assertEquals(activity.getString(R.string.title_create), AppRunner.title(activity));
        assertEquals("OUTGOING", text(activity, R.id.etDes));
        assertEquals("03/07/2024", text(activity, R.id.etStartDate));
        assertEquals("03:04 PM", text(activity, R.id.etStartTime));
        assertEquals("00:02:05", text(activity, R.id.etDuration));
        for (int id : new int[]{R.id.etStartDate, R.id.etStartTime, R.id.etDuration}) {
            // Values taken from the call are locked: date, time and duration can't be edited.
            assertFalse(activity.findViewById(id).isEnabled());
        }
        AutoCompleteTextView billId = activity.findViewById(R.id.etBillId);
        // The client's single existing matter is the one suggestion for the bill id.
        assertEquals(1, billId.getAdapter().getCount());
        billId.showDropDown();
        ListPopupWindow suggestions = ShadowListPopupWindow.getLatestListPopupWindow();
        layout(suggestions.getListView());
        suggestions.performItemClick(0);
        AppRunner.settle();
        assertEquals("Matter A", billId.getText().toString());

        assertEquals(null, save(activity));
        assertEquals("Record Added Successfully", ShadowToast.getTextOfLatestToast());
        // Opened from a call, a successful Save finishes the activity.
        assertTrue(activity.isFinishing());
        assertEquals(1, matters().size());
        List<ContactBillItems> rows = items();
        assertEquals(2, rows.size());
        // The new row is second and joins the existing matter rather than creating one.
        assertEquals(matters().get(0).getId(), rows.get(1).getBillableItem().getItem_id());
        assertEquals(client.getId(), rows.get(1).getBillableItem().getContact_id());
        assertEquals("00:02:05", rows.get(1).getBillableItem().getDuration());
    }

    @Test
    public void clientExtraWithANewBillIdStartsANewMatter() throws Exception {
        ContactsModel client = storedClient(phoneContact("Ann Lee", "9876543210"), "Ann Lee", "9876543210");
        call("9876543210", CallLog.Calls.INCOMING_TYPE, at(2024, 2, 6, 9, 0), 65);
        // Here the client comes as an extra instead of a data row; its one call of 65 s gives
        // INCOMING and 00:01:05.
        BaseDrawerActivity activity = openFromCall(new Intent().putExtra("objContact", client));
        assertEquals("INCOMING", text(activity, R.id.etDes));
        // A bill id that matches no matter makes Save create one.
        type(activity, R.id.etBillId, "Matter B");

        assertEquals(null, save(activity));
        assertTrue(activity.isFinishing());
        assertEquals("Matter B", matters().get(0).getItem_name());
        List<ContactBillItems> rows = items();
        assertEquals(1, rows.size());
        assertEquals(client.getId(), rows.get(0).getBillableItem().getContact_id());
        assertEquals("00:01:05", rows.get(0).getBillableItem().getDuration());
    }

    @Test
    public void contactRowThatIsGoneOpensABlankForm() {
        // No data row has id 999 here, so every field stays blank and editable.
        BaseDrawerActivity activity = openFromCall(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(Data.CONTENT_URI, 999)));
        assertEquals(activity.getString(R.string.title_create), AppRunner.title(activity));
        assertEquals("", text(activity, R.id.etDes));
        assertTrue(activity.findViewById(R.id.etStartDate).isEnabled());
    }

    @Test
    public void callOfANumberThatIsNoClientCloses() {
        // The call exists, but the contact in the extra was never stored, so the app refuses with
        // a toast and closes.
        call("5550000", CallLog.Calls.INCOMING_TYPE, at(2024, 2, 6, 9, 0), 65);
        BaseDrawerActivity activity = openFromCall(new Intent()
                .putExtra("objContact", new ContactsModel("9", "Zed", "5550000", "Primary")));
        assertEquals("Not a Talk Time client", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

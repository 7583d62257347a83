/*
 * Drives the Clients tab of the running app under Robolectric: each test puts contacts into the
 * registered contacts provider, opens the tab from a started activity, adds clients by answering
 * the system phone picker, and then checks the stored rows, the app's raw-contact links and the
 * visible list. The helpers are static and package-visible, and they share the application content
 * resolver and the AppRunner state. Calls have to follow a fixed order: a tap or pick, then
 * AppRunner.settle, then layout before the RecyclerView is read, because its rows exist only after
 * measure and layout.
 */
package com.alvenex.talk_time;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvenex.talk_time.constants.Constants;
import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.PhoneProvidersStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Clients tab. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    @Before
    public void setUp() throws Exception {
        // Running the whole install before every test gives each test the same empty database, the
        // same saved profile and the same registered providers.
        install();
    }

    /** A fresh install with a saved profile (so the app opens the dashboard) and the phone's providers. */
    static void install() throws Exception {
        AppRunner.freshInstall();
        // One provider class is registered under both the contacts and the call-log authorities,
        // so queries against either one reach it.
        Robolectric.setupContentProvider(PhoneProvidersStandIn.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProvidersStandIn.class, CallLog.AUTHORITY);
        AppRunner.saveProfile();
    }

    static ContentResolver resolver() {
        // Every helper goes through the application's own resolver, so rows inserted here are
        // visible to the app's queries and the reverse.
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** A contact as the phone's contacts app stores it; returns its phone row as the picker hands it back. */
    static Uri phoneContact(String name, String number) {
        // Inserting an empty raw contact returns its URI, and parseId takes the trailing id, which
        // ties the name row and the phone row below to that contact.
        long raw = ContentUris.parseId(resolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DATA1, name);
        resolver().insert(Data.CONTENT_URI, row);
        // The same ContentValues is reused, so the phone row keeps RAW_CONTACT_ID;
        // StructuredName.DATA1 and Phone.NUMBER are both the data1 column, so the name is replaced
        // by the number.
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Phone.NUMBER, number);
        // The new data row id is appended to Phone.CONTENT_URI, which is the shape the picker
        // returns; for example, data id 2 gives Phone.CONTENT_URI/2.
        return ContentUris.withAppendedId(Phone.CONTENT_URI, ContentUris.parseId(resolver().insert(Data.CONTENT_URI, row)));
    }

    static String contactId(Uri picked) {
        // The picked phone row's CONTACT_ID is the aggregate contact id, which the app stores as
        // the client's contact id and which links() filters on.
        try (Cursor cursor = resolver().query(picked, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
        }
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after every click lets posted UI work and background results finish before the
        // test asserts.
        AppRunner.settle();
    }

    /** Answers the system's phone picker, which the app has just opened, with the given phone row. */
    static void pick(Activity activity, Uri picked) {
        // The pending request is taken off the queue, and checking ACTION_PICK on
        // Phone.CONTENT_URI fails the test if the app opened any other screen.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(Phone.CONTENT_URI, request.intent.getData());
        // RESULT_OK is delivered with the phone row as the result data, the same way the picker
        // returns a choice.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppRunner.settle();
    }

    /** Raw contacts of this app's account type under a contact: the app's link into the contacts. */
    static int links(String contactId) {
        // Only raw contacts under this contact with the app's account type are counted: 1 after a
        // client is added and 0 after removal show the link being made and dropped.
        try (Cursor cursor = resolver().query(RawContacts.CONTENT_URI, null, RawContacts.CONTACT_ID + " = ? AND "
                + RawContacts.ACCOUNT_TYPE + " = ?", new String[]{contactId, Constants.ACCOUNT_TYPE}, null)) {
            return cursor.getCount();
        }
    }

    static List<ContactsModel> clients() throws Exception {
        // The DAO read goes through AppRunner.inBackground, which hands its result back to the
        // test thread.
        return AppRunner.inBackground(() -> AppRunner.database().userDao().getAllContacts());
    }

    /** Lays a view out as a frame of a phone screen would, and lets what that reports run. */
    static void layout(View view) {
        AppRunner.settle();
        // Measuring and laying out at exactly 1080x1920 makes the RecyclerView create and bind its
        // rows; the settles before and after let pending adapter updates and layout callbacks run.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        AppRunner.settle();
    }

    /** Stores matter "Matter A" with one billable item ("Advice") of the client as primary. */
    static void addMatter(ContactsModel client) throws Exception {
        AppRunner.inBackground(() -> {
            MainItem matter = new MainItem();
            matter.setItem_name("Matter A");
            BillableItem item = new BillableItem();
            // The matter is inserted first because its generated id, cast to int, becomes the
            // item's item_id; client.getId() must already be the client's stored id.
            item.setItem_id((int) AppRunner.database().userDao().insertMainItem(matter));
            item.setContact_id(client.getId());
            item.setBill_desc("Advice");
            item.setPrimaryContact(true);
            return AppRunner.database().userDao().insertItem(item);
        });
    }

    static BaseDrawerActivity openClients(BaseDrawerActivity activity) {
        tap(activity, R.id.navigation_clients);
        // The tab has to be open and its list laid out before any rows exist to click or count.
        layout(activity.findViewById(R.id.recycleView));
        return activity;
    }

    static void addClient(BaseDrawerActivity activity, Uri picked) {
        tap(activity, R.id.btnAddClient);
        // The add button has to start the picker first, otherwise pick() finds no request to
        // answer.
        pick(activity, picked);
    }

    @Test
    public void pickingAPhoneContactStoresAndLinksTheClient() throws Exception {
        Uri ann = phoneContact("Ann Lee", "98 765 43210");
        BaseDrawerActivity activity = openClients(AppRunner.start());
        addClient(activity, ann);

        // The number was entered with spaces and is expected back as 9876543210, so the spaces are
        // removed when the client is stored.
        assertEquals("Client added successfully", ShadowToast.getTextOfLatestToast());
        List<ContactsModel> clients = clients();
        assertEquals(1, clients.size());
        assertEquals("Ann Lee", clients.get(0).getContactName());
        assertEquals("9876543210", clients.get(0).getContactNumber());
        assertEquals(contactId(ann), clients.get(0).getContactId());
        assertEquals(1, links(contactId(ann)));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        assertEquals(1, list.getAdapter().getItemCount());

        // Picking the same phone row a second time is refused with a toast, and there is still
        // only one client.
        addClient(activity, ann);
        assertEquals("Client already exists in the app", ShadowToast.getTextOfLatestToast());
        assertEquals(1, clients().size());
    }

    @Test
    public void searchFiltersTapExpandsLongPressRemoves() throws Exception {
        Uri ann = phoneContact("Ann Lee", "9876543210");
        Uri bob = phoneContact("Bob Ray", "5551234");
        BaseDrawerActivity activity = openClients(AppRunner.start());
        addClient(activity, ann);
        addClient(activity, bob);
        // The first stored client is Ann, who was added first; her matter gives the expanded row
        // something to show.
        ContactsModel client = clients().get(0);
        addMatter(client);
        // Moving to Home and back reopens the tab, so the list is reloaded with Ann's new matter.
        tap(activity, R.id.navigation_home);
        openClients(activity);
        RecyclerView list = activity.findViewById(R.id.recycleView);

        EditText search = activity.findViewById(R.id.searchLayoutQueryEditText);
        // "bob" matches "Bob Ray" whatever the case, "9876" matches Ann by her number, and an
        // empty query brings back both rows.
        search.setText("bob");
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(list).contains("Bob Ray"));
        search.setText("9876");
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(list).contains("Ann Lee"));
        search.setText("");
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Clicking the first row expands it to show Ann's matter, the item description and the
        // Primary label.
        list.getChildAt(0).performClick();
        layout(list);
        List<String> texts = AppRunner.texts(list.getChildAt(0));
        assertTrue(texts.toString(), texts.contains("Matter A"));
        assertTrue(texts.contains("Advice"));
        assertTrue(texts.contains("Primary"));

        // A long press opens the Remove Client dialog, and its OK button removes the client.
        list.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("Remove Client"));
        dialog.findViewById(R.id.btnOk).performClick();
        AppRunner.settle();
        assertEquals("Contact Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, clients().size());
        assertEquals("Bob Ray", clients().get(0).getContactName());
        // Removing the client also removes her billable item, so the report list comes back empty.
        assertEquals(0, (int) AppRunner.inBackground(() -> AppRunner.database().userDao().getAllReport().size()));
        // Only Ann's link to the contacts is dropped; Bob's raw contact stays.
        assertEquals(0, links(contactId(ann)));
        assertEquals(1, links(contactId(bob)));
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(AppRunner.texts(list).contains("Ann Lee"));
    }

    @Test
    public void removingWhileSearchingLeavesItOffTheFullList() throws Exception {
        BaseDrawerActivity activity = openClients(AppRunner.start());
        addClient(activity, phoneContact("Ann Lee", "9876543210"));
        addClient(activity, phoneContact("Bob Ray", "5551234"));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        EditText search = activity.findViewById(R.id.searchLayoutQueryEditText);
        search.setText("ann");
        layout(list);
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppRunner.settle();
        search.setText("");
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, clients().size());
        assertFalse(AppRunner.texts(list).contains("Ann Lee"));
    }

    @Test
    public void aClientFirstShownOnARecycledRowShowsNoItemsOfAnother() throws Exception {
        // More clients with items than one screen holds, then one without items below them
        for (int i = 0; i < 45; i++) {
            // Client i gets contact id "i" as text and the number 555 followed by i; for example,
            // i = 7 gives "7", "Client 7" and "5557".
            ContactsModel client = new ContactsModel("" + i, "Client " + i, "555" + i, "Primary");
            // The generated row id comes back as a long and is narrowed to int, then set on the
            // model so that addMatter links the item to this client.
            client.setId((int) (long) AppRunner.inBackground(() -> AppRunner.database().userDao().insertContact(client)));
            addMatter(client);
        }
        // Zed is inserted with no matter, so his row has no items to show.
        AppRunner.inBackground(() -> AppRunner.database().userDao().insertContact(new ContactsModel("99", "Zed Ray", "5559999", "Primary")));
        BaseDrawerActivity activity = openClients(AppRunner.start());
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The first row is expanded so that its view holds Matter A before it is reused.
        list.getChildAt(0).performClick();
        layout(list);
        assertTrue(AppRunner.texts(list.getChildAt(0)).contains("Matter A"));

        ((EditText) activity.findViewById(R.id.searchLayoutQueryEditText)).setText("zed");
        // After searching for "zed", the first row is bound to Zed on a reused view, and none of
        // the previous client's expanded items may remain on it.
        layout(list);
        List<String> texts = AppRunner.texts(list.getChildAt(0));
        assertTrue(texts.contains("Zed Ray"));
        assertFalse(texts.toString(), texts.contains("Matter A"));
    }
}

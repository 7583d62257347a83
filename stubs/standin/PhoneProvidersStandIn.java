/*
 * Stand-in for the phone's system Contacts provider (authority com.android.contacts) and Call Log
 * provider (authority call_log), which Robolectric does not have. For tests and tries only: a test
 * registers it once per authority,
 *     Robolectric.setupContentProvider(PhoneProvidersStandIn.class, ContactsContract.AUTHORITY);
 *     Robolectric.setupContentProvider(PhoneProvidersStandIn.class, CallLog.AUTHORITY);
 * Each registration gets its own in-memory database. It serves what the app reads and writes:
 * raw contacts (insert, query, delete), data rows (insert; query one row by data/N or
 * data/phones/N) and calls (insert, query). Everything it returns comes from what was inserted.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;

public class PhoneProvidersStandIn extends ContentProvider {

    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int DATA_ID = 3;
    private static final int PHONE_ID = 4;
    private static final int CALLS = 5;

    // Matches on the path only, so query parameters such as caller_is_syncadapter do not matter.
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        matcher.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ID);
        matcher.addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONE_ID);
        matcher.addURI(CallLog.AUTHORITY, "calls", CALLS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_name TEXT, account_type TEXT, aggregation_mode INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                + " mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
        db.execSQL("CREATE VIEW data_view AS SELECT data._id AS _id, raw_contact_id, contact_id, mimetype,"
                + " data1, data2, data3, display_name FROM data"
                + " JOIN raw_contacts ON raw_contact_id = raw_contacts._id"
                + " JOIN contacts ON contact_id = contacts._id");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, type INTEGER,"
                + " date INTEGER, duration INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS: {
                // A new raw contact starts as a contact of its own; its phone row may join it to another.
                ContentValues row = new ContentValues(values);
                row.put(RawContacts.CONTACT_ID, db.insert("contacts", "_id", new ContentValues()));
                return ContentUris.withAppendedId(RawContacts.CONTENT_URI, db.insert("raw_contacts", null, row));
            }
            case DATA: {
                long id = db.insert("data", null, values);
                String mimetype = values.getAsString(Data.MIMETYPE);
                String rawContactId = values.getAsString(Data.RAW_CONTACT_ID);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    // The first name given to a contact is its display name.
                    ContentValues name = new ContentValues();
                    name.put(ContactsContract.Contacts.DISPLAY_NAME, values.getAsString(StructuredName.DATA1));
                    db.update("contacts", name, "display_name IS NULL AND _id = (SELECT contact_id FROM raw_contacts WHERE _id = ?)",
                            new String[]{rawContactId});
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype) && values.getAsString(Phone.NUMBER) != null) {
                    joinByNumber(rawContactId, values.getAsString(Phone.NUMBER));
                }
                return ContentUris.withAppendedId(Data.CONTENT_URI, id);
            }
            case CALLS:
                return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, db.insert("calls", null, values));
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    /**
     * As the system's aggregation does: a raw contact whose phone number matches a phone row of
     * another raw contact joins that one's contact, and the contact it leaves is dropped if empty.
     */
    private void joinByNumber(String rawContactId, String number) {
        Cursor cursor = db.query("data_view", new String[]{"contact_id", "data1"}, "mimetype = ? AND raw_contact_id != ?",
                new String[]{Phone.CONTENT_ITEM_TYPE, rawContactId}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                if (PhoneNumberUtils.compare(number, cursor.getString(1))) {
                    ContentValues row = new ContentValues();
                    row.put(RawContacts.CONTACT_ID, cursor.getLong(0));
                    db.update("raw_contacts", row, "_id = ?", new String[]{rawContactId});
                    db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
                    break;
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS:
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            // One row by its id: callers give no selection of their own.
            case DATA_ID:
                return db.query("data_view", projection, "_id = ?", new String[]{uri.getLastPathSegment()},
                        null, null, sortOrder);
            case PHONE_ID:
                return db.query("data_view", projection, "_id = ? AND mimetype = ?",
                        new String[]{uri.getLastPathSegment(), Phone.CONTENT_ITEM_TYPE}, null, null, sortOrder);
            case CALLS:
                return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS: {
                int count = db.delete("raw_contacts", selection, selectionArgs);
                // Their data rows go with them, and so does a contact left with no raw contact.
                db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
                db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
                return count;
            }
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    /**
     * A data row's type is its MIME type, by which the system finds the activity that opens the
     * row (the app's own rows open BaseDrawerActivity).
     */
    @Override
    public String getType(Uri uri) {
        int match = matcher.match(uri);
        if (match != DATA_ID && match != PHONE_ID) {
            return null;
        }
        Cursor cursor = query(uri, new String[]{Data.MIMETYPE}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app never updates " + uri);
    }
}

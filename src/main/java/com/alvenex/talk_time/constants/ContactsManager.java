/*
 * Links device contacts to this app's account in the Android contacts provider. addContact first
 * asks isAlreadyRegistered whether any raw contact of the given contact already carries
 * Constants.ACCOUNT_TYPE. If none does, it applies one batch that creates such a raw contact with
 * a phone row, a name row and a custom data row. isDeleteAppLinking walks the same raw contacts
 * and deletes the first one of that account type. Every write carries caller_is_syncadapter=true,
 * so it is made as the account's sync adapter.
 */
package com.alvenex.talk_time.constants;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alvenex.talk_time.database.model.ContactsModel;

import java.util.ArrayList;
import java.util.List;

public class ContactsManager {

    /**
     * MIME types for the custom data rows: MIMETYPE tags the row built by
     * prepareContactForCallLog, and MIMETYPE2 tags the row built by prepareContactForMissedCall.
     */
    private static String MIMETYPE = "vnd.android.cursor.item/com.alvenex.talk_time.Log1";
    private static String MIMETYPE2 = "vnd.android.cursor.item/com.alvenex.talk_time.Log2";

    /**
     * Adds the app's raw contact for model unless isAlreadyRegistered finds one for
     * model.getContactID(). The whole batch goes through a single applyBatch call, and any
     * exception is printed and swallowed, so callers get no sign of failure.
     */
    public static void addContact(Context context, ContactsModel model) {
        ContentResolver contentResolver = context.getContentResolver();
        if (!isAlreadyRegistered(contentResolver, model.getContactID())) {
            ArrayList<ContentProviderOperation> cops = prepareContactForCallLog(model);
            try {
                contentResolver.applyBatch(ContactsContract.AUTHORITY, cops);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same four-operation batch as prepareContactForCallLog; it differs only in the
     * custom row's MIME type (MIMETYPE2) and its DATA3 text.
     */
    private static ArrayList<ContentProviderOperation> prepareContactForMissedCall(ContactsModel model) {
        ArrayList<ContentProviderOperation> cops = new ArrayList<>();

        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.RawContacts.CONTENT_URI, true))
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, Constants.ACCOUNT_NAME)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, Constants.ACCOUNT_TYPE)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
                .build());

        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, model.getContactNumber())
                .build());

        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA1, model.getContactName())
                .build());

        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, MIMETYPE2)
                .withValue(ContactsContract.Data.DATA1, "" + model.getContactNumber())
                .withValue(ContactsContract.Data.DATA2, "" + model.getContactName())
                .withValue(ContactsContract.Data.DATA3, "Find MissedCall log " + model.getContactNumber())
                .build());

        return cops;
    }

    /**
     * Builds the batch that addContact applies: one raw-contact insert followed by three data-row
     * inserts (phone number, display name and a custom MIMETYPE row), each URI flagged as coming
     * from the sync adapter.
     */
    private static ArrayList<ContentProviderOperation> prepareContactForCallLog(ContactsModel model) {
        ArrayList<ContentProviderOperation> cops = new ArrayList<>();

        // Operation 0 creates the raw contact under the app's account and must stay first, because
        // each later operation back-references index 0 for its raw_contact_id. With
        // AGGREGATION_MODE_DEFAULT the provider may join it to an existing contact that has a
        // matching name or number.
        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.RawContacts.CONTENT_URI, true))
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, Constants.ACCOUNT_NAME)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, Constants.ACCOUNT_TYPE)
                .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
                .build());

        // withValueBackReference(..., 0) fills raw_contact_id with the id produced by operation 0
        // when the batch runs. For example, if operation 0 yields raw contact 57, all three data
        // rows get raw_contact_id 57.
        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, model.getContactNumber())
                .build());

        // StructuredName.DATA1 is the display-name column, so the model's name is stored as one
        // whole display name rather than as separate parts.
        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DATA1, model.getContactName())
                .build());

        // In the custom row, DATA1 holds the number, DATA2 the name and DATA3 a label built from
        // the number, e.g. "Add to billable item 5551234". The "" + prefix turns each value into a
        // string, so a null becomes the text "null".
        cops.add(ContentProviderOperation.newInsert(addCallerIsSyncAdapterParameter(ContactsContract.Data.CONTENT_URI, true))
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, MIMETYPE)
                .withValue(ContactsContract.Data.DATA1, "" + model.getContactNumber())
                .withValue(ContactsContract.Data.DATA2, "" + model.getContactName())
                .withValue(ContactsContract.Data.DATA3, "Add to billable item " + model.getContactNumber())
                .build());

        return cops;
    }

    /**
     * Returns true when any raw contact of aggregated contact id has ACCOUNT_TYPE equal to
     * Constants.ACCOUNT_TYPE. The first pass collects the contact's raw-contact ids and closes
     * that cursor. The second pass queries each raw contact's account type in turn and stops at
     * the first match. No raw contacts, or none of this type, gives false.
     */
    private static boolean isAlreadyRegistered(ContentResolver contentResolver, String id) {
        List<String> rawContactIds = new ArrayList<>();
        Cursor cursor = null;
        boolean isRegistered = false;

        // Selects the raw contacts whose CONTACT_ID equals id; id is bound as a selection argument
        // rather than concatenated into the clause.
        cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{id}, null);

        // moveToFirst returns false for an empty result, so the do-while runs only when at least
        // one row exists.
        if ((cursor != null && cursor.moveToFirst())) {
            do {
                rawContactIds.add(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        for (int i = 0; i < rawContactIds.size(); i++) {
            cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts.ACCOUNT_TYPE}, ContactsContract.RawContacts._ID + "=?", new String[]{rawContactIds.get(i)}, null);

            if (cursor != null) {
                cursor.moveToFirst();
                String account_type = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_TYPE));
                // Raw contacts with no account have a null account type, hence the null check
                // before equals.
                if (account_type != null && account_type.equals(Constants.ACCOUNT_TYPE)) {
                    isRegistered = true;
                    cursor.close();
                    break;
                } else {
                    isRegistered = false;
                    cursor.close();
                }
            }
        }

        return isRegistered;
    }

    /**
     * Deletes the first raw contact of contact id that belongs to Constants.ACCOUNT_TYPE, and
     * returns true if the provider reported at least one row deleted. It uses the same two-pass
     * lookup as isAlreadyRegistered and stops after that first match, so other raw contacts stay
     * untouched, including any further ones of this account type. An IllegalArgumentException,
     * such as getColumnIndexOrThrow finding no such column, returns false; other exceptions
     * propagate.
     */
    public static boolean isDeleteAppLinking(Context context, String id) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            List<String> rawContactIds = new ArrayList<>();
            Cursor cursor = null;
            boolean isDeleted = false;

            cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{id}, null);

            if ((cursor != null && cursor.moveToFirst())) {
                do {
                    rawContactIds.add(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            for (int i = 0; i < rawContactIds.size(); i++) {
                cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts.CONTACT_ID, ContactsContract.RawContacts._ID, ContactsContract.RawContacts.ACCOUNT_TYPE}, ContactsContract.RawContacts._ID + "=?", new String[]{rawContactIds.get(i)}, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    String account_type = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.ACCOUNT_TYPE));
                    String rawContactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID));
                    if (account_type != null && account_type.equals(Constants.ACCOUNT_TYPE)) {
                        cursor.close();
                        // With caller_is_syncadapter=true the provider removes the raw contact
                        // outright instead of only flagging it deleted for a later sync. value is
                        // the count of removed rows, normally 0 or 1, since _ID is unique.
                        int value = contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build(), ContactsContract.RawContacts._ID + " = ?", new String[]{rawContactId});
                        isDeleted = value > 0;
                        break;
                    }
                    cursor.close();
                }
            }
            return isDeleted;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With callerIsSyncAdapter true, appends caller_is_syncadapter=true so the write is made as
     * this account's sync adapter. With false the URI is returned unchanged.
     */
    private static Uri addCallerIsSyncAdapterParameter(Uri uri, boolean callerIsSyncAdapter) {
        if (callerIsSyncAdapter) {
            return uri.buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                    .build();
        }
        return uri;
    }
}

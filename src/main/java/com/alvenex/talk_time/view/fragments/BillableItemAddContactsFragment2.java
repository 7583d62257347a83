/*
 * Builds a billable item from a form and saves it against one or more clients. Two entry paths
 * fill the form. If the activity was opened with a contact URI, getCallDetails copies the newest
 * answered call with that number from the call log and GetContact loads that client. Otherwise the
 * user picks up to two phone contacts through the system picker. Save writes to the parent
 * NewBillableItemFragment's billableItem. On the call-log path UpdateTask appends the item to each
 * client's billing list. On the picker path SaveTask inserts the item, then CheckContact appends
 * it to each client, inserting clients not yet stored.
 */
package com.alvenex.talk_time.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.adapter.AddContactsAdapter;
import com.alvenex.talk_time.constants.ContactsManager;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.DataConverter;
import com.alvenex.talk_time.uibase.CustomTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BillableItemAddContactsFragment2 extends BaseFragment {

    private View view;
    private Button btnPick, btnSave, btnCreateNew, btnBack;
    /**
     * Request code passed to startActivityForResult for the contact picker and matched in
     * onActivityResult.
     */
    private int SELECT_PHONE_NUMBER = 11;
    private AutoCompleteTextView etBillId;
    private EditText etDesc, etStartDate, etCost, etDuration;
    private CustomTextView tvClientName;
    private RecyclerView recycleView;
    private AddContactsAdapter contactsAdapter;
    /**
     * Backing list for contactsAdapter, for the client-name lookup in GetContact and for all three
     * database tasks, so every change to it must be followed by notifyDataSetChanged.
     */
    private ArrayList<ContactsModel> arrContacts = new ArrayList<>();
    /**
     * Set only by tapping a suggestion in etBillId, so it stays null when the bill id is typed by
     * hand.
     */
    private BillableItem billItem;
    /**
     * Becomes true only when getCallDetails finds a matching call; from then on Save goes to
     * UpdateTask instead of SaveTask.
     */
    private boolean SAVE_CALL_LOG = false;

    private void getCallDetails(String mobileNumber) {
        StringBuffer sb = new StringBuffer();
        /*Get Call Details*/
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Rows come newest first, so the first row that passes every check below is the latest
        // qualifying call.
        Cursor managedCursor = getContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        sb.append("Call Details :");
        while (managedCursor.moveToNext()) {
            if (managedCursor != null && managedCursor.getCount() > 0) {
                String phNumber = managedCursor.getString(number);
                String callType = managedCursor.getString(type);
                String callDate = managedCursor.getString(date);
                // The call-log date column holds milliseconds since the epoch as text, so it is
                // parsed into a long before building the Date.
                Date callDayTime = new Date(Long.valueOf(callDate));
                String callDuration = managedCursor.getString(duration);
                String dir = null;
                int dircode = Integer.parseInt(callType);
                // Only outgoing and incoming calls go further; every other call type is skipped.
                if (dircode == CallLog.Calls.OUTGOING_TYPE || dircode == CallLog.Calls.INCOMING_TYPE) {
                    switch (dircode) {
                        case CallLog.Calls.OUTGOING_TYPE:
                            dir = "OUTGOING";
                            break;

                        case CallLog.Calls.INCOMING_TYPE:
                            dir = "INCOMING";
                            break;

                        case CallLog.Calls.MISSED_TYPE:
                            break;
                    }
                    // Plain string equality, so the stored number and the argument must be written
                    // the same way; a number saved with a country prefix in one place and without
                    // it in the other never matches.
                    if (String.valueOf(phNumber).equals(mobileNumber)) {
                        // Calls that lasted zero seconds are skipped, so an unanswered outgoing
                        // call is never chosen.
                        if (Integer.parseInt(callDuration) > 0) {
                            sb.append("\nPhone Number:--- " + phNumber + " \nCall Type:--- "
                                    + dir + " \nCall Date:--- " + callDayTime + " \nCall duration in sec :--- " + callDuration);
                            sb.append("\n----------------------------------");
                            // The description becomes the direction word, either OUTGOING or
                            // INCOMING.
                            etDesc.setText("" + dir);
                            etStartDate.setText("" + getDateinMMDDYYYY(callDayTime));
                            // The date and duration fields are locked so the saved values stay
                            // those of the logged call.
                            etStartDate.setEnabled(false);

                            etDuration.setText("" + callDuration);
                            etDuration.setEnabled(false);
                            btnPick.setVisibility(View.GONE);
                            SAVE_CALL_LOG = true;
                            recycleView.setVisibility(View.GONE);
                            // Looks up the stored client for this number and fills tvClientName
                            // and the bill-id suggestions.
                            new GetContact().execute(mobileNumber);
                            // Leaves the while loop, so at most one call is used per lookup.
                            break;
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        }
        managedCursor.close();
        // If nothing matched, the toast shows only the "Call Details :" header.
        showToast(sb.toString());
        Log.e("Log", " " + sb.toString());
    }

    /**
     * Captured once, when the fragment is created, so the date picker always opens on that day and
     * not on a date picked earlier.
     */
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());

    public static BillableItemAddContactsFragment2 newInstance(String param1, String param2) {
        BillableItemAddContactsFragment2 fragment = new BillableItemAddContactsFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_billable_item_add_client, container, false);
        btnPick = view.findViewById(R.id.btnPickContact);
        btnCreateNew = view.findViewById(R.id.btnCreateNew);
        btnSave = view.findViewById(R.id.btnSave);
        etBillId = view.findViewById(R.id.etBillId);
        etDesc = view.findViewById(R.id.etDes);
        etStartDate = view.findViewById(R.id.etStartDate);
        etCost = view.findViewById(R.id.etCost);
        etDuration = view.findViewById(R.id.etDuration);
        tvClientName = view.findViewById(R.id.tvClientName);
        recycleView = view.findViewById(R.id.recycleView);
        // Deleting a row removes that model from arrContacts and updates the pick button with the
        // same size rule as onActivityResult.
        contactsAdapter = new AddContactsAdapter(getContext(), arrContacts, new AddContactsAdapter.onClickListners() {
            @Override
            public void onDelete(ContactsModel contactsModel) {
                arrContacts.remove(contactsModel);
                contactsAdapter.notifyDataSetChanged();
                // The pick button is hidden when exactly two clients are listed and shown
                // otherwise. Deleting from two leaves one, so it shows again.
                if (arrContacts.size() == 2) {
                    btnPick.setVisibility(View.GONE);

                } else {
                    btnPick.setVisibility(View.VISIBLE);
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(contactsAdapter);
        // Data from the host activity's launch intent; when present it is read as a contact phone
        // URI to prefill from the call log.
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
            // A row that is gone, or that has no number, leaves the form blank.
            if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) != null) {
                int numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(numberColumnIndex);
                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(nameColumnIndex);
                // Only space characters are removed here, while onActivityResult removes all
                // whitespace.
                String phoneNumber = number.replaceAll(" ", "");
                getCallDetails(phoneNumber);
            }
            cursor.close();
        }

        btnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking from the phone-numbers table makes the returned URI point at one phone
                // row, which holds number, name and contact id together.
                Intent intPhonePicker = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intPhonePicker, SELECT_PHONE_NUMBER);
            }
        });


        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks stop at the first field that fails; duration is never checked, so it
                // may be saved empty.
                if (isValidText(etBillId, true)) {
                    if (isValidText(etDesc, true)) {
                        if (isValidText(etStartDate, true)) {
                            if (isValidText(etCost, true)) {
                                ((NewBillableItemFragment) getParentFragment()).billableItem = new BillableItem();
                                ((NewBillableItemFragment) getParentFragment()).billableItem.setBill_id(etBillId.getText().toString());
                                ((NewBillableItemFragment) getParentFragment()).billableItem.setBill_desc(etDesc.getText().toString());
                                ((NewBillableItemFragment) getParentFragment()).billableItem.setStart_date(etStartDate.getText().toString());
                                ((NewBillableItemFragment) getParentFragment()).billableItem.setCost(etCost.getText().toString());
                                ((NewBillableItemFragment) getParentFragment()).billableItem.setDuration(etDuration.getText().toString());
                                // Call log path: the bill id is taken from the suggestion tapped
                                // in etBillId. billItem is only assigned by that tap; a typed bill
                                // id is kept as it is.
                                if (SAVE_CALL_LOG) {
                                    if (billItem != null)
                                        ((NewBillableItemFragment) getParentFragment()).billableItem.setBill_id(billItem.getBill_id());
                                    // Appends the parent's billableItem to the billing list of
                                    // every client in arrContacts.
                                    new UpdateTask().execute();
                                } else {

                                    // The picker path needs at least one client, and no client may
                                    // still carry the placeholder type "Type".
                                    if (arrContacts != null && arrContacts.size() > 0) {
                                        for (ContactsModel contact : contactsAdapter.getList()) {
                                            if (contact.getType().equals("Type")) {
                                                showErrorAlert("Define Client Type", "Please select client type in client list");
                                                return;
                                            }

                                        }
                                        // Inserts the item, then CheckContact links it to every
                                        // listed client.
                                        new SaveTask().execute();
                                    } else showErrorAlert("Add Clients", "Please select at least one client");
                                }
                            }
                        }
                    }
                }
            }
        });

        etBillId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the BillableItem object behind the tapped suggestion; only its bill id is
                // used at save time.
                billItem = (BillableItem) adapterView.getItemAtPosition(i);
            }
        });


        return view;
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick or any other request code does nothing.
        if (reqCode == SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            try {
                // getData() method will have the Content Uri of the selected contact
                Uri uri = data.getData();
                //Query the content uri
                Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
                // The picker URI names a single row, so only the first row is read.
                cursor.moveToFirst();
                // column index of the phone number
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // column index of the contact name
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                String phoneNumber = cursor.getString(phoneIndex);
                String name = cursor.getString(nameIndex);
                String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                cursor.close();
                Log.e("Tag", "Name and Contact number is" + phoneNumber + name);

                // Duplicates are found by contact id, so a second number of a contact already
                // listed is ignored as well.
                boolean duplicate = false;
                for (ContactsModel contact : arrContacts) {
                    if (contact.getContactID().equals(contactID)) {
                        duplicate = true;
                        break;
                    }
                }
                if (duplicate) {
                    return;
                }

                // Removes every whitespace character, so a number shown with spaces between digit
                // groups is stored as one unbroken run of digits.
                phoneNumber = phoneNumber.replaceAll("\\s+", "");
                // New clients start with type "Primary"; a contact still carrying "Type" would
                // block Save.
                arrContacts.add(new ContactsModel(contactID, name, phoneNumber.trim(), "Primary"));

                // The same contact is also passed to ContactsManager as a separate model object.
                ContactsManager.addContact(getContext(), new ContactsModel(contactID, name, phoneNumber.trim(), "Primary"));
                contactsAdapter.notifyDataSetChanged();

                // After this add, a second client hides the pick button, which keeps the picker at
                // two entries.
                if (arrContacts.size() == 2) {
                    btnPick.setVisibility(View.GONE);

                } else {
                    btnPick.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void selectDate() {
        // Opens on the fragment's fixed calendar date, and the dialog cannot be dismissed by
        // tapping outside it.
        DatePickerDialog datedialog = new DatePickerDialog(getContext(), datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datedialog.setCancelable(false);
        datedialog.setTitle("Select the date");
        datedialog.show();
    }


    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String years = String.valueOf(selectedYear);
            // DatePicker months start at zero, so one is added; a selectedMonth of 0 is written as
            // 1.
            String months = String.valueOf(1 + selectedMonth);
            String days = String.valueOf(selectedDay);
            // Written as day/month/year with no zero padding, so the fifth day of the first month
            // shows as 5/1 followed by the year.
            etStartDate.setText(days + "/" + months + "/" + years);

        }
    };

    /**
     * Finds the stored client for a phone number on a background thread; the UI is updated in
     * onPostExecute.
     */
    class GetContact extends AsyncTask<String, String, ContactsModel> {
        @Override
        protected ContactsModel doInBackground(String... strings) {
            return DatabaseClient
                    .getInstance(getContext())
                    .getAppDatabase()
                    .userDao()
                    .getClientFromNumber(strings[0]);
        }

        @Override
        protected void onPostExecute(ContactsModel contactsModel) {
            super.onPostExecute(contactsModel);
            // An unknown number adds nothing, leaving arrContacts empty, and on that path
            // UpdateTask then reports no update.
            if (contactsModel != null) {
                arrContacts.add(contactsModel);
                // The client name and bill-id suggestions appear only when the client has a
                // billing list.
                if (DataConverter.toBillingItemsList(contactsModel.getBillingArray()) != null) {
                    ArrayAdapter<BillableItem> arrayAdapter =
                            new ArrayAdapter<BillableItem>(
                                    getContext(),
                                    R.layout.support_simple_spinner_dropdown_item,
                                    getAllUniqueItems(DataConverter.toBillingItemsList(contactsModel.getBillingArray())));

                    etBillId.setAdapter(arrayAdapter);
                    tvClientName.setText(contactsModel.getContactName());
                    tvClientName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * For each listed client, adds the saved item to the stored client's billing list, or inserts
     * the client with a one-item list if it is not yet stored.
     */
    class CheckContact extends AsyncTask<BillableItem, BillableItem, BillableItem> {
        @Override
        protected BillableItem doInBackground(BillableItem... billableItems) {
            for (ContactsModel contactsModel : arrContacts) {
                ContactsModel contactsModelFromDb = DatabaseClient
                        .getInstance(getContext())
                        .getAppDatabase()
                        .userDao().getContact(contactsModel.getContactID());
                // Looked up by contact id, so a picked contact whose id is already stored keeps
                // its existing bills, and the new item is appended to them.
                if (contactsModelFromDb != null) {
                    ArrayList<BillableItem> itemsList = DataConverter.toBillingItemsList(contactsModelFromDb.getBillingArray());
                    if (itemsList != null) {
                        // The item is added at the end with no duplicate check, so running this
                        // twice for the same item stores it twice.
                        itemsList.add(billableItems[0]);
                    } else {
                        itemsList = new ArrayList<>();
                        itemsList.add(billableItems[0]);
                    }

                    contactsModelFromDb.setBillingArray(DataConverter.fromBillingList(itemsList));
                    DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .userDao()
                            .updateContact(contactsModelFromDb);
                } else {
                    ArrayList<BillableItem> itemsList = new ArrayList<>();
                    itemsList.add(billableItems[0]);
                    contactsModel.setBillingArray(DataConverter.fromBillingList(itemsList));
                    DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .userDao()
                            .insertContact(contactsModel);
                }
            }
            // The result is not used; onPostExecute only shows a toast.
            return null;
        }

        @Override
        protected void onPostExecute(BillableItem billableItem) {
            super.onPostExecute(billableItem);
            Toast.makeText(getContext(), "Contact Saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the parent's billableItem, with the current client list serialized into it, as a new
     * row.
     */
    class SaveTask extends AsyncTask<String, String, BillableItem> {
        @Override
        protected BillableItem doInBackground(String... strings) {
            ((NewBillableItemFragment) getParentFragment()).billableItem.setContactsList(DataConverter.fromContactsList(arrContacts));
            // The id returned by insertItem is narrowed to int and written back into the item
            // before it is returned.
            int id = (int) DatabaseClient
                    .getInstance(getContext())
                    .getAppDatabase()
                    .userDao()
                    .insertItem(((NewBillableItemFragment) getParentFragment()).billableItem);
            ((NewBillableItemFragment) getParentFragment()).billableItem.setId(id);
            return ((NewBillableItemFragment) getParentFragment()).billableItem;
        }

        @Override
        protected void onPostExecute(BillableItem billableItem) {
            super.onPostExecute(billableItem);
            // The parent's billableItem is reset to a blank item, but the saved object is still
            // passed to CheckContact, so the client lists get the version with its id set.
            Toast.makeText(getContext(), "Saved", Toast.LENGTH_LONG).show();
            ((NewBillableItemFragment) getParentFragment()).billableItem = new BillableItem();
            new CheckContact().execute(billableItem);
        }
    }

    /**
     * Call-log path: appends the parent's billableItem to each listed client's billing list and
     * writes that client back.
     */
    class UpdateTask extends AsyncTask<String, String, Long> {
        @Override
        protected Long doInBackground(String... strings) {
            // Stays 0 when arrContacts is empty, so onPostExecute neither shows a toast nor closes
            // the screen.
            long id = 0;
            for (ContactsModel contactsModel : arrContacts) {
                ArrayList<BillableItem> itemsList = DataConverter.toBillingItemsList(contactsModel.getBillingArray());
                // Adds to the list already held in the in-memory model that GetContact loaded, not
                // to a fresh database read.
                itemsList.add(((NewBillableItemFragment) getParentFragment()).billableItem);
                contactsModel.setBillingArray(DataConverter.fromBillingList(itemsList));
                id = DatabaseClient
                        .getInstance(getContext())
                        .getAppDatabase()
                        .userDao()
                        .updateContact(contactsModel);
            }

            // Only the value from the last updateContact call decides success.
            return id;
        }

        @Override
        protected void onPostExecute(Long id) {
            super.onPostExecute(id);
            // The activity is closed only on a positive result; otherwise the form stays open with
            // no message.
            if (id > 0) {
                Toast.makeText(getContext(), "Data Updated", Toast.LENGTH_LONG).show();
                getActivity().finish();
            }

        }
    }

    /**
     * Keeps the first item seen for each bill id, in list order; for ids A, B, A the result holds
     * the first A, then B.
     */
    private List<BillableItem> getAllUniqueItems(List<BillableItem> list) {
        List<BillableItem> uniqueItems = new ArrayList<>();
        List<String> temp = new ArrayList<>();
        for (BillableItem item : list) {
            if (!temp.contains(item.getBill_id())) {
                temp.add(item.getBill_id());
                uniqueItems.add(item);
            }
        }

        return uniqueItems;
    }
}

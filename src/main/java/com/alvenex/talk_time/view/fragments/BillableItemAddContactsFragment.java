/*
 * Collects one billable entry (bill id, description, note, start date and time, cost, duration)
 * and stores it for one or two clients through the app database's userDao. When the host
 * activity's intent carries a phone URI or an "objContact" extra, the form switches to call-log
 * mode. The newest answered call to that number fills in and locks the time fields, GetContact
 * finds the stored client, and GetItems lists that client's earlier items in the bill id dropdown.
 * Otherwise clients are added by hand, from phone contacts or from the stored client list. Saving
 * runs SaveMainItem and then SaveBillableItem, or AppendNewBillableItem when an earlier item was
 * picked, each on an AsyncTask; the fields billableItem, arrContacts and contactObj carry state
 * from the UI thread into those tasks.
 */
package com.alvenex.talk_time.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.DataConverter;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.uibase.CustomTextViewBold;
import com.alvenex.talk_time.uibase.MyTimePickerDialog;
import com.alvenex.talk_time.uibase.TimePicker;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BillableItemAddContactsFragment extends BaseFragment {
    private Button btnPick, btnCreateNew, btnSave, btnCancel,btnPickClient,btnBack;
    private CustomTextViewBold tvClientName;
    private View view;
    /**
     * The client the call belongs to. initIntent reads it from the "objContact" extra, GetContact
     * replaces it with the stored row found for the number, and AppendNewBillableItem reads its
     * type and id.
     */
    private ContactsModel contactObj;
    private RecyclerView recycleView;
    /**
     * Takes free text or a pick from the dropdown of earlier items that GetItems binds; a pick
     * also sets billItem.
     */
    private AutoCompleteTextView etBillId;
    private EditText etDesc, etNote, etStartDate, etStartTime, etCost, etDuration;
    /**
     * Request code for the phone-number picker; onActivityResult handles only results that carry
     * this code.
     */
    private int SELECT_PHONE_NUMBER = 11;
    /**
     * Clients for this item, shown by contactsAdapter. Each pick handler and the delete callback
     * hide both pick buttons once the list holds two and show them again below two.
     */
    private ArrayList<ContactsModel> arrContacts = new ArrayList<>();
    private AddContactsAdapter contactsAdapter;
    /**
     * getCallDetails sets this once a matching call is found. It sends the save click down the
     * call-log path and makes SaveBillableItem finish the activity instead of returning home.
     */
    private boolean SAVE_CALL_LOG = false;
    /**
     * Earlier item picked from the bill id dropdown, cleared by any text change. When it is
     * non-null, a call-log save appends to that item's main item instead of creating a new one.
     */
    private ContactBillItems billItem;

    public static BillableItemAddContactsFragment newInstance(String title, String param2) {
        BillableItemAddContactsFragment fragment = new BillableItemAddContactsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before initIntent, because getCallDetails writes into the fields and hides
        // the buttons that init looks up.
        view = inflater.inflate(R.layout.fragment_billable_item_add_client, container, false);
        init();
        initIntent();
        initListners();
        return view;
    }
    /**
     * The save click builds this from the form fields, and the background tasks then fill in the
     * item and contact ids. It must be set before any of those tasks runs, since they read it
     * directly.
     */
    public BillableItem billableItem = null;
    private void initListners() {
        //Contact Picker
        btnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking from the phone data URI returns a single phone row, which
                // onActivityResult then queries for the number, name and contact id.
                Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(pickContact, SELECT_PHONE_NUMBER);
            }
        });
        //Duration
        etDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                MyTimePickerDialog mTimePicker;
                mTimePicker = new MyTimePickerDialog(getContext(), new MyTimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int second) {
                        // Each part is zero-padded, so hour 1, minute 5 and second 9 show as
                        // "01:05:09".
                        etDuration.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
                    }
                }, 1, 1, 0, true);
                mTimePicker.show();
            }
        });
        //add client
        btnPickClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllClientsDialogFragment allClientsDialogFragment = new AllClientsDialogFragment();
                allClientsDialogFragment.dialogCallback(new AllClientsDialogFragment.callbackInterface() {
                    @Override
                    public void onClientSelected(ContactsModel contactsModel) {
                        // A null selection is ignored and the list stays as it is.
                        if (contactsModel != null) {
                            boolean isUnique = true;
                            for (ContactsModel objContactsModel : arrContacts) {
                                // Stored clients are matched on getContactID. The phone picker
                                // matches on the number instead. A match here shows an alert and
                                // adds nothing.
                                if (objContactsModel.getContactID().equals(contactsModel.getContactID())) {
                                    isUnique = false;
                                    break;
                                }
                            }
                            if (isUnique == false) {
                                showErrorAlert("Already Added", "This client is already added in this billing");
                                return;
                            }
                            arrContacts.add(contactsModel);
                            contactsAdapter.notifyDataSetChanged();
                            // One item holds at most two clients: both pickers hide at two and
                            // show again below two.
                            if (arrContacts.size() == 2) {
                                btnPick.setVisibility(View.GONE);
                                btnPickClient.setVisibility(View.GONE);
                            } else {
                                btnPick.setVisibility(View.VISIBLE);
                                btnPickClient.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                allClientsDialogFragment.show(getActivity().getSupportFragmentManager(), "All_Clients");
            }
        });
        //cancel
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With every field blank after trimming and no clients, there is nothing to lose,
                // so the user goes straight home; anything entered asks for confirmation first.
                if (!hasData(etBillId) && !hasData(etDesc) && !hasData(etNote) && !hasData(etStartDate) && !hasData(etStartTime) && !hasData(etCost) && !hasData(etDuration) && (arrContacts == null || arrContacts.size() <= 0)) {
                    ((BaseDrawerActivity) getActivity()).launchHomeFragment();
                } else {
                    okCancelDialog("Discard Changes", "Do you want to discard the changes?", "YES", "NO", new okCancel() {
                        @Override
                        public void ok() {
                            // Clear the intent data and contact extra so initIntent does not read
                            // them again and prefill the next form from the old call.
                            getActivity().getIntent().setData(null);
                            getActivity().getIntent().removeExtra("objContact");
                            ((BaseDrawerActivity) getActivity()).launchHomeFragment();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
        //Date
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });
        //Time
        etStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The dialog opens at the current time in 12-hour mode.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(android.widget.TimePicker selectedView, int selectedHourOfDay,
                                                  int selectedMinuteOfDay) {
                                // Converts the 24-hour result for display: hour 0 shows as 12 am,
                                // hour 12 as 12 pm, and 13:30 gives hour 1 and "01:30 pm".
                                int hour = selectedHourOfDay % 12;
                                etStartTime.setText(String.format("%02d:%02d %s", hour == 0 ? 12 : hour,
                                        selectedMinuteOfDay, selectedHourOfDay < 12 ? "am" : "pm"));
                            }
                        }, hour, minute, false);
                // TimePicker Dialog
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
        //Save Data
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // The checks run left to right and stop at the first failure, so only that field
                // shows its error. An empty cost passes (see isRightCostEntered), and the note is
                // not checked here.
                if (isValidText(etBillId, true) && isValidText(etDesc, true) && isValidText(etStartDate, true) && isValidText(etStartTime, true) && isRightCostEntered() && isValidText(etDuration, true)) {
                    billableItem = new BillableItem();
                    billableItem.setBill_id(etBillId.getText().toString());
                    billableItem.setBill_desc(etDesc.getText().toString());
                    billableItem.setBill_note(etNote.getText().toString());
                    billableItem.setStart_date(etStartDate.getText().toString());
                    billableItem.setStart_time(etStartTime.getText().toString());
                    billableItem.setCost(etCost.getText().toString());
                    billableItem.setDuration(etDuration.getText().toString());
                    //save call log
                    if (SAVE_CALL_LOG) {
                        if (billItem != null) {
                            // In call-log mode with an earlier item picked, bill_id is replaced by
                            // that item's own row id. The new row then joins the picked item's
                            // main item through AppendNewBillableItem.
                            billableItem.setBill_id("" + billItem.getBillableItem().getId());
                            if (contactObj != null) {
                                billableItem.setContact_id(contactObj.getId());
                                billableItem.setPrimaryContact(true);
                            }
                            new AppendNewBillableItem().execute(billItem.getMainItem().getId());

                        } else {
                            // With no earlier item picked, a call-log save creates a new main item
                            // just as a manual save does, using the clients that GetItems put in
                            // the list.
                            new SaveMainItem().execute();
                        }

                    } else {
                        //Billable item with clients
                        if (arrContacts != null && arrContacts.size() > 0) {
                            // Each client must have an explicit type; "Type" is the unset value.
                            // The counts then reject two clients of the same kind, e.g. Primary
                            // plus Primary. A lone client must not be Secondary.
                            int noOfPrimaryClects = 0;
                            int noOfSecondaryClects = 0;
                            for (ContactsModel obj : contactsAdapter.getList()) {
                                if (obj.getType().equals("Type")) {
                                    showErrorAlert("Define Client Type", "Please select Client Type for the Client.");
                                    return;
                                } else if (obj.getType().equals("Primary")) {
                                    noOfPrimaryClects += 1;
                                } else {
                                    noOfSecondaryClects += 1;
                                }
                            }
                            if (noOfPrimaryClects == 2 || noOfSecondaryClects == 2) {
                                showErrorAlert("Client Type", "Both the clients cannot be of same type.");
                                return;
                            }
                            if (arrContacts.size() == 1) {
                                if (arrContacts.get(0).getType().equals("Secondary")) {
                                    showErrorAlert("Primary Client", "Please select Primary Client for this billable item.");
                                    return;
                                }
                            }
                            //create item in Main Items table
                            new SaveMainItem().execute();
                        } else {
                            // A manual save needs at least one client in the list.
                            showErrorAlert("Add Clients", "Please select at least one client");
                        }
                    }
                } else if (!etBillId.getText().toString().equals("") && !etDesc.getText().toString().equals("")) {
                    isValidText(etNote, true);
                }
            }
        });
        // The dropdown entries are ContactBillItems rows from GetItems, so the cast below matches
        // what was bound.
        etBillId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                billItem = (ContactBillItems) parent.getItemAtPosition(position);
            }
        });
        etBillId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit, including typing after a pick, so a typed bill id never
                // reuses an old pick. For a dropdown pick, AutoCompleteTextView replaces the text
                // before it calls the item click listener, so the pick survives.
                billItem = null;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private boolean hasData(EditText editText) {
        // Text made only of whitespace counts as empty.
        if (editText.getText().toString().trim().equals("")) {
            return false;
        } else
            return true;
    }

    /**
     * Cost is optional, so empty text passes. Text made only of dots, such as "..", fails, and so
     * does anything Float.parseFloat rejects, such as "1.2.3". A failure marks the field with a
     * snack message.
     */
    public boolean isRightCostEntered() {
        boolean result = true;
        if (etCost.getText().toString().trim().equals("")) {
            return result;
        } else if (etCost.getText().toString().trim().replace(".", "").equals("")) {
            result = false;
        }
        try {
            // Only the parse attempt matters here; the parsed value is discarded.
            float d = Float.parseFloat(etCost.getText().toString());
        } catch (Exception e) {
            result = false;
        }
        if (!result) {
            setErrorSnack(etCost, "Enter Valid Data");
        }
        return result;
    }

    private void initIntent() {
        // The call comes in on the activity's intent, not on the fragment arguments. A phone URI
        // takes priority, and the extra's number is used only when there is no URI, but contactObj
        // is read in both cases.
        Uri uri = getActivity().getIntent().getData();
        contactObj = getActivity().getIntent().getParcelableExtra("objContact");
        if (uri != null) {
            // getting PhoneNumber data from PhoneUri
            Cursor cursor = getContext().getContentResolver()
                    .query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            // A row that is gone, or that has no number, leaves the form blank.
            if (!cursor.moveToFirst() || cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) == null) {
                cursor.close();
                return;
            }
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            String number = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            cursor.close();
            // Spaces are removed so the number can be compared with call-log entries as exact
            // strings; e.g. "555 0100" becomes "5550100".
            getCallDetails(number.replaceAll(" ", ""));

        } else {
            if (contactObj != null) {
                // The extra's number is passed on as stored, without removing spaces.
                getCallDetails(contactObj.getContactNumber());
            }
        }
    }

    private void init() {
        btnPick = view.findViewById(R.id.btnPickContact);
        btnPickClient = view.findViewById(R.id.btnPickClient);
        btnCreateNew = view.findViewById(R.id.btnCreateNew);
        btnSave = view.findViewById(R.id.btnSave);
        btnCancel = view.findViewById(R.id.btnCancel);
        etBillId = view.findViewById(R.id.etBillId);
        etDesc = view.findViewById(R.id.etDes);
        etNote = view.findViewById(R.id.etNote);
        etStartDate = view.findViewById(R.id.etStartDate);
        etStartTime = view.findViewById(R.id.etStartTime);
        etCost = view.findViewById(R.id.etCost);
        etDuration = view.findViewById(R.id.etDuration);
        tvClientName = this.view.findViewById(R.id.tvClientName);
        recycleView = view.findViewById(R.id.recycleView);
        // The delete callback removes the client from the shared list and shows the pickers again
        // once fewer than two remain.
        contactsAdapter = new AddContactsAdapter(getContext(), arrContacts, new AddContactsAdapter.onClickListners() {
            @Override
            public void onDelete(ContactsModel obj) {
                arrContacts.remove(obj);
                contactsAdapter.notifyDataSetChanged();
                if (arrContacts.size() == 2) {
                    btnPick.setVisibility(View.GONE);
                    btnPickClient.setVisibility(View.GONE);
                } else {
                    btnPick.setVisibility(View.VISIBLE);
                    btnPickClient.setVisibility(View.VISIBLE);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(contactsAdapter);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Other request codes reach only the super call.
        if (reqCode == SELECT_PHONE_NUMBER) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri contactData = data.getData();
                    // A null projection reads every column of the picked phone row; the number,
                    // display name and contact id come from its first row.
                    Cursor c = getContext().getContentResolver().query(contactData, null, null, null, null);
                    c.moveToFirst();
                    int phoneIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameIndex = c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    int idIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                    String num = c.getString(phoneIndex);
                    String name = c.getString(nameIndex);
                    String id = c.getString(idIndex);
                    c.close();
                    Log.e("Tag", "Name and Contact number is" + num + name);
                    boolean isUnique = true;
                    // All whitespace is removed before comparing, so "555 01 00" and "5550100"
                    // count as the same client.
                    num = num.replaceAll("\\s+", "");
                    for (ContactsModel objContactsModel : arrContacts) {
                        // Duplicates are matched on the number without whitespace, ignoring case.
                        // A duplicate is dropped without a message.
                        if (objContactsModel.getContactNumber().equalsIgnoreCase(num)) {
                            isUnique = false;
                            break;
                        }
                    }
                    if (isUnique == false) {
                        return;
                    }
                    // A picked contact starts as Primary and is also passed to
                    // ContactsManager.addContact; the list and the manager each get their own
                    // ContactsModel object.
                    arrContacts.add(new ContactsModel(id, name, num.trim(), "Primary"));
                    ContactsManager.addContact(getContext(), new ContactsModel(id, name, num.trim(), "Primary"));
                    contactsAdapter.notifyDataSetChanged();
                    if (arrContacts.size() == 2) {
                        btnPick.setVisibility(View.GONE);
                        btnPickClient.setVisibility(View.GONE);
                    } else {
                        btnPick.setVisibility(View.VISIBLE);
                        btnPickClient.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created together with the fragment, so the date picker opens on the day the fragment was
     * created.
     */
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String yearStr = String.valueOf(selectedYear);
            // DatePicker months are zero-based, hence the +1. Nothing is zero-padded: month index
            // 2 and day 5 give "3/5/" followed by the year.
            String monthStr = String.valueOf(selectedMonth + 1);
            String dayStr = String.valueOf(selectedDay);
            etStartDate.setText(monthStr + "/" + dayStr + "/" + yearStr);

        }
    };

    /**
     * Because the dialog is not cancelable, back presses and outside touches do not close it; only
     * its buttons do.
     */
    public void selectDate() {
        DatePickerDialog dateDialog = new DatePickerDialog(
                getContext(), datePickerListener, cal
                .get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        dateDialog.setCancelable(false);
        dateDialog.setTitle("Select the date");
        dateDialog.show();
    }

    private void getCallDetails(String phoneNumber) {
        StringBuffer sb = new StringBuffer();
        // Without READ_CALL_LOG the method returns without a message. The form stays empty and the
        // fragment stays in manual mode, because the permission is not requested here.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The log is sorted newest first, so the first matching row is the latest call with that
        // number.
        Cursor managedCursor = getContext().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                null, null, null, CallLog.Calls.DATE + " DESC");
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
                Date callDayTime = new Date(Long.valueOf(callDate));
                String callDuration = managedCursor.getString(duration);
                String dir = null;
                // Call types other than outgoing and incoming are skipped.
                int dircode = Integer.parseInt(callType);
                if ((dircode == android.provider.CallLog.Calls.OUTGOING_TYPE) || (dircode == android.provider.CallLog.Calls.INCOMING_TYPE)) {
                    switch (dircode) {
                        case android.provider.CallLog.Calls.OUTGOING_TYPE:
                            dir = "OUTGOING";
                            break;

                        case android.provider.CallLog.Calls.INCOMING_TYPE:
                            dir = "INCOMING";
                            break;
                    }
                    // The log number must equal the argument exactly as a string, and calls
                    // lasting zero seconds are skipped.
                    if (String.valueOf(phNumber).equals(phoneNumber)) {
                        if (Integer.parseInt(callDuration) > 0) {
                            sb.append("\nPhone Number:--- " + phNumber + " \nCall Type:--- " + dir
                                    + " \nCall Date:--- " + callDayTime
                                    + " \nCall duration in sec :--- " + (callDuration));
                            sb.append("\n----------------------------------");
                            // The description gets the direction word. Date, time and duration
                            // come from the call and are locked so they keep matching the log.
                            etDesc.setText("" + dir);
                            etStartDate.setText("" + getDateinMMDDYYYY(callDayTime));
                            etStartTime.setText("" + getDateinHHMM(callDayTime));
                            etStartDate.setEnabled(false);
                            etStartTime.setEnabled(false);
                            etDuration.setText("" + convertSecsToHHMMSS(Integer.parseInt(callDuration)));
                            etDuration.setEnabled(false);
                            // The pickers and the client list are hidden: in call-log mode the
                            // clients come from the stored client found for this number and from
                            // that client's earlier items.
                            btnPick.setVisibility(View.GONE);
                            btnPickClient.setVisibility(View.GONE);
                            SAVE_CALL_LOG = true;
                            recycleView.setVisibility(View.GONE);
                            // The stored client is looked up by the searched number, not the
                            // row's, and the break stops the scan at the first match.
                            new GetContact().execute(phoneNumber);
                            break;
                        }
                    }
                }
            }
        }
        managedCursor.close();
        // The StringBuffer only feeds this log line.
        Log.e("Log", " " + sb.toString());
    }

    /**
     * Loads the rows that getReportFromContact returns for one client id, adds their clients to
     * the list and fills the bill id dropdown.
     */
    class GetItems extends AsyncTask<String, String, List<ContactBillItems>> {
        private boolean res = false;

        @Override
        protected List<ContactBillItems> doInBackground(String... strings) {
            return DatabaseClient.getInstance(getContext()).getAppDatabase()
                    .userDao().getReportFromContact("" + strings[0]);
        }

        @Override
        protected void onPostExecute(List<ContactBillItems> arrObjAppendedItems) {
            super.onPostExecute(arrObjAppendedItems);
            if (arrObjAppendedItems != null && arrObjAppendedItems.size() > 0) {
                // Rows are first reduced to one per main item, so each earlier item appears once.
                arrObjAppendedItems = getAllUniqueItems(arrObjAppendedItems);
                for (ContactBillItems obj : arrObjAppendedItems) {
                    res = false;
                    for (ContactsModel contactsModel : arrContacts) {
                        // Clients are compared by their int row id, so a client already listed is
                        // not added again.
                        if (obj.getContactsModel().getId() == contactsModel.getId()) {
                            res = true;
                            break;
                        }
                    }
                    if (!res) {
                        arrContacts.add(obj.getContactsModel());
                    }
                }
                //bind dropdown
                if (arrObjAppendedItems != null) {
                    try {
                        // The dropdown gets one entry per main item. ArrayAdapter shows each
                        // entry's toString text, and picking one sets billItem.
                        ArrayAdapter<ContactBillItems> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, getAllUniqueItems(arrObjAppendedItems));
                        etBillId.setAdapter(arrayAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //append first contact
                arrContacts.add(contactObj);
            }
        }
    }

    /**
     * Keeps the first row for each main item id, in input order, comparing the ids as strings.
     * E.g. rows with main ids 4, 4, 7 give the first 4 row and the 7 row.
     */
    private List<ContactBillItems> getAllUniqueItems(List<ContactBillItems> arrObjAppendedItems) {
        List<ContactBillItems> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (ContactBillItems obj :
                arrObjAppendedItems) {
            if (!ids.contains("" + obj.getMainItem().getId())) {
                ids.add("" + obj.getMainItem().getId());
                items.add(obj);
            }
        }
        return items;
    }

    /**
     * Looks up the stored client by phone number off the UI thread.
     */
    class GetContact extends AsyncTask<String, String, ContactsModel> {

        @Override
        protected ContactsModel doInBackground(String... strings) {
            return DatabaseClient.getInstance(getContext()).getAppDatabase()
                    .userDao().getClientFromNumber(strings[0]);

        }

        @Override
        protected void onPostExecute(ContactsModel contactsModel) {
            super.onPostExecute(contactsModel);
            if (contactsModel != null) {
                // The stored row replaces contactObj, so later saves use its database id and type.
                contactObj = contactsModel;
                tvClientName.setText(contactsModel.getContactName());
                tvClientName.setVisibility(View.VISIBLE);
                new GetItems().execute("" + contactsModel.getId());
            } else {
                // A number with no stored client ends the activity, because call-log billing needs
                // a known client.
                showToast("Not a " + getString(R.string.app_name) + " client");
                getActivity().finish();
            }
        }
    }

    /**
     * For each listed client, adds the given item to the stored client's billing array, decoding
     * and re-encoding it through DataConverter. A client that is not stored yet is inserted with a
     * one-item array.
     */
    class CheckContact extends AsyncTask<BillableItem, BillableItem, BillableItem> {

        @Override
        protected BillableItem doInBackground(BillableItem... billableItems) {
            for (ContactsModel obj : arrContacts) {
                ContactsModel objContact = DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .userDao().getContact("" + obj.getContactID());
                if (objContact != null) {
                    //update contact
                    //previous items
                    ArrayList<BillableItem> arrBillableItems = DataConverter.toBillingItemsList(objContact.getBillingArray());
                    // A stored client with no billing array starts a new list holding just this
                    // item.
                    if (arrBillableItems != null) {
                        arrBillableItems.add(billableItems[0]);
                    } else {
                        arrBillableItems = new ArrayList<>();
                        arrBillableItems.add(billableItems[0]);
                    }
                    objContact.setBillingArray(DataConverter.fromBillingList(arrBillableItems));
                    DatabaseClient.getInstance(getContext()).getAppDatabase()
                            .userDao().updateContact(objContact);
                } else {
                    ArrayList<BillableItem> arrBillableItems = new ArrayList<>();
                    arrBillableItems.add(billableItems[0]);
                    obj.setBillingArray(DataConverter.fromBillingList(arrBillableItems));
                    DatabaseClient.getInstance(getContext()).getAppDatabase()
                            .userDao().insertContact(obj);

                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(BillableItem str) {
            super.onPostExecute(str);
            Toast.makeText(getContext(), "Contact Saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes every listed client back. The returned value is the last update's result, so the
     * toast depends on the final client only.
     */
    class UpdateTask extends AsyncTask<String, String, Long> {


        @Override
        protected Long doInBackground(String... integers) {
            long longResponse = 0;
            for (ContactsModel objContactsModel : arrContacts) {
                longResponse = DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .userDao().updateContact(objContactsModel);
            }
            return longResponse;
        }

        @Override
        protected void onPostExecute(Long val) {
            super.onPostExecute(val);
            if (val > 0) {
                Toast.makeText(getContext(), "Data Updated", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Adds a single billable row under an existing main item, whose id is passed in, for the
     * call's client.
     */
    class AppendNewBillableItem extends AsyncTask<Integer, String, Integer> {

        @Override
        protected Integer doInBackground(Integer... mainItemIds) {
            billableItem.setItem_id(mainItemIds[0]);

            // The stored client's type decides which side of the item it fills. A Primary client
            // sets contact_id and primary_contact_id; otherwise only secondary_contact_id is set,
            // and contact_id keeps the value the save click gave it.
            if (contactObj.getType().equals("Primary")) {
                billableItem.setPrimaryContact(true);
                billableItem.setContact_id(contactObj.getId());
                billableItem.setPrimary_contact_id(contactObj.getId());
            } else {
                billableItem.setPrimaryContact(false);
                billableItem.setSecondary_contact_id((contactObj.getId()));

            }
            DatabaseClient.getInstance(getContext()).getAppDatabase()
                    .userDao().insertItem(billableItem);
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            Toast.makeText(getContext(), "Record Added Successfully", Toast.LENGTH_LONG).show();
            // Call-log saves end the activity once the row is stored.
            getActivity().finish();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class SaveBillableItem extends AsyncTask<Integer, String, Integer> {
        /**
         * Row id returned by insertContact for a client that getContact did not find.
         */
        private long new_cont_id = 0;

        @Override
        protected Integer doInBackground(Integer... mainItemIds) {
            // Each row names the other client by its row id, so every listed client gets its
            // stored id first (a picked phone contact is not stored yet and has none).
            for (ContactsModel obj : contactsAdapter.getList()) {
                ContactsModel stored = DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .userDao().getContact("" + obj.getContactID());
                obj.setId(stored != null ? stored.getId() : (int) DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .userDao().insertContact(obj));
            }
            // The contacts list is encoded once from arrContacts, after the ids are filled in, and
            // every row written below shares it.
            billableItem.setContactsList(DataConverter.fromContactsList(arrContacts));
            billableItem.setItem_id(mainItemIds[0]);
            // Position in the adapter list, used to find the other client in a pair.
            int i = 0;
            // Writes one row per client. Each row repeats the item data but sets contact_id to
            // that client and points the primary and secondary ids at both clients. E.g. [A
            // Primary id 3, B Secondary id 8] gives a row with contact 3, primary true, primary 3,
            // secondary 8, then a row with contact 8, primary false, secondary 8, primary 3.
            for (ContactsModel obj : contactsAdapter.getList()) {
                //create contact
                ContactsModel contactsModel = DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .userDao().getContact("" + obj.getContactID());
                if (contactsModel != null) {
                    billableItem.setContact_id(contactsModel.getId());
                    if (obj.getType().equals("Primary")) {
                        billableItem.setPrimaryContact(true);
                        if (contactsAdapter.getList().size() == 2) {
                            if (i == 0) {
                                billableItem.setPrimary_contact_id((contactsModel.getId()));
                                // The other client's id comes from the adapter list, which the
                                // first loop filled with stored ids.
                                billableItem.setSecondary_contact_id(contactsAdapter.getList().get(1).getId());

                            } else {
                                billableItem.setPrimary_contact_id(contactsModel.getId());
                                billableItem.setSecondary_contact_id(contactsAdapter.getList().get(0).getId());
                            }
                        } else {
                            //only one object
                            billableItem.setPrimary_contact_id((contactsModel.getId()));
                        }
                    } else {
                        billableItem.setPrimaryContact(false);
                        if (contactsAdapter.getList().size() == 2) {
                            if (i == 0) {
                                //current object is secondary
                                billableItem.setSecondary_contact_id(contactsModel.getId());
                                billableItem.setPrimary_contact_id(contactsAdapter.getList().get(1).getId());
                            } else {
                                billableItem.setSecondary_contact_id(contactsModel.getId());
                                billableItem.setPrimary_contact_id(contactsAdapter.getList().get(0).getId());

                            }
                        } else {
                            billableItem.setSecondary_contact_id(contactsModel.getId());
                        }
                    }
                } else {
                    // A client that getContact did not find is inserted here, and its new row id
                    // fills every id field this client supplies.
                    new_cont_id = DatabaseClient.getInstance(getContext()).getAppDatabase()
                            .userDao().insertContact(obj);
                    billableItem.setContact_id((int) new_cont_id);

                    if (obj.getType().equals("Primary")) {
                        billableItem.setPrimaryContact(true);
                        if (contactsAdapter.getList().size() == 2) {
                            if (i == 0) {
                                billableItem.setPrimary_contact_id((int) new_cont_id);
                                billableItem.setSecondary_contact_id(contactsAdapter.getList().get(1).getId());

                            } else {
                                billableItem.setPrimary_contact_id((int) new_cont_id);
                                billableItem.setSecondary_contact_id(contactsAdapter.getList().get(0).getId());
                            }
                        } else {
                            billableItem.setPrimary_contact_id((int) new_cont_id);
                        }
                    } else {
                        billableItem.setPrimaryContact(false);
                        if (contactsAdapter.getList().size() == 2) {
                            if (i == 0) {
                                billableItem.setSecondary_contact_id((int) new_cont_id);
                                billableItem.setPrimary_contact_id(contactsAdapter.getList().get(1).getId());

                            } else {
                                billableItem.setSecondary_contact_id((int) new_cont_id);
                                billableItem.setPrimary_contact_id(contactsAdapter.getList().get(0).getId());
                            }
                        } else {
                            billableItem.setSecondary_contact_id((int) new_cont_id);

                        }
                    }
                }
                // One insert per pass, using the same billableItem object with this pass's contact
                // fields.
                DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .userDao().insertItem(billableItem);
                i++;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer ids) {
            super.onPostExecute(ids);
            Toast.makeText(getContext(), "Record Added Successfully", Toast.LENGTH_LONG).show();
            // A call-log save ends the activity, while a manual save returns home. The intent data
            // is cleared in both cases so that initIntent does not fill in the form again.
            if (SAVE_CALL_LOG) {
                getActivity().getIntent().setData(null);
                getActivity().finish();
            } else {
                ((BaseDrawerActivity) getActivity()). launchHomeFragment();
                getActivity().getIntent().setData(null);
            }
        }
    }

    /**
     * Creates the MainItem named after the bill id text and passes its new row id to
     * SaveBillableItem.
     */
    class SaveMainItem extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            MainItem mainItem = new MainItem();
            mainItem.setItem_name(etBillId.getText().toString());
            long id = DatabaseClient.getInstance(getContext())
                    .getAppDatabase()
                    .userDao()
                    .insertMainItem(mainItem);
            // The long row id is narrowed to int to match item_id.
            return (int) id;
        }

        @Override
        protected void onPostExecute(Integer ids) {
            super.onPostExecute(ids);
            // Chained here because the main item id exists only after the insert has finished.
            new SaveBillableItem().execute(ids);
        }

    }
}

/*
 * Lists the clients stored in the app's database and lets the user add one from the phone's
 * contacts. Loading runs through an AllClients task whose list result builds a new adapter each
 * time, and typing in the search box forwards the text to that adapter's filter. Adding starts the
 * system contact picker. The result is read from the contacts provider and looked up by phone
 * number with GetClients. Only if no match is found is it inserted with SaveClients, mirrored
 * through ContactsManager and followed by a reload of the list.
 */
package com.alvenex.talk_time.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.adapter.ClientsListAdapter;
import com.alvenex.talk_time.constants.ContactsManager;
import com.alvenex.talk_time.database.callbacks.AllClients;
import com.alvenex.talk_time.database.callbacks.CallbackInterfaces;
import com.alvenex.talk_time.database.callbacks.GetClients;
import com.alvenex.talk_time.database.callbacks.SaveClients;
import com.alvenex.talk_time.database.model.ContactsModel;

import java.util.List;

public class MyClients extends BaseFragment {

    private View view;
    /**
     * Request code that ties the picker launched from the add button to the branch handled in
     * onActivityResult.
     */
    private int SELECT_PHONE_NUMBER = 11;
    private RecyclerView recycleView;
    private EditText etSearch;
    private Button btnAddClient;
    /**
     * phoneNo, name and id hold the last picked contact so the nested database callbacks can build
     * the ContactsModel after the query cursor is closed.
     */
    private String phoneNo;
    private String name;
    private String id;
    private ClientsListAdapter contactsAdapter;

    public static MyClients newInstance(String param1, String param2) {
        MyClients fragment = new MyClients();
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
        view = inflater.inflate(R.layout.fragment_my_clients, container, false);
        recycleView = view.findViewById(R.id.recycleView);
        etSearch = view.findViewById(R.id.searchLayoutQueryEditText);
        btnAddClient = view.findViewById(R.id.btnAddClient);

        btnAddClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, SELECT_PHONE_NUMBER);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter exists only after the first list result arrives, so text typed
                // before then is not filtered.
                if (contactsAdapter != null) {
                    contactsAdapter.filter(charSequence);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getAllClient();
        return view;
    }

    /**
     * Each call runs a fresh query and replaces the adapter, which is how a newly saved client
     * appears in the list.
     */
    private void getAllClient() {
        new AllClients(new CallbackInterfaces.clientCallbackResult() {
            @Override
            public void onSingleResult(ContactsModel model) {

            }

            @Override
            public void onInsertResult(Long id) {

            }

            @Override
            public void onListResult(List<ContactsModel> contactsModelList) {
                // A null list leaves the current adapter and layout manager in place.
                if (contactsModelList != null) {
                    contactsAdapter = new ClientsListAdapter(getContext(), contactsModelList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recycleView.setLayoutManager(layoutManager);
                    recycleView.setHasFixedSize(true);
                    recycleView.setAdapter(contactsAdapter);
                }
            }

            @Override
            public void onUpdateResult(Integer rowUpdated) {

            }
        }).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri contactData;
        // Any other request code, or a cancelled pick, is only passed to the superclass.
        if (requestCode == SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            try {
                // Clearing the fields first keeps a failed read from leaving the previous
                // contact's values behind.
                phoneNo = null;
                name = null;
                id = null;

                // getData() method will have the Content Uri of the selected contact
                contactData = data.getData();
                // Query the selected contact
                Cursor cursor = getContext().getContentResolver().query(contactData, null, null, null, null);
                cursor.moveToFirst();

                // The picker was opened on the phone content URI, so the returned row is a phone
                // data row where data1 holds the number and contact_id links it to its contact.
                int phoneIndex = cursor.getColumnIndex("data1");
                int nameIndex = cursor.getColumnIndex("display_name");
                int contactIdIndex = cursor.getColumnIndex("contact_id");

                phoneNo = cursor.getString(phoneIndex);
                name = cursor.getString(nameIndex);
                id = cursor.getString(contactIdIndex);
                cursor.close();
                // Whitespace is stripped before the duplicate lookup, so a number picked as "12 34
                // 56" is searched and stored as "123456".
                phoneNo = phoneNo.replaceAll("\\s+", "");
                Log.e("Tag", "Name and Contact number is" + phoneNo + name);

                new GetClients(new CallbackInterfaces.clientCallbackResult() {
                    @Override
                    public void onSingleResult(ContactsModel model) {
                        // A null model means no stored client has this number; otherwise the pick
                        // is rejected as a duplicate.
                        if (model == null) {
                            new SaveClients(new CallbackInterfaces.clientCallbackResult() {
                                @Override
                                public void onSingleResult(ContactsModel model) {

                                }

                                @Override
                                public void onInsertResult(Long id) {
                                    // A positive row id marks a successful insert; only then is
                                    // the contact written through ContactsManager and the list
                                    // reloaded. The outer fields are reached through
                                    // MyClients.this because this callback's id parameter shadows
                                    // the field.
                                    if (id > 0) {
                                        ContactsManager.addContact(getContext(), new ContactsModel(MyClients.this.id, MyClients.this.name, MyClients.this.phoneNo.trim(), "Primary"));
                                        showToast("Client added successfully");
                                        getAllClient();
                                    }
                                }

                                @Override
                                public void onListResult(List<ContactsModel> contactsModelList) {

                                }

                                @Override
                                public void onUpdateResult(Integer rowUpdated) {

                                }
                            }).execute(new ContactsModel(MyClients.this.id, MyClients.this.name, MyClients.this.phoneNo.trim(), "Primary"));
                        } else {
                            showToast("Client already exists in the app");
                        }
                    }

                    @Override
                    public void onInsertResult(Long id) {

                    }

                    @Override
                    public void onListResult(List<ContactsModel> contactsModelList) {

                    }

                    @Override
                    public void onUpdateResult(Integer rowUpdated) {

                    }
                }).execute(phoneNo);

            } catch (Exception e) {
                // Any failure in reading the pick, such as a null phone value reaching replaceAll,
                // ends here and the client is not added.
                e.printStackTrace();
            }
        }
    }

}

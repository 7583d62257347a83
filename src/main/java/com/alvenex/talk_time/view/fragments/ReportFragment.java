/*
 * Shows report rows of ContactBillItems that the user can narrow by a picked item and contact,
 * search, re-sort and export to CSV. onCreateView wires the views, starts background loads for
 * contacts, items and the full report, and attaches listeners. Each load is an AsyncTask whose
 * onPostExecute fills a dropdown or replaces listAdapter and the RecyclerView's adapter. The
 * mainItem and contactModule fields are set or cleared by the dropdown listeners and read by
 * GetBillableItem on its background thread to choose a query. The toolbar sort popup records its
 * choice in selectedFilter and reloads through GetFilteredItem; whichever report task finishes
 * last decides what listAdapter holds for search and export.
 */
package com.alvenex.talk_time.view.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.adapter.ReportItemListAdapter;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.List;

public class ReportFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    private AutoCompleteTextView autoItems, autoContacts;
    private ReportItemListAdapter listAdapter;
    private Button btnApply, btnReport;
    /**
     * Contact picked from the autoContacts dropdown, or null when none is picked or the text has
     * been edited since.
     */
    private ContactsModel contactModule;
    /**
     * Item picked from the autoItems dropdown, with the same null rule as contactModule.
     */
    private MainItem mainItem;

    private EditText etSearch;

    /**
     * Index of the sort radio last applied: 0 name, 1 date, 2 matter. The starting value 3 matches
     * no case in showSort, so no radio is checked by code on the first open.
     */
    private int selectedFilter = 3;


    /**
     * Builds the fragment with an empty arguments Bundle.
     */
    public static ReportFragment newInstance(String param1, String param2) {
        ReportFragment fragment = new ReportFragment();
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
        // Inflate the view for this fragment
        view = inflater.inflate(R.layout.fragment_report, container, false);
        recyclerView = view.findViewById(R.id.recycleView);
        autoItems = view.findViewById(R.id.autoItem);
        autoContacts = view.findViewById(R.id.autoContact);

        btnApply = view.findViewById(R.id.btnApply);
        btnReport = view.findViewById(R.id.btnReport);


        etSearch = view.findViewById(R.id.searchLayoutQueryEditText);
        // Creates a Google Pay payments client against the test environment and stores it in
        // mPaymentsClient.
        mPaymentsClient =
                Wallet.getPaymentsClient(getContext(),
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                                .build());

        // The stored clients that fill the contact lookup also feed the client filter.
        new GetAllContacts() {
            // Only onPostExecute is overridden here; the loading itself comes from GetAllContacts.
            @Override
            protected void onPostExecute(List<ContactsModel> list) {
                super.onPostExecute(list);
                // ArrayAdapter shows and filters each ContactsModel by its toString text.
                autoContacts.setAdapter(new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, list));
            }
        }.execute();
        // On first creation both selection fields are still null, so this task falls through to
        // getAllReport and lists every record.
        new GetBillableItem().execute();
        new GetMainItems().execute();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // listAdapter stays null until a report task has finished, so typing before then
                // does nothing.
                if (listAdapter != null) {
                    listAdapter.filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Export needs a loaded adapter with at least one selected row; otherwise only a
                // toast is shown.
                if (listAdapter == null || listAdapter.getSeletedItems().size() <= 0) {
                    showToast(" Please select at least one record.");
                } else {
                    // The file name is TalkTime_Export_ followed by the current epoch milliseconds
                    // and .csv, so repeated exports get distinct names.
                    saveExcelFile(getContext(), "TalkTime_Export_" + System.currentTimeMillis() + ".csv", listAdapter.getSeletedItems());
                }
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branches differ only in the strings passed; GetBillableItem picks its query
                // from these same two fields when its background step runs.
                if (mainItem != null && contactModule != null) {
                    new GetBillableItem().execute("" + mainItem.getId(), "" + contactModule.getId());
                } else if (mainItem != null) {
                    new GetBillableItem().execute("" + mainItem.getId(), "");
                } else if (contactModule != null) {
                    new GetBillableItem().execute("", "" + contactModule.getId());
                } else {
                    new GetBillableItem().execute("", "");
                }
            }
        });
        autoItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the autoItems adapter holding MainItem objects, as set by
                // GetMainItems.
                mainItem = (MainItem) parent.getItemAtPosition(position);
            }
        });
        autoContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the autoContacts adapter holding ContactsModel objects from
                // GetAllContacts.
                contactModule = (ContactsModel) parent.getItemAtPosition(position);
            }
        });
        autoItems.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit to the item text drops the selection, so Apply filters by item only
                // when one was chosen from the dropdown.
                mainItem = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        autoContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit to the contact text drops the selection in the same way as for items.
                contactModule = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on each onCreateView, replacing any listener already set on the toolbar filter
        // button.
        showSort();
        return view;
    }

    /**
     * Requires the host activity to be a BaseDrawerActivity, since getContext() is cast to it.
     * Each tap on the toolbar filter button builds a new popup that restores the last applied
     * choice and, on OK, re-sorts the report.
     */
    private void showSort() {
        ((BaseDrawerActivity) getContext()).toolBarFilterButton.setOnClickListener((optionButton) -> {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sort_reports, null);
            PopupWindow popup = new PopupWindow(getContext());
            RadioButton sortNameWiseRadio = popupView.findViewById(R.id.sortNameWiseRadio);
            RadioButton sortDateWiseRadio = popupView.findViewById(R.id.sortDateWiseRadio);
            RadioButton sortMatterWiseRadio = popupView.findViewById(R.id.sortMatterWiseRadio);
            // Restores the radio from selectedFilter; any other value leaves the group as the
            // layout defines it.
            if (selectedFilter == 0) {
                sortNameWiseRadio.setChecked(true);
            } else if (selectedFilter == 1) {
                sortDateWiseRadio.setChecked(true);
            } else if (selectedFilter == 2) {
                sortMatterWiseRadio.setChecked(true);
            }
            TextView okButton = popupView.findViewById(R.id.sortApplyButton);
            RadioGroup radioGroup = popupView.findViewById(R.id.sortRadioGroup);

            okButton.setOnClickListener((v) -> {
                // The applied choice is stored before the reload starts, so the next popup shows
                // it even if the load fails.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.sortNameWiseRadio:
                        selectedFilter = 0;
                        new GetFilteredItem().execute("CLIENT");
                        break;
                    case R.id.sortDateWiseRadio:
                        selectedFilter = 1;
                        new GetFilteredItem().execute("DATE");
                        break;
                    case R.id.sortMatterWiseRadio:
                        selectedFilter = 2;
                        new GetFilteredItem().execute("MATTER");
                        break;
                    // With no radio checked, nothing is reloaded and selectedFilter keeps its
                    // value. The popup still closes.
                    default:
                        break;
                }
                popup.dismiss();
            });
            // Dismiss the popup on a touch outside of it
            popup.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popup.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // Show anchored to button
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(false);
            popup.setContentView(popupView);
            // Shows the popup as a drop-down under the toolbar button that was tapped.
            popup.showAsDropDown(optionButton);
        });
    }

    /**
     * An inner class, so it can reach the fragment's context and autoItems; the annotation only
     * silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetMainItems extends AsyncTask<String, String, List<MainItem>> {
        @Override
        protected List<MainItem> doInBackground(String... voids) {
            // Loads every MainItem from the DAO for the item dropdown.
            return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getAllMainItems();
        }

        @Override
        protected void onPostExecute(List<MainItem> results) {
            super.onPostExecute(results);
            // A null result leaves autoItems without a new adapter.
            if (results != null) {
                ArrayAdapter adapter = new
                        ArrayAdapter<MainItem>(getContext(), R.layout.support_simple_spinner_dropdown_item, results);
                //Setting the ArrayAdapter data on the item field
                autoItems.setAdapter(adapter);
            }
        }
    }

    /**
     * Loads the whole report in the order given by its single sort key.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetFilteredItem extends AsyncTask<String, String, List<ContactBillItems>> {
        @Override
        protected List<ContactBillItems> doInBackground(String... sortKeys) {
            // Any key other than "MATTER" or "CLIENT" falls through to date order. At least one
            // argument is required, since sortKeys[0] is read unguarded.
            if (sortKeys[0].equals("MATTER")) {
                // These DAO calls take no arguments, so the item and contact picked for Apply play
                // no part in a sorted reload.
                return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getAllReportFIlterByMatter();
            } else if (sortKeys[0].equals("CLIENT")) {
                return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getAllReportFIlterByClients();
            }
            return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getAllReportFIlterByDate();
        }


        @Override
        protected void onPostExecute(List<ContactBillItems> result) {
            super.onPostExecute(result);
            if (result != null) {
                // A fresh adapter replaces the old one, so earlier row selections are lost and the
                // current search text is not applied until it changes again.
                listAdapter = new ReportItemListAdapter(getContext(), result);
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(listAdapter);
            }
        }
    }

    /**
     * Loads the report filtered by whatever mainItem and contactModule hold when doInBackground
     * runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetBillableItem extends AsyncTask<String, String, List<ContactBillItems>> {

        @Override
        protected List<ContactBillItems> doInBackground(String... voids) {
            // Both picked gives the item and contact report, item alone gives getReportFromItem,
            // contact alone gives getBillableItems, and neither gives getAllReport. For example,
            // picking only a contact with id 7 queries getBillableItems("7").
            if (mainItem != null && contactModule != null) {
                // The contact id is passed first and the item id second.
                return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getReportFromContactAndItem("" + contactModule.getId(), "" + mainItem.getId());
            } else if (mainItem != null) {
                return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getReportFromItem("" + mainItem.getId());
            } else if (contactModule != null) {
                return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getBillableItems("" + contactModule.getId());
            }
            return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getAllReport();
        }

        @Override
        protected void onPostExecute(List<ContactBillItems> result) {
            super.onPostExecute(result);
            // A null result keeps the previous list and adapter on screen.
            if (result != null) {
                listAdapter = new ReportItemListAdapter(getContext(), result);
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(listAdapter);
            }
        }
    }
}

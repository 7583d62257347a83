/*
 * Shows the stored clients as a vertical list in a dialog. AllClients loads them in the
 * background; when its list result arrives, an adapter is set whose item click passes the tapped
 * ContactsModel to the registered callback and then dismisses the dialog, so the list stays empty
 * until the load finishes.
 */
package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.adapter.MyClientsListAdapter;
import com.alvenex.talk_time.database.callbacks.AllClients;
import com.alvenex.talk_time.database.callbacks.CallbackInterfaces;
import com.alvenex.talk_time.database.model.ContactsModel;

import java.util.List;

/**
 * Lists the stored clients. A tap hands the client to the callback and closes the dialog.
 */
public class AllClientsDialogFragment extends DialogFragment {

    private View rootView;
    private RecyclerView recycleView;
    private callbackInterface callback;

    public interface callbackInterface {
        void onClientSelected(ContactsModel contactsModel);
    }

    /**
     * Must be set before the dialog is shown; it is not null-checked.
     */
    public void dialogCallback(callbackInterface callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_all_clients, container, false);
        recycleView = rootView.findViewById(R.id.recycleView);
        // The layout manager has to be set before an adapter is attached, or the RecyclerView lays
        // out no rows.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only onListResult acts here; the insert, update and single-row callbacks are left empty
        // because only the list result is used.
        new AllClients(new CallbackInterfaces.clientCallbackResult() {
            @Override
            public void onInsertResult(Long id) {

            }

            @Override
            public void onUpdateResult(Integer rowUpdated) {

            }

            @Override
            public void onListResult(List<ContactsModel> contactsModelList) {
                recycleView.setAdapter(new MyClientsListAdapter(getContext(), contactsModelList, new MyClientsListAdapter.ListClickCallback() {
                    @Override
                    public void onItemClick(ContactsModel model) {
                        // The selection is handed over before dismiss, so the caller receives it
                        // while this fragment is still attached.
                        callback.onClientSelected(model);
                        dismiss();
                    }
                }));
            }

            @Override
            public void onSingleResult(ContactsModel model) {

            }
        }).execute();

        return rootView;
    }
}

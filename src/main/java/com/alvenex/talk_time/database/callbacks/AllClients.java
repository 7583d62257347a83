/*
 * Loads every stored contact off the main thread through the shared DAO, then hands the list to a
 * clientCallbackResult on the UI thread. Unlike most of the other tasks, it passes the result on
 * without a null check.
 */
package com.alvenex.talk_time.database.callbacks;

import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.utilities.AppDetails;

import java.util.List;

public class AllClients extends AsyncTask<String, String, List<ContactsModel>> {

    CallbackInterfaces.clientCallbackResult clientCallbackResult;

    public AllClients(CallbackInterfaces.clientCallbackResult callbackResult){
        this.clientCallbackResult = callbackResult;
    }

    @Override
    protected List<ContactsModel> doInBackground(String... strings) {
        // Runs on the background thread. The String arguments are ignored.
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().getAllContacts();
    }

    @Override
    protected void onPostExecute(List<ContactsModel> contactsModels) {
        super.onPostExecute(contactsModels);
        clientCallbackResult.onListResult(contactsModels);
    }
}

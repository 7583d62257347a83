/*
 * Inserts one new contact in the background and returns Room's row id through onInsertResult. Only
 * contacts[0] is inserted, and any extra arguments to execute are ignored.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class SaveClients extends AsyncTask<ContactsModel, String, Long> {

    public CallbackInterfaces.clientCallbackResult clientCallbackResult;

    public SaveClients(CallbackInterfaces.clientCallbackResult callbackResult){
        this.clientCallbackResult = callbackResult;
    }

    @Override
    protected Long doInBackground(ContactsModel... contacts) {

        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().insertContact(contacts[0]);
    }

    @Override
    protected void onPostExecute(Long contactId) {
        super.onPostExecute(contactId);
        // The id is the SQLite rowid of the new contact, which the listener can use to identify
        // it.
        if (contactId!=null)
            clientCallbackResult.onInsertResult(contactId);

    }
}

/*
 * Finds a contact by phone number in the background and passes it to onSingleResult. The number is
 * used as a LIKE pattern, so it matches exactly unless the caller includes wildcards.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class GetClients extends AsyncTask<String, String, ContactsModel> {
    public CallbackInterfaces.clientCallbackResult clientCallbackResult;

    public GetClients(CallbackInterfaces.clientCallbackResult callbackResult) {
        this.clientCallbackResult = callbackResult;
    }

    @Override
    protected ContactsModel doInBackground(String... strings) {

        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().getClientFromNumber(strings[0]);
    }

    @Override
    protected void onPostExecute(ContactsModel contactsModel) {
        super.onPostExecute(contactsModel);
        // There is no null check here: when no contact matches, the listener receives null and
        // must handle it.
        clientCallbackResult.onSingleResult(contactsModel);
    }
}

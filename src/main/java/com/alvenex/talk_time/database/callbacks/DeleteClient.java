/*
 * Removes one contact together with the billable items tied to it, then reports how many contact
 * rows were deleted through onUpdateResult. Only the first contact passed to execute is handled.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class DeleteClient extends AsyncTask<ContactsModel, String, Integer> {
    public CallbackInterfaces.clientCallbackResult clientCallbackResult;

    public DeleteClient(CallbackInterfaces.clientCallbackResult callbackResult) {
        this.clientCallbackResult = callbackResult;
    }

    @Override
    protected Integer doInBackground(ContactsModel... contacts) {

        // The item deletion runs as the log argument, so it happens before the contact is removed.
        // The contact's id is converted to a String to match contact_id or primary_contact_id.
        Log.d("DeleteClient", "doInBackground: "+ DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().deleteBillableItemsOfClient(String.valueOf(contacts[0].getId())));
        // Returns 1 when a contact row with that primary key was found, and 0 otherwise.
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().deleteClient(contacts[0]);
    }

    @Override
    protected void onPostExecute(Integer deletedCount) {
        super.onPostExecute(deletedCount);
        if (deletedCount!=null)
            clientCallbackResult.onUpdateResult(deletedCount);
    }
}

/*
 * Fetches the billable items not yet exported, joined with their contact and main item, and
 * delivers them to itemsCallbackResult.onListResult. It complements UpdateExportedItemsSettings,
 * which sets the same flag to 1 so those items drop out of the next fetch.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.utilities.AppDetails;

import java.util.List;

@SuppressLint("StaticFieldLeak")
public class GetExportingItems extends AsyncTask<String, String, List<ContactBillItems>> {
    public CallbackInterfaces.itemsCallbackResult itemsCallbackResult;

    public GetExportingItems(CallbackInterfaces.itemsCallbackResult callbackResult) {
        this.itemsCallbackResult = callbackResult;
    }

    @Override
    protected List<ContactBillItems> doInBackground(String... strings) {
        // get not exported items
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().getAllExportingItems(0);
    }

    @Override
    protected void onPostExecute(List<ContactBillItems> billItems) {
        super.onPostExecute(billItems);
        // Room returns an empty list rather than null for list queries, so an empty result still
        // reaches the listener.
        if (billItems != null)
            itemsCallbackResult.onListResult(billItems);
    }
}

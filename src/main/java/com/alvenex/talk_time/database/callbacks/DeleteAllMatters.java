/*
 * Deletes every row of the billableitem table in the background and reports the removed count
 * through matterCallbackResult.onAllItemDeleted. deleteAllBillableItems is the only DAO call made,
 * so the mainitem table is left as it is.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class DeleteAllMatters extends AsyncTask<String, String, Integer> {
    public CallbackInterfaces.matterCallbackResult matterCallbackResult;

    public DeleteAllMatters(CallbackInterfaces.matterCallbackResult callbackResult) {
        this.matterCallbackResult = callbackResult;
    }

    @Override
    protected Integer doInBackground(String... strings) {

        // Returns 0 when the table is already empty, and the listener is still called with that 0.
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().deleteAllBillableItems();
    }

    @Override
    protected void onPostExecute(Integer deletedCount) {
        super.onPostExecute(deletedCount);
        if (deletedCount!=null)
            matterCallbackResult.onAllItemDeleted(deletedCount);
    }
}

/*
 * Marks a list of billable items as exported by setting each item's flag to 1 in memory, then
 * saving it by primary key. The total number of updated rows goes to onUpdateRecord. It
 * complements GetExportingItems, whose filter on flag 0 then skips these items.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.UserDao;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.utilities.AppDetails;

import java.util.List;

@SuppressLint("StaticFieldLeak")
public class UpdateExportedItemsSettings extends AsyncTask<List<ContactBillItems>, String, Integer> {
    public CallbackInterfaces.itemsCallbackResult itemsCallbackResult;
    /**
     * The running total is kept as a field. An AsyncTask executes only once, so the total starts
     * at 0 for each run.
     */
    private int cnt = 0;

    public UpdateExportedItemsSettings(CallbackInterfaces.itemsCallbackResult callbackResult) {
        this.itemsCallbackResult = callbackResult;
    }

    @Override
    protected Integer doInBackground(List<ContactBillItems>... lists) {
        UserDao userDao = DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao();
        for (ContactBillItems billItem : lists[0]) {
            // The flag is changed on the caller's own objects, so the passed list shows the
            // exported state even when an update matches no row.
            billItem.getBillableItem().setIsExported(1);
            int newRec = userDao.updateExportedItems(billItem.getBillableItem());
            // For example, three items of which only two still exist in the table give 1 + 1 + 0 =
            // 2.
            cnt += newRec;
        }


        return cnt;
    }

    @Override
    protected void onPostExecute(Integer updatedCount) {
        super.onPostExecute(updatedCount);
        if (updatedCount != null)
            itemsCallbackResult.onUpdateRecord(updatedCount);
    }
}

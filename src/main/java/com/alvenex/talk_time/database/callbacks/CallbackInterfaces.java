/*
 * Groups the listener interfaces that the AsyncTask classes call from onPostExecute to return
 * database results on the UI thread. Each task calls at most one method of its interface per run,
 * chosen to fit its operation.
 */
package com.alvenex.talk_time.database.callbacks;

import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.SettingsModel;

import java.util.List;

public class CallbackInterfaces {

    public interface clientCallbackResult{
        void onInsertResult(Long insertedRow);
        void onUpdateResult(Integer updateCount);

        void onListResult(List<ContactsModel> allClients);

        void onSingleResult(ContactsModel contactsModel);
    }

    public interface matterCallbackResult{
        void onInsertResult(Long insertedRow);
        void onUpdateResult(Integer updateCount);
        /**
         * Receives the row count reported by DeleteAllMatters.
         */
        void onAllItemDeleted(int deletedCount);

    }

    public interface settingsCallbackResult{
        void onSuccessResult(Long insertedRow);
        /**
         * These overloads share a name and are chosen by argument type: Long after an insert,
         * Integer after an update, and SettingsModel after a read.
         */
        void onSuccessResult(Integer updatedRecord);
        void onSuccessResult(SettingsModel settings);

    }


    public interface itemsCallbackResult{
           void onListResult(List<ContactBillItems> billItems);
           void onUpdateRecord(int updatedRow);
    }
}

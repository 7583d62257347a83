/*
 * Saves changes to an existing settings row, matched by its primary key, and reports the
 * changed-row count through the Integer overload of onSuccessResult. A count of 0 means no row had
 * that key, and nothing is inserted in that case.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class UpdateSettings extends AsyncTask<SettingsModel, String, Integer> {
    public CallbackInterfaces.settingsCallbackResult settingsCallbackResult;

    public UpdateSettings(CallbackInterfaces.settingsCallbackResult callbackResult) {
        this.settingsCallbackResult = callbackResult;
    }

    @Override
    protected Integer doInBackground(SettingsModel... settings) {
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().updateSettings(settings[0]);
    }

    @Override
    protected void onPostExecute(Integer updatedCount) {
        super.onPostExecute(updatedCount);
        // This value is never null, because updateSettings returns a primitive int that is boxed
        // here. A count of 0 still reaches the listener.
        if (updatedCount!=null)
            settingsCallbackResult.onSuccessResult(updatedCount);
    }
}

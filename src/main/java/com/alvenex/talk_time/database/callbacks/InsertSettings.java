/*
 * Inserts the first SettingsModel passed to execute and returns its new row id through the Long
 * overload of onSuccessResult. The @Insert uses Room's default abort strategy, so a primary key
 * conflict throws on the background thread.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class InsertSettings extends AsyncTask<SettingsModel, String, Long> {
    public CallbackInterfaces.settingsCallbackResult settingsCallbackResult;

    public InsertSettings(CallbackInterfaces.settingsCallbackResult callbackResult) {
        this.settingsCallbackResult = callbackResult;
    }

    @Override
    protected Long doInBackground(SettingsModel... settings) {
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().insertSettings(settings[0]);
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        // The boxed Long is never null here, because insertSettings returns a primitive long.
        if (aLong != null)
            settingsCallbackResult.onSuccessResult(aLong);
    }
}

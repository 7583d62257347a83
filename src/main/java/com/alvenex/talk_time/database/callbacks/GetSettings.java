/*
 * Reads the first row of the settings table in the background and passes it to the listener on the
 * UI thread. When no settings exist the listener is never called, so the caller gets no signal
 * that the table is empty.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.utilities.AppDetails;

@SuppressLint("StaticFieldLeak")
public class GetSettings extends AsyncTask<String, String, SettingsModel> {
    public CallbackInterfaces.settingsCallbackResult settingsCallbackResult;

    public GetSettings(CallbackInterfaces.settingsCallbackResult callbackResult) {
        this.settingsCallbackResult = callbackResult;
    }

    @Override
    protected SettingsModel doInBackground(String... strings) {
        // Because the query uses LIMIT 1, only one settings row is read even if several were
        // inserted.
        return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().getSettings();
    }

    @Override
    protected void onPostExecute(SettingsModel settingsModel) {
        super.onPostExecute(settingsModel);
        if (settingsModel != null)
            settingsCallbackResult.onSuccessResult(settingsModel);

    }
}

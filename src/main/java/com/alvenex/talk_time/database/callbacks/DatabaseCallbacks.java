/*
 * Wraps a GetSettings task as a non-static inner class, so creating one needs an enclosing
 * DatabaseCallbacks instance and the task keeps a reference to it. It reads the first settings row
 * in the background and forwards it to the listener only when a row exists. The standalone
 * GetSettings class does the same work.
 */
package com.alvenex.talk_time.database.callbacks;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.utilities.AppDetails;

public class DatabaseCallbacks {

    @SuppressLint("StaticFieldLeak")
    public class GetSettings extends AsyncTask<String, String, SettingsModel> {
        public CallbackInterfaces.settingsCallbackResult settingsCallbackResult;

        public GetSettings(CallbackInterfaces.settingsCallbackResult callbackResult) {
            this.settingsCallbackResult = callbackResult;
        }

        @Override
        protected SettingsModel doInBackground(String... strings) {
            return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().getSettings();
        }

        @Override
        protected void onPostExecute(SettingsModel settingsModel) {
            super.onPostExecute(settingsModel);
            // When no settings row is stored, the listener gets no call at all.
            if (settingsModel!=null)
                settingsCallbackResult.onSuccessResult(settingsModel);

        }
    }
}

package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.alvenex.talk_time.utilities.AppDetails;

/**
 * Base of the app's activities: the toast and ok/cancel dialog that the fragments also offer.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass runs its first database load, which comes before any fragment
        // resumes and sets them in BaseFragment.activitySetup.
        AppDetails.setActivity(this);
        AppDetails.setContext(this);
    }

    public void showToast(String strMessage) {
        Toast.makeText(this, strMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same dialog as BaseFragment.okCancelDialog, for callers holding the activity.
     */
    public void okCancelDialog(String title, String message, String okText, String cancelText, BaseFragment.okCancel callback) {
        BaseFragment.okCancelDialog(this, title, message, okText, cancelText, callback);
    }
}

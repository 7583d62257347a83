package com.alvenex.talk_time.utilities;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * App-wide context and activity, set by each screen as it comes up (BaseActivity, BaseFragment).
 */
public class AppDetails {

    private static Context context;
    private static WeakReference<Activity> activity;

    /**
     * Keeps the application context, so it is safe to use from background tasks and outlives the
     * activity passed in.
     */
    public static void setContext(Context context) {
        AppDetails.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The current activity, held weakly so a finished one can be freed.
     */
    public static void setActivity(Activity activity) {
        AppDetails.activity = new WeakReference<>(activity);
    }
}

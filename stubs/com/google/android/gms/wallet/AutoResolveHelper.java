// Stand-in for Google Pay (play-services-wallet), which is not served here. It answers unpaid:
// resolveTask hands the activity Activity.RESULT_CANCELED for the request code, as if the user
// had closed the payment sheet.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    /**
     * Delivers the result on the main thread, after the caller has returned, through the
     * activity's own onActivityResult (protected in Activity, hence the reflection).
     */
    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
            } catch (ReflectiveOperationException e) {
                Log.e("AutoResolveHelper", "Could not deliver the payment result", e);
            }
        });
    }

    /**
     * Null when the intent carries no status.
     */
    public static Status getStatusFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS, 0));
    }
}

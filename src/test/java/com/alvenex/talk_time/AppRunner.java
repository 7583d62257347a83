package com.alvenex.talk_time;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvenex.talk_time.database.AppDatabase;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.User;
import com.alvenex.talk_time.utilities.AppDetails;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: each AsyncTask's background work runs on its
 * own thread and is waited for, and its result reaches the main thread when the looper idles.
 */
public class AppRunner {

    /**
     * Forgets what an earlier test left in the app's statics (its database, whose folder
     * Robolectric has replaced, and the app-wide context), as a new process would.
     */
    public static void freshInstall() throws Exception {
        for (Class<?> holder : new Class<?>[]{DatabaseClient.class, AppDetails.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    if (field.get(null) instanceof DatabaseClient) {
                        ((DatabaseClient) field.get(null)).getAppDatabase().close();
                    }
                    field.set(null, null);
                }
            }
        }
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            Thread thread = new Thread(command);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static BaseDrawerActivity start(Intent intent) {
        BaseDrawerActivity activity = Robolectric.buildActivity(BaseDrawerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    public static BaseDrawerActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), BaseDrawerActivity.class));
    }

    /** Lets posted work, task results and fragment transactions run until nothing is left. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs database work off the main thread, as Room requires, and returns its result. */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        thread.start();
        thread.join();
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Stores the profile (row 1), so the app opens on the dashboard. */
    public static void saveProfile() throws Exception {
        User user = new User();
        user.setId(1);
        user.setName("Ann");
        inBackground(() -> {
            database().userDao().insertAll(user);
            return null;
        });
    }

    public static AppDatabase database() {
        return DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
    }

    public static String title(BaseDrawerActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    public static int checkedTab(BaseDrawerActivity activity) {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        return navigation.getSelectedItemId();
    }

    /** The texts of the shown views (and hints of empty fields) under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
        } else if (view instanceof TextInputLayout) {
            text = ((TextInputLayout) view).getHint();
        }
        if (text != null && text.toString().trim().length() > 0) {
            texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

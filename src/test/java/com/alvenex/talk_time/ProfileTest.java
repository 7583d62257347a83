/*
 * Exercises the profile form a fresh install opens on by setting EditText values and clicking real
 * views. It then reads back the stored User rows through the DAO, the latest toast, the
 * profile-complete preference, the view and edit layout visibility and the toolbar title. setUp
 * gives each test an empty database and a started activity. tap always calls AppRunner.settle
 * after the click, so each check runs after that call returns. assertStopped bundles the checks
 * for a save that a validation rule blocked.
 */
package com.alvenex.talk_time;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.talk_time.database.model.User;
import com.alvenex.talk_time.utilities.AppSharedPreferences;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile, saved from the Edit Profile screen a fresh install opens on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BaseDrawerActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
        activity = AppRunner.start();
    }

    @Test
    public void saveThenEditUpdatesTheSameRow() throws Exception {
        type(R.id.etFirmName, "Ann Law");
        type(R.id.etUserName, "Ann");
        type(R.id.etEmail, "ann@law.example");
        type(R.id.etAddress1, "1 High St");
        tap(R.id.btnSave);

        // The first saved profile is read back by id "1".
        User saved = AppRunner.inBackground(() -> AppRunner.database().userDao().getProfile("1"));
        assertEquals("Ann", saved.getName());
        assertEquals("ann@law.example", saved.getEmail());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSharedPreferences.isProfileComplete());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layEdit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivEdit).getVisibility());
        assertEquals("Ann Law", text(R.id.tvFirmName));
        assertEquals(activity.getString(R.string.title_profile), AppRunner.title(activity));

        // The edit icon reopens the form filled with the saved values.
        tap(R.id.ivEdit);
        assertEquals(activity.getString(R.string.title_edit_profile), AppRunner.title(activity));
        assertEquals("Ann", ((EditText) activity.findViewById(R.id.etUserName)).getText().toString());
        type(R.id.etUserName, "Ann Smith");
        tap(R.id.btnSave);

        // One row, still id 1, proves the second save updated the first row instead of inserting
        // another.
        List<User> users = AppRunner.inBackground(() -> AppRunner.database().userDao().getAll());
        assertEquals(1, users.size());
        assertEquals(1, users.get(0).id);
        assertEquals("Ann Smith", users.get(0).getName());
        assertEquals("Ann Smith", text(R.id.tvUserName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layView).getVisibility());
    }

    @Test
    public void saveRulesStopWithTheirMessage() throws Exception {
        // An empty form fails first on the user name, not on the firm name.
        tap(R.id.btnSave);
        assertStopped("Enter User Name", R.id.etUserName);

        type(R.id.etUserName, "Ann");
        tap(R.id.btnSave);
        assertStopped("Enter Email Address", R.id.etEmail);

        // Each value is rejected: no at sign, no dot in the domain, a one-letter ending, and a
        // space in the local part.
        for (String bad : new String[]{"ann", "ann@law", "ann@law.x", "ann law@law.example"}) {
            type(R.id.etEmail, bad);
            tap(R.id.btnSave);
            assertStopped("Enter Valid Email Address", R.id.etEmail);
        }

        // Dots, a plus sign and a two-part domain pass, so the check moves on to the address.
        type(R.id.etEmail, "ann.lee+work@law.co.uk");
        tap(R.id.btnSave);
        assertStopped("Enter Address", R.id.etAddress1);
    }

    private void assertStopped(String message, int field) throws Exception {
        List<String> shown = AppRunner.texts(activity.getWindow().getDecorView());
        // The message is taken as the last text found anywhere in the window.
        assertEquals(message, shown.get(shown.size() - 1));
        assertTrue(activity.findViewById(field).hasFocus());
        // A blocked save must leave the database empty and the profile flag unset.
        assertTrue(AppRunner.inBackground(() -> AppRunner.database().userDao().getAll()).isEmpty());
        assertFalse(AppSharedPreferences.isProfileComplete());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layEdit).getVisibility());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        AppRunner.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

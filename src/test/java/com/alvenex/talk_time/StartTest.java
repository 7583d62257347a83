/*
 * Checks which screen a fresh install opens on, by toolbar title and checked tab: Edit Profile
 * with the profile tab when nothing is saved, and the dashboard with the home tab once a profile
 * exists.
 */
package com.alvenex.talk_time;

import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
    }

    @Test
    public void freshInstallOpensEditProfile() {
        // freshInstall leaves no app-wide context: the activity's own first load must set it.
        BaseDrawerActivity activity = AppRunner.start();
        assertEquals(activity.getString(R.string.title_edit_profile), AppRunner.title(activity));
        assertEquals(R.id.navigation_profile, AppRunner.checkedTab(activity));
    }

    @Test
    public void savedProfileOpensDashboard() throws Exception {
        // The profile must be saved before start, since the first screen is chosen while the
        // activity starts.
        AppRunner.saveProfile();
        BaseDrawerActivity activity = AppRunner.start();
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
        assertEquals(R.id.navigation_home, AppRunner.checkedTab(activity));
    }
}

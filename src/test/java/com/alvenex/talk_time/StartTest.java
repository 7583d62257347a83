package com.alvenex.talk_time;

import com.alvenex.talk_time.database.model.User;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J1: the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
    }

    @Test
    public void freshInstallOpensEditProfile() {
        BaseDrawerActivity activity = AppRunner.start();
        assertEquals(activity.getString(R.string.title_edit_profile), AppRunner.title(activity));
        assertEquals(R.id.navigation_profile, AppRunner.checkedTab(activity));
    }

    @Test
    public void savedProfileOpensDashboard() throws Exception {
        User user = new User();
        user.setId(1);
        user.setName("Ann");
        AppRunner.inBackground(() -> {
            AppRunner.database().userDao().insertAll(user);
            return null;
        });
        BaseDrawerActivity activity = AppRunner.start();
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
        assertEquals(R.id.navigation_home, AppRunner.checkedTab(activity));
    }
}

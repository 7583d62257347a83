/*
 * Drives screen changes from a started Dashboard: dashboard tiles, bottom tabs, the toolbar's
 * settings and up buttons, and the back key, checking the toolbar title and the checked tab after
 * each step. setUp saves a profile before starting the activity and marks the profile complete
 * afterwards. Every helper works on the shared activity field. Each tap and back press ends with
 * AppRunner.settle, so screen changes finish before assertScreen reads the title and tab.
 */
package com.alvenex.talk_time;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.alvenex.talk_time.utilities.AppSharedPreferences;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Moving between screens from the Dashboard, with a saved profile. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * A new activity is started for each test by setUp.
     */
    private BaseDrawerActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
        AppRunner.saveProfile();
        activity = AppRunner.start();
        AppSharedPreferences.setProfileComplete(true);
    }

    @Test
    public void dashboardTilesOpenTheirScreensAndBackReturns() {
        // Each entry lists the tile's view id, the title it should show and the bottom tab that
        // should be checked.
        int[][] tiles = {{R.id.layAddItem, R.string.title_create, R.id.navigation_add_item},
                {R.id.layClients, R.string.title_clients, R.id.navigation_clients},
                {R.id.layReports, R.string.title_reports, R.id.navigation_report}};
        for (int[] tile : tiles) {
            tap(activity.findViewById(tile[0]));
            assertScreen(tile[1], tile[2]);
            // Back from each tile's screen must return to the Dashboard with Home checked.
            back();
            assertScreen(R.string.title_dashboard, R.id.navigation_home);
        }
    }

    @Test
    public void tabsSettingsAndUp() {
        // Home comes last, so the loop ends back on the Dashboard for the toolbar checks that
        // follow.
        int[][] tabs = {{R.id.navigation_add_item, R.string.title_create},
                {R.id.navigation_clients, R.string.title_clients},
                {R.id.navigation_report, R.string.title_reports},
                {R.id.navigation_profile, R.string.title_profile},
                {R.id.navigation_home, R.string.title_dashboard}};
        for (int[] tab : tabs) {
            tap(activity.findViewById(R.id.navigation).findViewById(tab[0]));
            assertScreen(tab[1], tab[0]);
        }
        // The filter button stays hidden on the Dashboard.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_filter_button).getVisibility());

        tap(activity.findViewById(R.id.toolbar_settings_button));
        assertEquals(activity.getString(R.string.settings), AppRunner.title(activity));
        // The settings button is hidden while Settings is open and appears again once Up leads
        // back to the Dashboard.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_settings_button).getVisibility());
        tap(upButton());
        assertScreen(R.string.title_dashboard, R.id.navigation_home);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_settings_button).getVisibility());

        // Up at the Dashboard does nothing.
        tap(upButton());
        assertScreen(R.string.title_dashboard, R.id.navigation_home);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        back();
        assertEquals("Press once again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 2100 ms the two-second window has passed, so this back press only shows the
        // warning again, for two toasts in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // The next press comes 1900 ms after the second warning, inside the window, so it finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        back();
        assertTrue(activity.isFinishing());
    }

    private void assertScreen(int title, int tab) {
        assertEquals(activity.getString(title), AppRunner.title(activity));
        assertEquals(tab, AppRunner.checkedTab(activity));
    }

    private View upButton() {
        // The Up arrow is taken to be the toolbar's first ImageButton child; if there is none, the
        // test fails.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no up button");
    }

    private void tap(View view) {
        // performClick returns true only when the view had a click listener, so tapping a view
        // that does nothing fails the test.
        assertTrue(view.performClick());
        AppRunner.settle();
    }

    private void back() {
        // Both the down and the up event are sent, so the activity sees one complete back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.settle();
    }
}

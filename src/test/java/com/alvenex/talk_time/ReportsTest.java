/*
 * Seeds a small known set of clients, matters and billable items through the DAO, starts the app
 * and switches to the Reports tab. It then checks what the report list shows after searching,
 * after filtering through two suggestion fields plus Apply, and after sorting from a toolbar
 * popup. Every check reads text from the RecyclerView's child rows, and only laid-out rows are
 * children, so the tall screen qualifier keeps all four rows on screen at once. Each action is
 * followed by AppRunner.settle before its result is read.
 */
package com.alvenex.talk_time;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvenex.talk_time.database.UserDao;
import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Reports tab lists, searches, filters and sorts the billable items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ReportsTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
    }

    /**
     * Clients Ann (1) and Bob (2), matters Contract (1) and Lawsuit (2), and four items: 1 Lawsuit
     * for Bob, 2 Contract for Ann with Bob as second client, 3 the same call as Bob's secondary row,
     * 4 Lawsuit for Ann without a duration.
     */
    static BaseDrawerActivity openReports() throws Exception {
        // Seeding finishes before the activity starts, so the report's first load already sees
        // every row.
        AppRunner.inBackground(() -> {
            UserDao dao = AppRunner.database().userDao();
            dao.insertContact(new ContactsModel("11", "Ann", "5550101", "Primary"));
            dao.insertContact(new ContactsModel("12", "Bob", "5550202", "Primary"));
            for (String name : new String[]{"Contract", "Lawsuit"}) {
                MainItem matter = new MainItem();
                matter.setItem_name(name);
                dao.insertMainItem(matter);
            }
            // Insertion order is the list's starting order: row 0 Bob's Lawsuit filing, row 1
            // Ann's Contract call, row 2 Bob's copy of that call, row 3 Ann's Lawsuit review.
            dao.insertItem(item(2, 2, true, 2, 0, "02/15/2024", "00:45:00", "Filing", "Court"));
            dao.insertItem(item(1, 1, true, 1, 2, "01/10/2024", "01:02:30", "Terms call", "Urgent"));
            dao.insertItem(item(1, 2, false, 1, 2, "01/10/2024", "01:02:30", "Terms call", "Urgent"));
            dao.insertItem(item(2, 1, true, 1, 0, "03/05/2024", "", "Review", "Draft"));
            // The lambda returns null only because inBackground passes back a result and seeding
            // has none.
            return null;
        });
        BaseDrawerActivity activity = AppRunner.start();
        activity.findViewById(R.id.navigation_report).performClick();
        AppRunner.settle();
        return activity;
    }

    /**
     * Arguments: matter id, client id, whether this is the primary client's row, primary and
     * secondary client ids (0 for no second client), date as MM/dd/yyyy, duration as HH:mm:ss or
     * empty, description and note; every item costs the same.
     */
    private static BillableItem item(int matter, int client, boolean primary, int primaryId, int secondaryId,
                                     String date, String duration, String desc, String note) {
        BillableItem item = new BillableItem();
        item.setItem_id(matter);
        item.setContact_id(client);
        item.setPrimaryContact(primary);
        item.setPrimary_contact_id(primaryId);
        item.setSecondary_contact_id(secondaryId);
        item.setStart_date(date);
        item.setDuration(duration);
        item.setBill_desc(desc);
        item.setBill_note(note);
        item.setCost("10");
        return item;
    }

    static RecyclerView list(BaseDrawerActivity activity) {
        return activity.findViewById(R.id.recycleView);
    }

    /** The text of one view of every shown row, top to bottom. */
    static List<String> column(BaseDrawerActivity activity, int id) {
        // Only rows currently laid out are children, so rows scrolled off screen would be missing
        // from the result.
        RecyclerView list = list(activity);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void reportsTabListsEveryItem() throws Exception {
        BaseDrawerActivity activity = openReports();
        assertEquals(activity.getString(R.string.title_reports), AppRunner.title(activity));
        RecyclerView list = list(activity);
        assertEquals(4, list.getChildCount());
        // Row 1 is the second item inserted; its texts run matter, date, client name, phone,
        // description, note.
        assertEquals(Arrays.asList("Contract", "01/10/2024", "Ann", "5550101", "Terms call", "Urgent"),
                AppRunner.texts(list.getChildAt(1)));
        // Only the primary client's rows can be selected for export.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.chkSelect).getVisibility());
        // Row 2 is Bob's copy of the call, stored with primary false; row 3 is Ann's review, a
        // primary row.
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.chkSelect).getVisibility());
    }

    @Test
    public void searchMatchesMatterOrClientName() throws Exception {
        BaseDrawerActivity activity = openReports();
        TextView search = activity.findViewById(R.id.searchLayoutQueryEditText);
        // Upper-case ANN still matches Ann, and only the two rows whose own client is Ann stay,
        // not Bob's copy of Ann's call.
        search.setText("ANN");
        AppRunner.settle();
        assertEquals(Arrays.asList("Ann", "Ann"), column(activity, R.id.tvClientName));
        // law matches the matter Lawsuit, rows 0 and 3, and no client name; clearing the text
        // brings back all four rows.
        search.setText("law");
        AppRunner.settle();
        assertEquals(Arrays.asList("Lawsuit", "Lawsuit"), column(activity, R.id.tvBillId));
        search.setText("");
        AppRunner.settle();
        assertEquals(4, list(activity).getChildCount());
    }

    /** Types into a filter field and picks the first suggestion, as a user taps it. */
    private static void pick(AutoCompleteTextView field, String typed) {
        field.setText(typed);
        AppRunner.settle();
        // Robolectric's window never counts as visible, so the field cannot open its own drop-down.
        field.showDropDown();
        AppRunner.settle();
        // The popup the field just opened is the latest ListPopupWindow Robolectric recorded.
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        // Clicking position 0 acts as the user's tap, so the field takes the top suggestion, for
        // example Contract for Con.
        dropDown.getListView().performItemClick(dropDown.getListView().getChildAt(0), 0, 0);
        AppRunner.settle();
    }

    @Test
    public void applyShowsThePickedMatterAndClient() throws Exception {
        BaseDrawerActivity activity = openReports();
        AutoCompleteTextView matter = activity.findViewById(R.id.autoItem);
        AutoCompleteTextView client = activity.findViewById(R.id.autoContact);
        View apply = activity.findViewById(R.id.btnApply);

        // Con suggests only Contract; Apply then keeps the two Contract rows, Ann's call and Bob's
        // copy of it.
        pick(matter, "Con");
        assertEquals("Contract", matter.getText().toString());
        apply.performClick();
        AppRunner.settle();
        assertEquals(Arrays.asList("Contract", "Contract"), column(activity, R.id.tvBillId));

        // Adding client Ann while Contract is still picked leaves only Ann's own Contract row, the
        // Terms call.
        pick(client, "An");
        apply.performClick();
        AppRunner.settle();
        assertEquals(Arrays.asList("Terms call"), column(activity, R.id.tvBillDesc));

        // Editing the matter drops its pick: Apply then filters by the client alone.
        matter.setText("");
        apply.performClick();
        AppRunner.settle();
        assertEquals(Arrays.asList("Contract", "Lawsuit"), column(activity, R.id.tvBillId));
        assertEquals(Arrays.asList("Ann", "Ann"), column(activity, R.id.tvClientName));
    }

    @Test
    public void filterButtonSortsByClientDateOrMatter() throws Exception {
        BaseDrawerActivity activity = openReports();
        assertEquals(Arrays.asList("Lawsuit", "Contract", "Contract", "Lawsuit"), column(activity, R.id.tvBillId));
        sort(activity, R.id.sortMatterWiseRadio);
        assertEquals(Arrays.asList("Contract", "Contract", "Lawsuit", "Lawsuit"), column(activity, R.id.tvBillId));
        sort(activity, R.id.sortNameWiseRadio);
        assertEquals(Arrays.asList("Ann", "Ann", "Bob", "Bob"), column(activity, R.id.tvClientName));
        // Date sort puts the newest date first, and the two rows that share the oldest date come
        // last.
        sort(activity, R.id.sortDateWiseRadio);
        assertEquals(Arrays.asList("03/05/2024", "02/15/2024", "01/10/2024", "01/10/2024"),
                column(activity, R.id.tvBillStartDate));

        // The popup opens with the last choice checked; applying with it keeps the order.
        PopupWindow popup = openSort(activity);
        assertTrue(((RadioButton) popup.getContentView().findViewById(R.id.sortDateWiseRadio)).isChecked());
        popup.getContentView().findViewById(R.id.sortApplyButton).performClick();
        AppRunner.settle();
        assertFalse(popup.isShowing());
        assertEquals("03/05/2024", column(activity, R.id.tvBillStartDate).get(0));
    }

    private static PopupWindow openSort(BaseDrawerActivity activity) {
        activity.findViewById(R.id.toolbar_filter_button).performClick();
        // Robolectric records the popup on the application, so the latest one is the sort popup
        // just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Checks one radio button, then taps Apply and settles before the caller reads the new order.
     */
    private static void sort(BaseDrawerActivity activity, int radio) {
        PopupWindow popup = openSort(activity);
        popup.getContentView().findViewById(radio).performClick();
        popup.getContentView().findViewById(R.id.sortApplyButton).performClick();
        AppRunner.settle();
    }
}

/*
 * Tests report export under Robolectric: rows are checked on the Reports screen, Export opens the
 * in-app purchase dialog, and the purchase either comes back cancelled or, when PaidBilling
 * shadows the billing client, completes and writes a workbook into the Talk Time folder on
 * external storage. The paid tests then take the GET REPORT dialog to either a share chooser or a
 * saved-file toast. Report data and the opened screen come from ReportsTest. setUp reinstalls and
 * marks storage as mounted before each test. A final test calls requestPayment directly on the
 * dashboard fragment.
 */
package com.alvenex.talk_time;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvenex.talk_time.view.activity.BaseDrawerActivity;
import com.alvenex.talk_time.view.fragments.BaseFragment;
import com.alvenex.talk_time.view.fragments.InAppPurchaseFragment;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Export, the purchase dialog and Google Pay. Reports data as in ReportsTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class ExportTest {

    /** The app's folder under external storage, where exports go. */
    private static File folder() {
        // The tests use this folder both to find the written file and to check the share URI,
        // which maps it to external_files/Talk%20Time.
        return new File(Environment.getExternalStorageDirectory(), "Talk Time");
    }

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
        // Every test runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Checks rows 0, 1 and 3 (the primary client's rows), taps Export and returns the dialog. */
    private static InAppPurchaseFragment export(BaseDrawerActivity activity) {
        RecyclerView list = ReportsTest.list(activity);
        for (int row : new int[]{0, 1, 3}) {
            // Rows are picked by their position in the laid-out list; the paid test gets two sheet
            // rows from these three because one of them has no duration.
            list.getChildAt(row).findViewById(R.id.chkSelect).performClick();
        }
        activity.findViewById(R.id.btnReport).performClick();
        AppRunner.settle();
        // The dialog is found by type among the fragments the activity holds; if no such fragment
        // exists, the test fails with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InAppPurchaseFragment) {
                return (InAppPurchaseFragment) fragment;
            }
        }
        throw new AssertionError("no purchase dialog");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The paid export up to its "GET REPORT" choice; returns that dialog. */
    private Dialog paidExport(BaseDrawerActivity activity) {
        InAppPurchaseFragment purchase = export(activity);
        purchase.getView().findViewById(R.id.buyButton).performClick();
        AppRunner.settle();
        // A successful buy removes the purchase fragment, and the newest dialog must then be the
        // GET REPORT choice.
        assertFalse(purchase.isAdded());
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("GET REPORT", text(choice.getWindow().getDecorView(), R.id.txtTitle));
        return choice;
    }

    @Test
    public void exportWithNothingCheckedAsksForARecord() throws Exception {
        BaseDrawerActivity activity = ReportsTest.openReports();
        activity.findViewById(R.id.btnReport).performClick();
        // The expected toast text starts with a space, and the comparison is exact.
        assertEquals(" Please select at least one record.", ShadowToast.getTextOfLatestToast());
    }

    /** The purchase dialog and export, unpaid: 00:45:00 + 01:02:30 cost 0.45 + 0.62621, so 1.08: product "2". */
    @Test
    public void unpaidPurchaseDialogWritesNoFile() throws Exception {
        BaseDrawerActivity activity = ReportsTest.openReports();
        InAppPurchaseFragment purchase = export(activity);
        View dialog = purchase.getView();
        // The title, description and price shown belong to the product chosen for the 1.08 total.
        assertEquals(Arrays.asList("Report export", "Export of the billable items, band 2", "$1.24"),
                Arrays.asList(text(dialog, R.id.item_title), text(dialog, R.id.item_desc), text(dialog, R.id.item_price)));
        // The progress bar stays hidden both before the buy and after the purchase is cancelled.
        assertEquals(View.GONE, dialog.findViewById(R.id.purchase_progress_bar).getVisibility());

        dialog.findViewById(R.id.buyButton).performClick();
        AppRunner.settle();
        assertEquals(activity.getString(R.string.payment_cncelled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.purchase_progress_bar).getVisibility());
        assertTrue(purchase.isAdded());
        // The folder exists but holds no names, so a cancelled payment writes nothing.
        assertArrayEquals(new String[0], folder().list());

        // Cancel closes the purchase dialog and leaves the Reports screen in front.
        dialog.findViewById(R.id.cancelButton).performClick();
        AppRunner.settle();
        assertFalse(purchase.isAdded());
        assertEquals(activity.getString(R.string.title_reports), AppRunner.title(activity));
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.android.billingclient")
    public void paidExportWritesTheWorkbookAndSharesIt() throws Exception {
        BaseDrawerActivity activity = ReportsTest.openReports();
        Dialog choice = paidExport(activity);
        File[] files = folder().listFiles();
        assertEquals(1, files.length);
        // The name has a run of digits and a .csv extension; the file's content is read as an HSSF
        // workbook.
        assertTrue(files[0].getName().matches("TalkTime_Export_\\d+\\.csv"));
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(files[0]))) {
            // The data is in the myPayments sheet, and row 0 holds the column names in this order.
            Sheet sheet = workbook.getSheet("myPayments");
            assertEquals(Arrays.asList("matter", "date", "activity_description", "note", "price", "quantity",
                    "primary_client", "secondary_client"), cells(sheet.getRow(0)));
            // Every cell is read as text: the price is 10, the duration is 00:45:00, and NA stands
            // for a missing secondary client.
            assertEquals(Arrays.asList("Lawsuit", "02/15/2024", "Filing", "Court", "10", "00:45:00", "Bob", "NA"),
                    cells(sheet.getRow(1)));
            assertEquals(Arrays.asList("Contract", "01/10/2024", "Terms call", "Urgent", "10", "01:02:30", "Ann", "Bob"),
                    cells(sheet.getRow(2)));
            // The third checked item has no duration, so it has no row.
            assertNull(sheet.getRow(3));
        }

        choice.findViewById(R.id.btnOk).performClick();
        AppRunner.settle();
        // OK starts a chooser that wraps an ACTION_SEND intent carrying the file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the app's provider authority with the folder path encoded, and the
        // read-permission flag lets the chosen app open it.
        assertEquals("content://com.alvenex.talk_time.provider/external_files/Talk%20Time/" + files[0].getName(),
                uri.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // After the file is shared, the app is back on the Dashboard.
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.android.billingclient")
    public void paidExportDownloadsTheFile() throws Exception {
        BaseDrawerActivity activity = ReportsTest.openReports();
        Dialog choice = paidExport(activity);
        // The Cancel button in the choice dialog keeps the file in the folder and reports its
        // path.
        choice.findViewById(R.id.btnCancel).performClick();
        AppRunner.settle();
        String name = folder().list()[0];
        assertEquals("File saved in Internal Storage / Talk Time / " + name, ShadowToast.getTextOfLatestToast());
        // Saving starts no other activity, and the app returns to the Dashboard.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.title_dashboard), AppRunner.title(activity));
    }

    private static List<String> cells(Row row) {
        List<String> cells = new ArrayList<>();
        // getLastCellNum is one past the last cell index, so an eight-cell row gives i from 0 to
        // 7; every cell must hold a string for getStringCellValue.
        for (int i = 0; i < row.getLastCellNum(); i++) {
            cells.add(row.getCell(i).getStringCellValue());
        }
        return cells;
    }

    /** Google Pay: the first call makes the client, the second sends the request, which comes back cancelled. */
    @Test
    public void googlePayRequestComesBackCancelled() throws Exception {
        BaseDrawerActivity activity = AppRunner.start();
        BaseFragment screen = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // On the first call no toast is shown; the second call sends the request, which comes back
        // with the cancelled toast.
        screen.requestPayment("1.08");
        AppRunner.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.requestPayment("1.08");
        AppRunner.settle();
        assertEquals("Payment has been cancelled", ShadowToast.getTextOfLatestToast());
    }
}

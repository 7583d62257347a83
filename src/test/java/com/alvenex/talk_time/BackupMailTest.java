/*
 * Checks the backup reminder end to end, and the SendMail task, with mail delivered to a GreenMail
 * SMTP server on the loopback address. setUp starts from freshInstall, starts the server and
 * points the mail.smtp host and port system properties at it; tearDown stops the server and
 * restores the properties. The reminder tests store a profile, billable items and auto export
 * settings, then run BackupService's job to get the notification's tap intent. They open the app
 * with that intent, answer the backup prompt and tap Buy. Then they check the received mail, the
 * items' exported flags and the rescheduled job.
 */
package com.alvenex.talk_time;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.services.BackupService;
import com.alvenex.talk_time.utilities.AppConstants;
import com.alvenex.talk_time.utilities.SendMail;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backup reminder and its export, and SendMail; mail goes to an SMTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BackupMailTest {

    /**
     * System properties overridden for each test; savedProperties keeps their earlier values at
     * the same index so tearDown can put them back.
     */
    private static final String[] MAIL_PROPERTIES = {"mail.smtp.host", "mail.smtp.port"};
    private final String[] savedProperties = new String[MAIL_PROPERTIES.length];
    private GreenMail smtp;

    @Before
    public void setUp() throws Exception {
        AppRunner.freshInstall();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        // Port 0 with dynamicPort lets the server pick a free port, which is read back from the
        // running server when the property values are built.
        smtp = new GreenMail(new ServerSetup(0, loopback, ServerSetup.PROTOCOL_SMTP).dynamicPort());
        // An account under the app's own address and password, so a login with the app's
        // credentials is accepted.
        smtp.setUser(AppConstants.EMAIL, AppConstants.EMAIL, AppConstants.PASSWORD);
        smtp.start();
        String[] values = {loopback, String.valueOf(smtp.getSmtp().getPort())};
        for (int i = 0; i < MAIL_PROPERTIES.length; i++) {
            // A null saved value means the property was unset; tearDown clears it in that case
            // instead of setting it.
            savedProperties[i] = System.getProperty(MAIL_PROPERTIES[i]);
            System.setProperty(MAIL_PROPERTIES[i], values[i]);
        }
    }

    @After
    public void tearDown() {
        smtp.stop();
        for (int i = 0; i < MAIL_PROPERTIES.length; i++) {
            if (savedProperties[i] == null) {
                System.clearProperty(MAIL_PROPERTIES[i]);
            } else {
                System.setProperty(MAIL_PROPERTIES[i], savedProperties[i]);
            }
        }
    }

    @Test
    public void reminderOpensTheBackupPromptAndUnpaidSendsNothing() throws Exception {
        // No PaidBilling shadow here, so the purchase is expected to come back cancelled: a toast,
        // no mail, and both stored items still unexported.
        AppRunner.saveProfile();
        addItems(0);
        saveSettings();
        Intent tap = runBackupJob();
        BaseDrawerActivity activity = AppRunner.start(tap);
        // Opening the app from the tap intent removes notification 1.
        assertNull(notifications().getNotification(1));
        assertEquals(activity.getString(R.string.settings), AppRunner.title(activity));
        SettingsTest.answer("Yes");
        buy();
        assertEquals(activity.getString(R.string.payment_cncelled), ShadowToast.getTextOfLatestToast());
        assertEquals(0, smtp.getReceivedMessages().length);
        assertEquals(0, exported());

        // No: the next reminder is scheduled
        AppRunner.start(tap);
        // The same tap intent reopened the prompt, answered No this time.
        SettingsTest.answer("No");
        assertNotNull(SettingsTest.jobs().getPendingJob(1));
    }

    /**
     * With the PaidBilling shadow the purchase goes through; instrumentedPackages lets Robolectric
     * apply a shadow to the billing client's classes.
     */
    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.android.billingclient")
    public void paidBackupIsMailedMarkedExportedAndRescheduled() throws Exception {
        AppRunner.saveProfile();
        addItems(1);
        saveSettings();
        BaseDrawerActivity activity = AppRunner.start(runBackupJob());
        SettingsTest.answer("Yes");
        buy();
        // The mail may arrive after buy returns, so the test waits up to 5000 ms for one message
        // before reading it.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("me@mail.example", mail.getAllRecipients()[0].toString());
        // The export holds the two items not yet exported, under a header row
        MimeBodyPart file = (MimeBodyPart) ((MimeMultipart) mail.getContent()).getBodyPart(0);
        assertEquals(3, new HSSFWorkbook(file.getInputStream()).getSheetAt(0).getPhysicalNumberOfRows());
        // Each stored flag is 0 or 1, so 3 means the one item exported before plus the two just
        // exported.
        assertEquals(3, exported());
        assertNotNull(SettingsTest.jobs().getPendingJob(1));
        assertEquals("Exported Successfully", ShadowToast.getTextOfLatestToast());
        // A successful export ends by finishing the activity opened from the reminder.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendMailAttachesTheFileOrReportsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "export.csv");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // CRLF line ends are written as raw bytes and compared byte for byte after the
            // attachment is read back.
            out.write("matter,date\r\nLease,1/2/2024\r\n".getBytes(StandardCharsets.UTF_8));
        }
        List<String> results = new ArrayList<>();
        SendMail.onMessageResult result = new SendMail.onMessageResult() {
            @Override
            public void onSuccess() {
                results.add("sent");
            }

            @Override
            public void onFailuer() {
                results.add("failed");
            }
        };
        // AppRunner's executor runs each task's background work on its own thread and waits for
        // it, so the mail is on the server once settle has delivered the result.
        new SendMail(app, "you@mail.example", "Export", file.getPath(), result).execute();
        AppRunner.settle();
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals(AppConstants.EMAIL_FROM, mail.getFrom()[0].toString());
        assertEquals("you@mail.example", mail.getAllRecipients()[0].toString());
        assertEquals("Export", mail.getSubject());
        MimeBodyPart attachment = (MimeBodyPart) ((MimeMultipart) mail.getContent()).getBodyPart(0);
        assertEquals("export.csv", attachment.getFileName());
        assertEquals("matter,date\r\nLease,1/2/2024\r\n", new String(readAll(attachment), StandardCharsets.UTF_8));

        // Each of the next three sends is expected to report onFailuer: a null path, a path to a
        // file that doesn't exist, and a send after the server is stopped.
        new SendMail(app, "you@mail.example", "Export", null, result).execute();
        new SendMail(app, "you@mail.example", "Export", new File(app.getFilesDir(), "none.csv").getPath(), result).execute();
        smtp.stop();
        // With the server stopped, the connection fails.
        new SendMail(app, "you@mail.example", "Export", file.getPath(), result).execute();
        AppRunner.settle();
        // The results are in the order the four sends were started, since each background run
        // finishes before the next execute returns.
        assertEquals(Arrays.asList("sent", "failed", "failed", "failed"), results);
    }

    /** Runs the backup job as the job scheduler would; returns the notification's tap intent. */
    private static Intent runBackupJob() {
        // The service is created through Robolectric, then its job entry point is called directly,
        // as the scheduler would.
        BackupService service = Robolectric.buildService(BackupService.class).create().get();
        // Job id 1 is the third constructor argument; onStartJob returning false means no work is
        // left running for this job.
        assertFalse(service.onStartJob(new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)));
        Notification notification = notifications().getNotification(1);
        assertEquals("Backup is ready", notification.extras.getString(Notification.EXTRA_TITLE));
        // The intent saved inside the notification's PendingIntent is the one a tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BaseDrawerActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("is_notification_clicked", false));
        assertEquals("backup", tap.getStringExtra("notification_type"));
        return tap;
    }

    /** Taps Buy in the purchase dialog. */
    private static void buy() {
        Dialog purchase = ShadowDialog.getLatestDialog();
        // Buy is the button in the latest shown dialog; settle lets the purchase and any export it
        // starts run.
        purchase.findViewById(R.id.buyButton).performClick();
        AppRunner.settle();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static byte[] readAll(MimeBodyPart part) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing through the DataHandler gives the decoded content, whatever transfer encoding
        // the part used.
        part.getDataHandler().writeTo(out);
        return out.toByteArray();
    }

    private static int exported() throws Exception {
        int count = 0;
        for (ContactBillItems item : items()) {
            // getIsExported is 0 or 1 as addItems stores it, so the sum counts exported items
            // across all report rows.
            count += item.getBillableItem().getIsExported();
        }
        return count;
    }


    /** Stores auto export, daily, with the email the backup goes to. */
    private static void saveSettings() throws Exception {
        SettingsModel settings = new SettingsModel();
        settings.setAutoExport(true);
        settings.setExportType(0);
        settings.setTime("09:30 am");
        settings.setEmail("me@mail.example");
        AppRunner.inBackground(() -> AppRunner.database().userDao().insertSettings(settings));
    }

    /** Stores two billable items not yet exported, and as many already exported as given. */
    static void addItems(int exported) throws Exception {
        AppRunner.inBackground(() -> {
            MainItem matter = new MainItem();
            matter.setItem_name("Lease");
            // The insert returns the new row id as a long, narrowed to int for the item's foreign
            // key fields.
            int matterId = (int) AppRunner.database().userDao().insertMainItem(matter);
            int clientId = (int) AppRunner.database().userDao().insertContact(new ContactsModel("7", "Ann Lee", "9876543210", "Primary"));
            // The loop runs 2 + exported times; the first two items get flag 0 and the rest get 1,
            // e.g. exported = 1 gives flags 0, 0, 1.
            for (int i = 0; i < 2 + exported; i++) {
                BillableItem item = new BillableItem();
                item.setItem_id(matterId);
                item.setContact_id(clientId);
                item.setBill_id("Lease");
                item.setDuration("00:10:00");
                item.setCost("5");
                item.setIsExported(i < 2 ? 0 : 1);
                AppRunner.database().userDao().insertItem(item);
            }
            return null;
        });
    }

    static List<ContactBillItems> items() throws Exception {
        // Every stored item with its contact, as the report query returns them; used by the export
        // count.
        return AppRunner.inBackground(() -> AppRunner.database().userDao().getAllReport());
    }
}

package com.alvenex.talk_time.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Mails the file at filePath as an attachment, over SMTP, in the background. The server is read
 * from the mail.smtp.host and mail.smtp.port system properties; JavaMail falls back to localhost
 * and port 25 when they are not set. The result reaches the callback on the main thread.
 */
public class SendMail extends AsyncTask<String, String, Boolean> {

    private static final String TAG = SendMail.class.getSimpleName();

    private String email;
    private String subject;
    private String filePath;
    private onMessageResult messageResult;

    public interface onMessageResult {
        void onSuccess();

        void onFailuer();
    }

    public SendMail(Context context, String email, String subject, String filePath, onMessageResult messageResult) {
        this.email = email;
        this.subject = subject;
        this.filePath = filePath;
        this.messageResult = messageResult;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // A failed export leaves no file to send.
        if (filePath == null || !new File(filePath).exists()) {
            return false;
        }
        try {
            Session session = Session.getInstance(System.getProperties());

            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(AppConstants.EMAIL_FROM));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email));
            message.setSubject(subject);

            MimeBodyPart attachment = new MimeBodyPart();
            attachment.attachFile(filePath);
            message.setContent(new MimeMultipart(attachment));

            Transport.send(message, AppConstants.EMAIL, AppConstants.PASSWORD);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Sending mail failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isSent) {
        super.onPostExecute(isSent);
        if (isSent) {
            messageResult.onSuccess();
        } else {
            messageResult.onFailuer();
        }
    }
}

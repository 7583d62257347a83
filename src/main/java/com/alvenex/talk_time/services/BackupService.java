package com.alvenex.talk_time.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alvenex.talk_time.utilities.AppConstants;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

/**
 * The backup job scheduled by Scheduling. It only tells the user that a backup is due: tapping
 * the notification opens BaseDrawerActivity, which cancels notification 1 and asks in Settings
 * whether to export. That export reschedules the next job.
 */
public class BackupService extends JobService {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "backup";

    @Override
    public boolean onStartJob(JobParameters params) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Backup", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(this, BaseDrawerActivity.class);
        intent.putExtra(AppConstants.IS_NOTIFICATION_CLICKED, true);
        intent.putExtra(AppConstants.NOTIFICATION_TYPE, "backup");
        // The activity reads its extras only when it is created, so a running one is replaced.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("Backup is ready")
                .setContentText("Export data to email")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());

        // Nothing is left running, so the job is finished here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

package com.alvenex.talk_time.database;

import android.arch.persistence.room.Room;
import android.content.Context;

/**
 * Holds the app's one AppDatabase. Room refuses main-thread queries, so callers use it from
 * background tasks.
 */
public class DatabaseClient {

    private static final String DATABASE_NAME = "TalkTime";

    private static DatabaseClient mInstance;

    private AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // Room finds the generated AppDatabase_Impl by name.
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }

    /**
     * Callers pass an activity or the application context; only the application context is kept.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}

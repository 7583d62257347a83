/*
 * Declares the Room database over five entity tables at schema version 2, with UserDao as its only
 * data-access object; AppDatabase_Impl supplies the concrete tables and DAO.
 */
package com.alvenex.talk_time.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.database.model.User;

@Database(entities = {User.class, MainItem.class, BillableItem.class, ContactsModel.class, SettingsModel.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}

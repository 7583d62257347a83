/*
 * Carries out every UserDao call as SQL on a RoomDatabase over the User, MainItem, BillableItem,
 * ContactsModel and SettingsModel tables. The constructor builds the insert, delete and update
 * adapters and three fixed delete statements once. The write methods reuse them, each inside its
 * own transaction that commits only after the statement returns. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, walk the cursor and copy each column into a model object. The joined
 * report queries split each row into a BillableItem, a ContactsModel and a MainItem, any of which
 * is null when all of its columns are NULL, and wrap them in a ContactBillItems.
 */
package com.alvenex.talk_time.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.database.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls such as insert(users) and handle(model)
 * on them are unchecked; the annotation silences those warnings for the whole class without
 * changing what runs.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
    /**
     * Every adapter, shared statement and query in this class is bound to this database. Each
     * write method begins and ends its transaction on it, and each read method runs its cursor
     * query through it.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapters, one per entity, each pair an INSERT OR ABORT statement with a bind method
     * that writes the entity's fields into the placeholders in column order. They are built once
     * and reused on every call. A column added to an entity must be added both to the column list
     * and, at the matching position, to bind.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUser;
    /**
     * Used only by insertMainItem; its statement turns an id of 0 into a key chosen by SQLite.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMainItem;
    /**
     * Used only by insertItem, which hands back the row id of each new billable item.
     */
    private final EntityInsertionAdapter __insertionAdapterOfBillableItem;
    /**
     * Used only by insertContact, which returns the new contact's row id.
     */
    private final EntityInsertionAdapter __insertionAdapterOfContactsModel;
    /**
     * Used only by insertSettings; getSettings later reads back just one row of that table.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSettingsModel;
    /**
     * Delete adapters bind only the entity's key into the WHERE clause, so every other field of
     * the object passed in is ignored. An object whose key matches no row deletes nothing, and the
     * count is zero.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;
    /**
     * Used only by deleteClient, which returns the number of rows this statement removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactsModel;
    /**
     * Update adapters set every column from the object and then bind the same key a second time
     * into the final placeholder for the WHERE clause. An update therefore always rewrites the
     * whole row, never just the fields the caller changed.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;
    /**
     * Used by updateContact; it matches on contact_uq_id, the key, not on the contactId text.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactsModel;
    /**
     * Used by updateSettings, which finds the row by the model's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSettingsModel;
    /**
     * Used by updateExportedItems, which writes all nineteen columns of the item.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfBillableItem;
    /**
     * Fixed SQL statements with no entity behind them. Each is acquired before use and released in
     * a finally block afterwards, so the compiled statement is handed back for later calls even
     * when the statement throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBillableItemsOfClient;
    /**
     * Used by deleteAllMatters; the statement has no parameters, so nothing is bound before it
     * runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMatters;
    /**
     * Used by deleteAllBillableItems, also without parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBillableItems;

    /**
     * Stores the database and builds every adapter and shared statement. No SQL runs in the
     * constructor itself; statements are executed only by the methods below.
     */
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter is an anonymous subclass. It gives the SQL in createQuery and the
        // field-to-placeholder mapping in bind, while the Room superclass keeps and reuses the
        // compiled statement.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Fifteen columns and fifteen placeholders; bind fills them in the same order, 1
                // for id through 15 for company_reg. Under OR ABORT a constraint failure, such as
                // a duplicate key, ends the statement with an exception instead of replacing or
                // skipping the row.
                return "INSERT OR ABORT INTO `User`(`id`,`firm_name`,`name`,`email`,`address1`,`address2`,`country`,`city`,`state`,`zip`,`number`,`address`,`company_name`,`company_address`,`company_reg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // The User id goes in exactly as held, with no nullif as the other inserts use, so
                // a User built with id 0 is written with id 0 rather than being handed a key
                // chosen by SQLite.
                stmt.bindLong(1, value.id);
                // Android statements refuse a null for bindString, so each nullable String takes
                // the bindNull branch instead. The same null check repeats for every text field
                // below, in every binder and every read argument in this file.
                if (value.firm_name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.firm_name);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.email == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.email);
                }
                if (value.address1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.address1);
                }
                if (value.address2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.address2);
                }
                if (value.country == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.country);
                }
                if (value.city == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.city);
                }
                if (value.state == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.state);
                }
                if (value.zip == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.zip);
                }
                // number is bound as text; findByName later searches this column with LIKE
                // together with name.
                if (value.number == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.number);
                }
                if (value.address == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.address);
                }
                if (value.company_name == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.company_name);
                }
                if (value.company_address == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.company_address);
                }
                if (value.company_reg == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.company_reg);
                }
            }
        };
        this.__insertionAdapterOfMainItem = new EntityInsertionAdapter<MainItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, which makes SQLite choose the key
                // when main_uq_id is the table's integer primary key; any other id is stored as
                // given. If main_uq_id is a key, binding an id such as 9 that already exists makes
                // OR ABORT throw.
                return "INSERT OR ABORT INTO `MainItem`(`main_uq_id`,`item_name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MainItem value) {
                // getId is bound even for a brand-new item; the nullif in the SQL, not this line,
                // decides whether the value is kept or replaced by a new key.
                stmt.bindLong(1, value.getId());
                if (value.getItem_name() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItem_name());
                }
            }
        };
        this.__insertionAdapterOfBillableItem = new EntityInsertionAdapter<BillableItem>(__db) {
            @Override
            public String createQuery() {
                // Nineteen columns, with billable_id again wrapped in nullif so an id of 0 lets
                // SQLite pick the key. bind must fill placeholders 1 to 19 in exactly this column
                // order; swapping two lines would store fields in each other's columns, and
                // SQLite's loose typing would accept that without an error.
                return "INSERT OR ABORT INTO `BillableItem`(`billable_id`,`item_id`,`contact_id`,`contact_type`,`primary_contact_id`,`secondary_contact_id`,`isPrimaryContact`,`bill_id`,`bill_number`,`bill_desc`,`bill_note`,`start_date`,`start_time`,`end_date`,`end_time`,`cost`,`duration`,`contactsList`,`isExported`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BillableItem value) {
                stmt.bindLong(1, value.getId());
                // The item, contact and contact-type ints are bound as longs; an int widens
                // without loss, so a value such as -1 is stored as -1.
                stmt.bindLong(2, value.getItem_id());
                stmt.bindLong(3, value.getContact_id());
                stmt.bindLong(4, value.getContact_type());
                stmt.bindLong(5, value.getPrimary_contact_id());
                stmt.bindLong(6, value.getSecondary_contact_id());
                final int _tmp;
                // SQLite has no boolean type, so isPrimaryContact is written as 1 for true and 0
                // for false; the readers turn it back with a != 0 test.
                _tmp = value.isPrimaryContact() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (value.getBill_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBill_id());
                }
                if (value.getBill_number() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBill_number());
                }
                if (value.getBill_desc() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBill_desc());
                }
                if (value.getBill_note() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBill_note());
                }
                if (value.getStart_date() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getStart_date());
                }
                if (value.getStart_time() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStart_time());
                }
                if (value.getEnd_date() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEnd_date());
                }
                if (value.getEnd_time() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEnd_time());
                }
                if (value.getCost() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCost());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDuration());
                }
                if (value.getContactsList() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getContactsList());
                }
                // isExported is an int, not a boolean, and is stored as whatever number it holds.
                // getAllExportingItems later matches this exact number, so a row stored with 2 is
                // found only by asking for 2.
                stmt.bindLong(19, value.getIsExported());
            }
        };
        this.__insertionAdapterOfContactsModel = new EntityInsertionAdapter<ContactsModel>(__db) {
            @Override
            public String createQuery() {
                // Six columns. contact_uq_id is the key behind nullif, while contactId is a
                // separate text value that getContact searches by.
                return "INSERT OR ABORT INTO `ContactsModel`(`contact_uq_id`,`contactId`,`contactName`,`contactNumber`,`billingArray`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactsModel value) {
                // A model built with id 0 gets its key from SQLite. The row id insertContact
                // returns is then the value deleteClient and updateContact need on the model,
                // since both match on contact_uq_id.
                stmt.bindLong(1, value.getId());
                if (value.getContactId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContactId());
                }
                if (value.getContactName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContactName());
                }
                if (value.getContactNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContactNumber());
                }
                if (value.getBillingArray() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBillingArray());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
            }
        };
        this.__insertionAdapterOfSettingsModel = new EntityInsertionAdapter<SettingsModel>(__db) {
            @Override
            public String createQuery() {
                // Seven columns with the key behind nullif. exportType and day are ints and
                // autoExport a boolean, all bound as numbers, while date, time and email are text
                // that may be NULL.
                return "INSERT OR ABORT INTO `SettingsModel`(`id`,`exportType`,`autoExport`,`day`,`date`,`time`,`email`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SettingsModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getExportType());
                final int _tmp;
                // autoExport becomes 1 or 0, matching the != 0 test getSettings applies when
                // reading it back.
                _tmp = value.isAutoExport() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getDay());
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTime());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEmail());
                }
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Removes the User row whose id equals the object's id; no other field of the
                // object is read.
                return "DELETE FROM `User` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__deletionAdapterOfContactsModel = new EntityDeletionOrUpdateAdapter<ContactsModel>(__db) {
            @Override
            public String createQuery() {
                // Deletes by contact_uq_id only. This statement names only ContactsModel;
                // deleteBillableItemsOfClient clears a client's billable rows. Any billable row
                // left whose contact_id matches no contact comes back from the joined reports with
                // a null ContactsModel.
                return "DELETE FROM `ContactsModel` WHERE `contact_uq_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactsModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Sets id to the value it is already matched on, so the key never changes through
                // this update. A User whose id has no row updates nothing and adds zero to
                // updateUser's count.
                return "UPDATE OR ABORT `User` SET `id` = ?,`firm_name` = ?,`name` = ?,`email` = ?,`address1` = ?,`address2` = ?,`country` = ?,`city` = ?,`state` = ?,`zip` = ?,`number` = ?,`address` = ?,`company_name` = ?,`company_address` = ?,`company_reg` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.id);
                if (value.firm_name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.firm_name);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.email == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.email);
                }
                if (value.address1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.address1);
                }
                if (value.address2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.address2);
                }
                if (value.country == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.country);
                }
                if (value.city == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.city);
                }
                if (value.state == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.state);
                }
                if (value.zip == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.zip);
                }
                if (value.number == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.number);
                }
                if (value.address == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.address);
                }
                if (value.company_name == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.company_name);
                }
                if (value.company_address == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.company_address);
                }
                if (value.company_reg == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.company_reg);
                }
                // Second binding of id, for the WHERE clause at placeholder 16; it must stay last
                // to line up with the SQL.
                stmt.bindLong(16, value.id);
            }
        };
        this.__updateAdapterOfContactsModel = new EntityDeletionOrUpdateAdapter<ContactsModel>(__db) {
            @Override
            public String createQuery() {
                // All six ContactsModel columns are rewritten, billingArray included. A model read
                // earlier and then edited must therefore still carry every field that should be
                // kept, or the stored values are replaced with whatever it holds.
                return "UPDATE OR ABORT `ContactsModel` SET `contact_uq_id` = ?,`contactId` = ?,`contactName` = ?,`contactNumber` = ?,`billingArray` = ?,`type` = ? WHERE `contact_uq_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactsModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getContactId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContactId());
                }
                if (value.getContactName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContactName());
                }
                if (value.getContactNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContactNumber());
                }
                if (value.getBillingArray() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBillingArray());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                // Placeholder 7 is the WHERE key, bound from the same getId as placeholder 1.
                stmt.bindLong(7, value.getId());
            }
        };
        this.__updateAdapterOfSettingsModel = new EntityDeletionOrUpdateAdapter<SettingsModel>(__db) {
            @Override
            public String createQuery() {
                // Matches the settings row by id. A SettingsModel still holding id 0, for example
                // one never filled from getSettings, matches only a row stored with id 0.
                return "UPDATE OR ABORT `SettingsModel` SET `id` = ?,`exportType` = ?,`autoExport` = ?,`day` = ?,`date` = ?,`time` = ?,`email` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SettingsModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getExportType());
                final int _tmp;
                _tmp = value.isAutoExport() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getDay());
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTime());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEmail());
                }
                // Key for the WHERE clause, placeholder 8.
                stmt.bindLong(8, value.getId());
            }
        };
        this.__updateAdapterOfBillableItem = new EntityDeletionOrUpdateAdapter<BillableItem>(__db) {
            @Override
            public String createQuery() {
                // Rewrites all nineteen BillableItem columns for the row with the given
                // billable_id. Changing only isExported this way still needs an object that holds
                // every other column's current value, or those columns are overwritten with
                // whatever the object contains.
                return "UPDATE OR ABORT `BillableItem` SET `billable_id` = ?,`item_id` = ?,`contact_id` = ?,`contact_type` = ?,`primary_contact_id` = ?,`secondary_contact_id` = ?,`isPrimaryContact` = ?,`bill_id` = ?,`bill_number` = ?,`bill_desc` = ?,`bill_note` = ?,`start_date` = ?,`start_time` = ?,`end_date` = ?,`end_time` = ?,`cost` = ?,`duration` = ?,`contactsList` = ?,`isExported` = ? WHERE `billable_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BillableItem value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getItem_id());
                stmt.bindLong(3, value.getContact_id());
                stmt.bindLong(4, value.getContact_type());
                stmt.bindLong(5, value.getPrimary_contact_id());
                stmt.bindLong(6, value.getSecondary_contact_id());
                final int _tmp;
                _tmp = value.isPrimaryContact() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (value.getBill_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBill_id());
                }
                if (value.getBill_number() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBill_number());
                }
                if (value.getBill_desc() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBill_desc());
                }
                if (value.getBill_note() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBill_note());
                }
                if (value.getStart_date() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getStart_date());
                }
                if (value.getStart_time() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStart_time());
                }
                if (value.getEnd_date() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEnd_date());
                }
                if (value.getEnd_time() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEnd_time());
                }
                if (value.getCost() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCost());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDuration());
                }
                if (value.getContactsList() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getContactsList());
                }
                stmt.bindLong(19, value.getIsExported());
                // Placeholder 20 repeats the key for the WHERE clause.
                stmt.bindLong(20, value.getId());
            }
        };
        // Shared statements only supply fixed SQL; the method that uses each one binds any
        // arguments on every call, since createQuery takes none.
        this.__preparedStmtOfDeleteBillableItemsOfClient = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders, both bound to the same value by deleteBillableItemsOfClient,
                // so a row is removed when either its contact_id or its primary_contact_id equals
                // it. Table names are case-insensitive in SQLite, so billableitem refers to the
                // BillableItem table.
                final String _query = "DELETE FROM billableitem WHERE contact_id =? OR primary_contact_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMatters = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: removes every MainItem row, and deleteAllMatters returns how
                // many there were.
                final String _query = "DELETE FROM mainitem";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllBillableItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every BillableItem row with no condition.
                final String _query = "DELETE FROM billableitem";
                return _query;
            }
        };
    }

    /**
     * Inserts each User in the array with the one reused statement inside a single transaction.
     * setTransactionSuccessful is reached only after all inserts, so one failure under OR ABORT
     * throws, and endTransaction rolls back the users already inserted in this call. An empty
     * array inserts nothing and commits.
     */
    @Override
    public void insertAll(User... users) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed on every path; it
            // commits only if setTransactionSuccessful ran first. If the caller already holds a
            // transaction, this one nests inside it, and a failure here marks the outer one failed
            // too.
            __db.endTransaction();
        }
    }

    /**
     * The result is returned from inside try, but finally still runs endTransaction before the
     * caller gets it, so the id is handed out only after the commit.
     */
    @Override
    public long insertMainItem(MainItem item) {
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the new row id. setTransactionSuccessful comes after it,
            // so an insert that throws leaves the transaction unmarked and it rolls back.
            long _result = __insertionAdapterOfMainItem.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same pattern for a BillableItem. The row id returned is the new billable_id when SQLite
     * chose it through nullif, and updateExportedItems later matches rows by that id.
     */
    @Override
    public long insertItem(BillableItem item) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfBillableItem.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one contact under OR ABORT and returns its row id. A constraint failure throws out
     * of the try, so the transaction is left unmarked and rolls back.
     */
    @Override
    public long insertContact(ContactsModel model) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfContactsModel.insertAndReturnId(model);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts a settings row and returns its row id. getSettings reads a single row back with
     * LIMIT 1, so this id and the one getSettings returns are sure to be the same only when the
     * table holds one row.
     */
    @Override
    public long insertSettings(SettingsModel model) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfSettingsModel.insertAndReturnId(model);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes one User by id inside a transaction and returns nothing, so the caller cannot tell
     * whether a row was found; deleteClient below returns the count instead.
     */
    @Override
    public void delete(User user) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes one contact by contact_uq_id and returns how many rows the statement removed, as
     * reported by handle: 0 when no row has that key.
     */
    @Override
    public int deleteClient(ContactsModel model) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfContactsModel.handle(model);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the UPDATE once per User with the same compiled statement and adds up
     * the counts, so updating users 1 and 2 when only 1 exists returns 1. All updates share one
     * transaction, so a failure in any of them rolls back those before it.
     */
    @Override
    public int updateUser(User... users) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfUser.handleMultiple(users);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites one contact row matched by contact_uq_id and returns the number of rows changed. A
     * model whose id was never set from the database matches nothing unless some row has that same
     * key.
     */
    @Override
    public int updateContact(ContactsModel model) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfContactsModel.handle(model);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same for settings: the id carried by the model, such as the one getSettings filled in, picks
     * the row, and the return value is the number of rows changed.
     */
    @Override
    public int updateSettings(SettingsModel model) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfSettingsModel.handle(model);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes every BillableItem column, not only isExported, for the row whose billable_id equals
     * the model's id, and returns the number of rows changed.
     */
    @Override
    public int updateExportedItems(BillableItem model) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfBillableItem.handle(model);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The shared statement is acquired before the transaction opens and released inside finally
     * after the transaction ends, so it is handed back even if the delete throws.
     */
    @Override
    public int deleteBillableItemsOfClient(String contactId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBillableItemsOfClient.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Both placeholders get the same value. A null contactId binds NULL, and because a
            // comparison with NULL is never true, the call then deletes nothing and returns 0.
            if (contactId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, contactId);
            }
            // Placeholder 2 feeds the primary_contact_id test, so rows where this contact is only
            // the primary contact are removed as well.
            _argIndex = 2;
            if (contactId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, contactId);
            }
            // executeUpdateDelete returns the number of rows the DELETE removed, for example 3
            // when two rows match on contact_id and one more only on primary_contact_id.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBillableItemsOfClient.release(_stmt);
        }
    }

    /**
     * Deletes every MainItem row in one transaction and returns the count. If billable rows still
     * refer to those items by item_id, the unfiltered joined reports return them with a null
     * MainItem. getReportFromItem and getReportFromContactAndItem no longer return them at all.
     */
    @Override
    public int deleteAllMatters() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMatters.acquire();
        __db.beginTransaction();
        try {
            // The count covers every row removed, 0 for a table that was already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllMatters.release(_stmt);
        }
    }

    /**
     * Empties the BillableItem table and returns how many rows went; contacts, items, users and
     * settings are left as they are.
     */
    @Override
    public int deleteAllBillableItems() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBillableItems.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction, as in the other shared-statement methods, so the
            // statement is free again whether the delete committed or threw.
            __preparedStmtOfDeleteAllBillableItems.release(_stmt);
        }
    }

    /**
     * Reads every User row, with no transaction and no filter. Column indexes are looked up once
     * by name before the loop, and getColumnIndexOrThrow throws if the table lacks any of the
     * fifteen columns.
     */
    @Override
    public List<User> getAll() {
        final String _sql = "SELECT * FROM user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs at once on the calling thread. The cursor and the pooled statement are
        // both released in finally, cursor first, even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFirmName = _cursor.getColumnIndexOrThrow("firm_name");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("address1");
            final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("address2");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("company_name");
            final int _cursorIndexOfCompanyAddress = _cursor.getColumnIndexOrThrow("company_address");
            final int _cursorIndexOfCompanyReg = _cursor.getColumnIndexOrThrow("company_reg");
            // The list is sized from the cursor's row count; an empty table gives an empty list,
            // never null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final User _item;
                _item = new User();
                // getInt reads the id, and a NULL there would come back as 0. The text columns use
                // getString, which returns null for NULL, so any String field of a returned User
                // may be null.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.firm_name = _cursor.getString(_cursorIndexOfFirmName);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.email = _cursor.getString(_cursorIndexOfEmail);
                _item.address1 = _cursor.getString(_cursorIndexOfAddress1);
                _item.address2 = _cursor.getString(_cursorIndexOfAddress2);
                _item.country = _cursor.getString(_cursorIndexOfCountry);
                _item.city = _cursor.getString(_cursorIndexOfCity);
                _item.state = _cursor.getString(_cursorIndexOfState);
                _item.zip = _cursor.getString(_cursorIndexOfZip);
                _item.number = _cursor.getString(_cursorIndexOfNumber);
                _item.address = _cursor.getString(_cursorIndexOfAddress);
                _item.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _item.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _item.company_reg = _cursor.getString(_cursorIndexOfCompanyReg);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds its SQL on each call because the IN list needs one placeholder per id: for {3, 7} it
     * becomes IN (?,?), with 3 bound at position 1 and 7 at position 2. A null array throws at
     * userIds.length before any query runs.
     */
    @Override
    public List<User> loadAllByIds(int[] userIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM user WHERE User.id IN (");
        final int _inputSize = userIds.length;
        // appendPlaceholders writes the comma-separated question marks; _argCount, computed just
        // below, equals their number so every placeholder gets a binding.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in array order. A repeated id adds a placeholder, but IN still returns
        // that user once, and rows are not necessarily returned in array order because the SQL has
        // no ORDER BY.
        for (int _item : userIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Ids with no row simply produce nothing, so the list can be shorter than the array, and
        // nothing reports which ids were missing.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFirmName = _cursor.getColumnIndexOrThrow("firm_name");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("address1");
            final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("address2");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("company_name");
            final int _cursorIndexOfCompanyAddress = _cursor.getColumnIndexOrThrow("company_address");
            final int _cursorIndexOfCompanyReg = _cursor.getColumnIndexOrThrow("company_reg");
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final User _item_1;
                _item_1 = new User();
                _item_1.id = _cursor.getInt(_cursorIndexOfId);
                _item_1.firm_name = _cursor.getString(_cursorIndexOfFirmName);
                _item_1.name = _cursor.getString(_cursorIndexOfName);
                _item_1.email = _cursor.getString(_cursorIndexOfEmail);
                _item_1.address1 = _cursor.getString(_cursorIndexOfAddress1);
                _item_1.address2 = _cursor.getString(_cursorIndexOfAddress2);
                _item_1.country = _cursor.getString(_cursorIndexOfCountry);
                _item_1.city = _cursor.getString(_cursorIndexOfCity);
                _item_1.state = _cursor.getString(_cursorIndexOfState);
                _item_1.zip = _cursor.getString(_cursorIndexOfZip);
                _item_1.number = _cursor.getString(_cursorIndexOfNumber);
                _item_1.address = _cursor.getString(_cursorIndexOfAddress);
                _item_1.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _item_1.company_reg = _cursor.getString(_cursorIndexOfCompanyReg);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one User by name and number using LIKE, so both arguments act as patterns: %
     * matches any run of characters, _ any single one, and ASCII letters match regardless of case.
     * For example name "jo%" with number "%123" matches a user named "John" whose number ends in
     * 123. Either argument null makes its LIKE NULL and the method returns null.
     */
    @Override
    public User findByName(String name, String number) {
        final String _sql = "SELECT * FROM user WHERE User.name LIKE ? AND User.number LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholders are numbered from 1: name fills 1 and number fills 2, matching their order
        // in the SQL.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFirmName = _cursor.getColumnIndexOrThrow("firm_name");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("address1");
            final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("address2");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("company_name");
            final int _cursorIndexOfCompanyAddress = _cursor.getColumnIndexOrThrow("company_address");
            final int _cursorIndexOfCompanyReg = _cursor.getColumnIndexOrThrow("company_reg");
            final User _result;
            // LIMIT 1 leaves at most one row. With several matches, the SQL has no ORDER BY, so it
            // does not fix which one comes first; no row gives null.
            if(_cursor.moveToFirst()) {
                _result = new User();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.firm_name = _cursor.getString(_cursorIndexOfFirmName);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.email = _cursor.getString(_cursorIndexOfEmail);
                _result.address1 = _cursor.getString(_cursorIndexOfAddress1);
                _result.address2 = _cursor.getString(_cursorIndexOfAddress2);
                _result.country = _cursor.getString(_cursorIndexOfCountry);
                _result.city = _cursor.getString(_cursorIndexOfCity);
                _result.state = _cursor.getString(_cursorIndexOfState);
                _result.zip = _cursor.getString(_cursorIndexOfZip);
                _result.number = _cursor.getString(_cursorIndexOfNumber);
                _result.address = _cursor.getString(_cursorIndexOfAddress);
                _result.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _result.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _result.company_reg = _cursor.getString(_cursorIndexOfCompanyReg);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches the User whose id equals user_id. The id is read as an int, but the argument is
     * bound as text, for example "12", so whether it matches the stored number is left to SQLite's
     * conversion under the id column's type affinity. A null argument matches nothing and the
     * result is null.
     */
    @Override
    public User getProfile(String user_id) {
        final String _sql = "SELECT * FROM user WHERE User.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (user_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFirmName = _cursor.getColumnIndexOrThrow("firm_name");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("address1");
            final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("address2");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfZip = _cursor.getColumnIndexOrThrow("zip");
            final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("company_name");
            final int _cursorIndexOfCompanyAddress = _cursor.getColumnIndexOrThrow("company_address");
            final int _cursorIndexOfCompanyReg = _cursor.getColumnIndexOrThrow("company_reg");
            final User _result;
            // Only the first row is mapped; if several rows shared the id, the rest would be
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new User();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.firm_name = _cursor.getString(_cursorIndexOfFirmName);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.email = _cursor.getString(_cursorIndexOfEmail);
                _result.address1 = _cursor.getString(_cursorIndexOfAddress1);
                _result.address2 = _cursor.getString(_cursorIndexOfAddress2);
                _result.country = _cursor.getString(_cursorIndexOfCountry);
                _result.city = _cursor.getString(_cursorIndexOfCity);
                _result.state = _cursor.getString(_cursorIndexOfState);
                _result.zip = _cursor.getString(_cursorIndexOfZip);
                _result.number = _cursor.getString(_cursorIndexOfNumber);
                _result.address = _cursor.getString(_cursorIndexOfAddress);
                _result.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _result.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _result.company_reg = _cursor.getString(_cursorIndexOfCompanyReg);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ContactsModel getContact(String contactId) {
        // It uses =, not LIKE, so it must match exactly. Only the first matching row is read; if
        // none match, the result is null.
        final String _sql = "SELECT * FROM contactsmodel WHERE contactId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null contactId binds NULL, and since NULL = anything is never true, the method returns
        // null without error.
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final ContactsModel _result;
            if(_cursor.moveToFirst()) {
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                // ContactsModel takes contactId, name, number and type through its constructor.
                // The key and billingArray have no constructor slot and are set afterwards, a NULL
                // billingArray arriving as a null String.
                _result = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpBillingArray;
                _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                _result.setBillingArray(_tmpBillingArray);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every contact with no filter and returns an empty list for an empty table. Each model
     * is built as in getContact: constructor first, then setId and setBillingArray.
     */
    @Override
    public List<ContactsModel> getAllContacts() {
        final String _sql = "SELECT * FROM contactsmodel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final List<ContactsModel> _result = new ArrayList<ContactsModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactsModel _item;
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpBillingArray;
                _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                _item.setBillingArray(_tmpBillingArray);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every MainItem row. MainItem has a no-argument constructor, so both fields go through
     * setters.
     */
    @Override
    public List<MainItem> getAllMainItems() {
        final String _sql = "SELECT * FROM mainitem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<MainItem> _result = new ArrayList<MainItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MainItem _item;
                _item = new MainItem();
                final int _tmpId;
                // main_uq_id becomes the model's id. It is the value insertMainItem wrapped in
                // nullif, and the joined reports match BillableItem.item_id against it.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpItem_name;
                _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                _item.setItem_name(_tmpItem_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a contact by phone number with LIKE, so the argument may carry % or _ wildcards; for
     * example "%4567" matches any number ending in 4567. A plain number with no wildcards must
     * match the whole stored text, so "1234" does not find "12-34".
     */
    @Override
    public ContactsModel getClientFromNumber(String contactNumber) {
        final String _sql = "SELECT * FROM contactsmodel WHERE contactNumber LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null number binds NULL, and NULL LIKE anything yields NULL, so no row matches and the
        // method returns null.
        if (contactNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactNumber);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final ContactsModel _result;
            // Only the first matching row is mapped, though the SQL has no LIMIT. With several
            // matches, which one comes first is not fixed by the query; no match returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final String _tmpContactNumber;
                _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpBillingArray;
                _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                _result.setBillingArray(_tmpBillingArray);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ContactBillItems> getBillableItems(String contactId) {
        // The parameter is compared with B.contact_id, the column joined to C.contact_uq_id. The
        // caller must pass the contact's key, such as "12", not a phone number. The string is
        // bound as text, and SQLite's type affinity rules decide whether it equals the stored
        // value.
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE B.contact_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null contactId binds NULL, which equals nothing, so the list comes back empty.
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are fetched for all twenty-seven columns of the three joined tables. The
            // names differ across billableitem, contactsmodel and MainItem, so each lookup finds a
            // single column; the _1 and _2 suffixes only separate Java variables for the contact
            // and item keys.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            // One ContactBillItems is made per joined row. A billable row whose contact or item is
            // missing still yields an entry, with that part null.
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                // Every row comes from billableitem, so this branch yields a null BillableItem
                // only if all nineteen of its columns are NULL. Otherwise the item is built, and
                // any single NULL int column in it reads as 0.
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    // contact_id is read as an int even though this method received it as a
                    // String, so the returned item carries the numeric form.
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    // primary_contact_id and secondary_contact_id are copied as stored. Only
                    // contact_id takes part in the join, so no contact details come back for these
                    // two.
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0
                    // gives false.
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                // With the LEFT JOIN, a billable row whose contact_id matches no contact_uq_id
                // gets NULL in all six contact columns, and this test turns that case into a null
                // ContactsModel.
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                // The same holds for the item: an item_id with no MainItem row gives NULL in both
                // columns and a null MainItem. A matched item whose name is NULL still builds a
                // MainItem, with a null name.
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                // The three parts are set separately, so each can be null on its own, and callers
                // see that through the ContactBillItems.
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters joined rows by contact and item together, both through LIKE on the text form of the
     * ids, so "1" matches contact_id 1 but not 11, while "1%" matches both. The item test is on M,
     * so a billable row whose item_id matches no MainItem is dropped, not returned with a null
     * MainItem.
     */
    @Override
    public List<ContactBillItems> getReportFromContactAndItem(String contact_uq_id,
            String main_uq_id) {
        // contact_id is unqualified, but only billableitem has a column of that name, so it means
        // B.contact_id.
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE contact_id LIKE ? AND M.main_uq_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null for either argument makes its LIKE NULL, so no row qualifies and the list is
        // empty.
        if (contact_uq_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contact_uq_id);
        }
        _argIndex = 2;
        if (main_uq_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, main_uq_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // The column lookups, null tests and mapping below repeat those of getBillableItems.
            // Each joined reader keeps its own copy, so a column added to any of the three tables
            // must be added to every one of them.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    // isExported is read with getInt and kept as an int, so its stored number
                    // comes back unchanged.
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    // contactId is the contact's own text id, passed in through the constructor,
                    // while contact_uq_id, the join key, goes in through setId next.
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                // The WHERE clause already requires a non-NULL M.main_uq_id, so in this method the
                // MainItem is never null.
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every billable row whose item key matches main_uq_id by LIKE; for example "3" finds
     * item 3 only. The condition is on M, so rows whose item no longer exists are left out, while
     * rows whose contact is missing stay, with a null ContactsModel.
     */
    @Override
    public List<ContactBillItems> getReportFromItem(String main_uq_id) {
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE M.main_uq_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (main_uq_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, main_uq_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            // An item with no billable rows, or an id that matches nothing, gives an empty list,
            // never null.
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    // cost and duration are read as text exactly as stored; nothing here parses or
                    // totals them.
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters by B.contact_id with LIKE, unlike getBillableItems, which uses =, so wildcards work
     * here: "2%" returns the rows of contacts 2, 20, 21 and so on. The test is on B, so rows whose
     * contact no longer exists still match and come back with a null ContactsModel; rows with a
     * missing item come back with a null MainItem.
     */
    @Override
    public List<ContactBillItems> getReportFromContact(String contact_uq_id) {
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE B.contact_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument makes LIKE NULL and returns an empty list.
        if (contact_uq_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contact_uq_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                // A billable row can pass the LIKE on B.contact_id even though its contact row is
                // gone; such a row lands in this branch and gets a null ContactsModel.
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every billable row with its contact and item, with no filter and no ORDER BY, so the
     * list order is whatever SQLite yields. Missing contacts or items give null parts, as in the
     * other joined reads.
     */
    @Override
    public List<ContactBillItems> getAllReport() {
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                // Unlike getAllContacts or getAllMainItems, this list holds one entry per billable
                // row. A contact or item therefore appears in as many entries as it has billable
                // rows, each entry with its own ContactsModel or MainItem object.
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the billable rows whose isExported equals isExport exactly, compared as a number;
     * asking for 0 returns only rows stored with 0. Rows are matched regardless of contact or
     * item, and missing ones give null parts.
     */
    @Override
    public List<ContactBillItems> getAllExportingItems(int isExport) {
        // isExported has no table prefix, but only billableitem defines that column.
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE isExported =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // An int argument can never be null, so it is bound directly without the null branch the
        // String arguments need.
        _statement.bindLong(_argIndex, isExport);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    // The stored isExported is read back unchanged, so every item in this list
                    // carries the value that was asked for.
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The same join with no filter, sorted by M.item_name ascending. Rows whose item is missing
     * have a NULL name, and SQLite sorts NULL before any text in ascending order, so they come
     * first. Text is compared with SQLite's default binary collation, so "Zeta" sorts before
     * "alpha".
     */
    @Override
    public List<ContactBillItems> getAllReportFIlterByMatter() {
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id ORDER BY M.item_name asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ContactBillItems> getAllReportFIlterByClients() {
        // Sorted by C.contactName ascending. Rows without a matching contact come first with a
        // NULL name, and rows sharing the same name come out in no fixed order among themselves.
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id ORDER BY C.contactName asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ContactBillItems> getAllReportFIlterByDate() {
        // Sorted by B.start_date descending. start_date is stored as text, so this is text order,
        // character by character: "9" comes before "10" in this descending list because the
        // character 9 is greater than 1. Rows with a NULL start_date come last, since SQLite
        // treats NULL as smaller than any value.
        final String _sql = "SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id ORDER BY B.start_date desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("billable_id");
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
            final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
            final int _cursorIndexOfContactType = _cursor.getColumnIndexOrThrow("contact_type");
            final int _cursorIndexOfPrimaryContactId = _cursor.getColumnIndexOrThrow("primary_contact_id");
            final int _cursorIndexOfSecondaryContactId = _cursor.getColumnIndexOrThrow("secondary_contact_id");
            final int _cursorIndexOfIsPrimaryContact = _cursor.getColumnIndexOrThrow("isPrimaryContact");
            final int _cursorIndexOfBillId = _cursor.getColumnIndexOrThrow("bill_id");
            final int _cursorIndexOfBillNumber = _cursor.getColumnIndexOrThrow("bill_number");
            final int _cursorIndexOfBillDesc = _cursor.getColumnIndexOrThrow("bill_desc");
            final int _cursorIndexOfBillNote = _cursor.getColumnIndexOrThrow("bill_note");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfContactsList = _cursor.getColumnIndexOrThrow("contactsList");
            final int _cursorIndexOfIsExported = _cursor.getColumnIndexOrThrow("isExported");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("contact_uq_id");
            final int _cursorIndexOfContactId_1 = _cursor.getColumnIndexOrThrow("contactId");
            final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
            final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
            final int _cursorIndexOfBillingArray = _cursor.getColumnIndexOrThrow("billingArray");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId_2 = _cursor.getColumnIndexOrThrow("main_uq_id");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("item_name");
            final List<ContactBillItems> _result = new ArrayList<ContactBillItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContactBillItems _item;
                final BillableItem _tmpBillableItem;
                if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfPrimaryContactId) && _cursor.isNull(_cursorIndexOfSecondaryContactId) && _cursor.isNull(_cursorIndexOfIsPrimaryContact) && _cursor.isNull(_cursorIndexOfBillId) && _cursor.isNull(_cursorIndexOfBillNumber) && _cursor.isNull(_cursorIndexOfBillDesc) && _cursor.isNull(_cursorIndexOfBillNote) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCost) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfContactsList) && _cursor.isNull(_cursorIndexOfIsExported))) {
                    _tmpBillableItem = null;
                } else {
                    _tmpBillableItem = new BillableItem();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpBillableItem.setId(_tmpId);
                    final int _tmpItem_id;
                    _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                    _tmpBillableItem.setItem_id(_tmpItem_id);
                    final int _tmpContact_id;
                    _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
                    _tmpBillableItem.setContact_id(_tmpContact_id);
                    final int _tmpContact_type;
                    _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
                    _tmpBillableItem.setContact_type(_tmpContact_type);
                    final int _tmpPrimary_contact_id;
                    _tmpPrimary_contact_id = _cursor.getInt(_cursorIndexOfPrimaryContactId);
                    _tmpBillableItem.setPrimary_contact_id(_tmpPrimary_contact_id);
                    final int _tmpSecondary_contact_id;
                    _tmpSecondary_contact_id = _cursor.getInt(_cursorIndexOfSecondaryContactId);
                    _tmpBillableItem.setSecondary_contact_id(_tmpSecondary_contact_id);
                    final boolean _tmpIsPrimaryContact;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryContact);
                    _tmpIsPrimaryContact = _tmp != 0;
                    _tmpBillableItem.setPrimaryContact(_tmpIsPrimaryContact);
                    final String _tmpBill_id;
                    _tmpBill_id = _cursor.getString(_cursorIndexOfBillId);
                    _tmpBillableItem.setBill_id(_tmpBill_id);
                    final String _tmpBill_number;
                    _tmpBill_number = _cursor.getString(_cursorIndexOfBillNumber);
                    _tmpBillableItem.setBill_number(_tmpBill_number);
                    final String _tmpBill_desc;
                    _tmpBill_desc = _cursor.getString(_cursorIndexOfBillDesc);
                    _tmpBillableItem.setBill_desc(_tmpBill_desc);
                    final String _tmpBill_note;
                    _tmpBill_note = _cursor.getString(_cursorIndexOfBillNote);
                    _tmpBillableItem.setBill_note(_tmpBill_note);
                    final String _tmpStart_date;
                    // Only start_date takes part in the sort, not start_time, so two rows on the
                    // same start_date come out in no fixed order whatever their times.
                    _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
                    _tmpBillableItem.setStart_date(_tmpStart_date);
                    final String _tmpStart_time;
                    _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                    _tmpBillableItem.setStart_time(_tmpStart_time);
                    final String _tmpEnd_date;
                    _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
                    _tmpBillableItem.setEnd_date(_tmpEnd_date);
                    final String _tmpEnd_time;
                    _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                    _tmpBillableItem.setEnd_time(_tmpEnd_time);
                    final String _tmpCost;
                    _tmpCost = _cursor.getString(_cursorIndexOfCost);
                    _tmpBillableItem.setCost(_tmpCost);
                    final String _tmpDuration;
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                    _tmpBillableItem.setDuration(_tmpDuration);
                    final String _tmpContactsList;
                    _tmpContactsList = _cursor.getString(_cursorIndexOfContactsList);
                    _tmpBillableItem.setContactsList(_tmpContactsList);
                    final int _tmpIsExported;
                    _tmpIsExported = _cursor.getInt(_cursorIndexOfIsExported);
                    _tmpBillableItem.setIsExported(_tmpIsExported);
                }
                final ContactsModel _tmpContactsModel;
                if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfBillingArray) && _cursor.isNull(_cursorIndexOfType))) {
                    _tmpContactsModel = null;
                } else {
                    final String _tmpContactId;
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId_1);
                    final String _tmpContactName;
                    _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                    final String _tmpContactNumber;
                    _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    _tmpContactsModel = new ContactsModel(_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpType);
                    final int _tmpId_1;
                    _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    _tmpContactsModel.setId(_tmpId_1);
                    final String _tmpBillingArray;
                    _tmpBillingArray = _cursor.getString(_cursorIndexOfBillingArray);
                    _tmpContactsModel.setBillingArray(_tmpBillingArray);
                }
                final MainItem _tmpMainItem;
                if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfItemName))) {
                    _tmpMainItem = null;
                } else {
                    _tmpMainItem = new MainItem();
                    final int _tmpId_2;
                    _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
                    _tmpMainItem.setId(_tmpId_2);
                    final String _tmpItem_name;
                    _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
                    _tmpMainItem.setItem_name(_tmpItem_name);
                }
                _item = new ContactBillItems();
                _item.setBillableItem(_tmpBillableItem);
                _item.setContactsModel(_tmpContactsModel);
                _item.setMainItem(_tmpMainItem);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first settings row, or returns null when the table is empty. LIMIT 1 with no ORDER
     * BY means that, with more than one row, the SQL does not say which one is returned.
     */
    @Override
    public SettingsModel getSettings() {
        final String _sql = "SELECT * FROM settingsmodel LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfExportType = _cursor.getColumnIndexOrThrow("exportType");
            final int _cursorIndexOfAutoExport = _cursor.getColumnIndexOrThrow("autoExport");
            final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final SettingsModel _result;
            // The model is filled through setters, and its id is kept, so passing it to
            // updateSettings later matches the same row.
            if(_cursor.moveToFirst()) {
                _result = new SettingsModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpExportType;
                // exportType and day come back as ints, with a NULL reading as 0.
                _tmpExportType = _cursor.getInt(_cursorIndexOfExportType);
                _result.setExportType(_tmpExportType);
                final boolean _tmpAutoExport;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAutoExport);
                // autoExport reads true for any nonzero stored value, mirroring the 1 or 0 the
                // settings binders write.
                _tmpAutoExport = _tmp != 0;
                _result.setAutoExport(_tmpAutoExport);
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                _result.setDay(_tmpDay);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, the same order every read
            // in this class uses.
            _cursor.close();
            _statement.release();
        }
    }
}

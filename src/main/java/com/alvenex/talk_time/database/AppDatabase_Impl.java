/*
 * Provides the concrete database behind AppDatabase. createOpenHelper gives the configured
 * open-helper factory a RoomOpenHelper whose delegate does three things: it creates the five
 * entity tables plus room_master_table on a fresh file, turns on foreign keys at each open, and
 * checks each table against the expected schema after a migration. The identity hash written into
 * room_master_table is the same string handed to RoomOpenHelper, which lets an existing file be
 * recognised as matching this schema. createInvalidationTracker watches the same five tables, and
 * userDao lazily builds one shared UserDao_Impl.
 */
package com.alvenex.talk_time.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO. It is volatile so that threads reading it on userDao's unlocked fast path see the
   * instance fully built inside the synchronized block.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 matches @Database(version = 2) in AppDatabase; RoomOpenHelper compares it
    // with the file's version to decide whether to create tables or run migrations, so the two
    // must change together.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the stored id is whatever the
        // inserted User carries rather than a value the table generates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `firm_name` TEXT, `name` TEXT, `email` TEXT, `address1` TEXT, `address2` TEXT, `country` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `number` TEXT, `address` TEXT, `company_name` TEXT, `company_address` TEXT, `company_reg` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MainItem` (`main_uq_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillableItem` (`billable_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `contact_id` INTEGER NOT NULL, `contact_type` INTEGER NOT NULL, `primary_contact_id` INTEGER NOT NULL, `secondary_contact_id` INTEGER NOT NULL, `isPrimaryContact` INTEGER NOT NULL, `bill_id` TEXT, `bill_number` TEXT, `bill_desc` TEXT, `bill_note` TEXT, `start_date` TEXT, `start_time` TEXT, `end_date` TEXT, `end_time` TEXT, `cost` TEXT, `duration` TEXT, `contactsList` TEXT, `isExported` INTEGER NOT NULL, FOREIGN KEY(`item_id`) REFERENCES `MainItem`(`main_uq_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contact_id`) REFERENCES `ContactsModel`(`contact_uq_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactsModel` (`contact_uq_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `contactName` TEXT, `contactNumber` TEXT, `billingArray` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exportType` INTEGER NOT NULL, `autoExport` INTEGER NOT NULL, `day` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `email` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one row with id 42, whose identity_hash must equal the hash
        // passed to RoomOpenHelper with this delegate. INSERT OR REPLACE overwrites that row
        // rather than failing when it already exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0c8962677e2be1150674838129519955\")");
      }

      // Drops the five entity tables but not room_master_table. RoomOpenHelper calls this when a
      // destructive fallback replaces the schema, then rebuilds the tables through
      // createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `MainItem`");
        _db.execSQL("DROP TABLE IF EXISTS `BillableItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SettingsModel`");
      }

      // Runs after createAllTables on a brand-new file and forwards to each callback registered on
      // the database builder, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each of the five tables it builds the expected TableInfo
      // (columns, foreign keys, indices), reads the live one with TableInfo.read, and throws
      // IllegalStateException showing both when they differ. A migration that leaves any column
      // type, nullability, key or foreign key different therefore stops the database from opening.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag and position in the primary key, with
        // 0 meaning not part of it. Here id is INTEGER, NOT NULL and the first key column,
        // matching the User CREATE statement; the map's capacity equals the column count, 15.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(15);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("firm_name", new TableInfo.Column("firm_name", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
        _columnsUser.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsUser.put("zip", new TableInfo.Column("zip", "TEXT", false, 0));
        _columnsUser.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsUser.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0));
        _columnsUser.put("company_address", new TableInfo.Column("company_address", "TEXT", false, 0));
        _columnsUser.put("company_reg", new TableInfo.Column("company_reg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.alvenex.talk_time.database.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsMainItem = new HashMap<String, TableInfo.Column>(2);
        _columnsMainItem.put("main_uq_id", new TableInfo.Column("main_uq_id", "INTEGER", true, 1));
        _columnsMainItem.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainItem = new TableInfo("MainItem", _columnsMainItem, _foreignKeysMainItem, _indicesMainItem);
        final TableInfo _existingMainItem = TableInfo.read(_db, "MainItem");
        if (!_infoMainItem.equals(_existingMainItem)) {
          throw new IllegalStateException("Migration didn't properly handle MainItem(com.alvenex.talk_time.database.model.MainItem).\n"
                  + " Expected:\n" + _infoMainItem + "\n"
                  + " Found:\n" + _existingMainItem);
        }
        final HashMap<String, TableInfo.Column> _columnsBillableItem = new HashMap<String, TableInfo.Column>(19);
        _columnsBillableItem.put("billable_id", new TableInfo.Column("billable_id", "INTEGER", true, 1));
        _columnsBillableItem.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0));
        _columnsBillableItem.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0));
        _columnsBillableItem.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", true, 0));
        _columnsBillableItem.put("primary_contact_id", new TableInfo.Column("primary_contact_id", "INTEGER", true, 0));
        _columnsBillableItem.put("secondary_contact_id", new TableInfo.Column("secondary_contact_id", "INTEGER", true, 0));
        _columnsBillableItem.put("isPrimaryContact", new TableInfo.Column("isPrimaryContact", "INTEGER", true, 0));
        _columnsBillableItem.put("bill_id", new TableInfo.Column("bill_id", "TEXT", false, 0));
        _columnsBillableItem.put("bill_number", new TableInfo.Column("bill_number", "TEXT", false, 0));
        _columnsBillableItem.put("bill_desc", new TableInfo.Column("bill_desc", "TEXT", false, 0));
        _columnsBillableItem.put("bill_note", new TableInfo.Column("bill_note", "TEXT", false, 0));
        _columnsBillableItem.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsBillableItem.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
        _columnsBillableItem.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsBillableItem.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0));
        _columnsBillableItem.put("cost", new TableInfo.Column("cost", "TEXT", false, 0));
        _columnsBillableItem.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsBillableItem.put("contactsList", new TableInfo.Column("contactsList", "TEXT", false, 0));
        _columnsBillableItem.put("isExported", new TableInfo.Column("isExported", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillableItem = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. These two entries mirror the CASCADE/NO ACTION clauses
        // in the BillableItem CREATE statement, so a migration that drops the cascade fails this
        // check.
        _foreignKeysBillableItem.add(new TableInfo.ForeignKey("MainItem", "CASCADE", "NO ACTION",Arrays.asList("item_id"),Arrays.asList("main_uq_id")));
        _foreignKeysBillableItem.add(new TableInfo.ForeignKey("ContactsModel", "CASCADE", "NO ACTION",Arrays.asList("contact_id"),Arrays.asList("contact_uq_id")));
        final HashSet<TableInfo.Index> _indicesBillableItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillableItem = new TableInfo("BillableItem", _columnsBillableItem, _foreignKeysBillableItem, _indicesBillableItem);
        final TableInfo _existingBillableItem = TableInfo.read(_db, "BillableItem");
        if (!_infoBillableItem.equals(_existingBillableItem)) {
          throw new IllegalStateException("Migration didn't properly handle BillableItem(com.alvenex.talk_time.database.model.BillableItem).\n"
                  + " Expected:\n" + _infoBillableItem + "\n"
                  + " Found:\n" + _existingBillableItem);
        }
        final HashMap<String, TableInfo.Column> _columnsContactsModel = new HashMap<String, TableInfo.Column>(6);
        _columnsContactsModel.put("contact_uq_id", new TableInfo.Column("contact_uq_id", "INTEGER", true, 1));
        _columnsContactsModel.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0));
        _columnsContactsModel.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsContactsModel.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0));
        _columnsContactsModel.put("billingArray", new TableInfo.Column("billingArray", "TEXT", false, 0));
        _columnsContactsModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactsModel = new TableInfo("ContactsModel", _columnsContactsModel, _foreignKeysContactsModel, _indicesContactsModel);
        final TableInfo _existingContactsModel = TableInfo.read(_db, "ContactsModel");
        if (!_infoContactsModel.equals(_existingContactsModel)) {
          throw new IllegalStateException("Migration didn't properly handle ContactsModel(com.alvenex.talk_time.database.model.ContactsModel).\n"
                  + " Expected:\n" + _infoContactsModel + "\n"
                  + " Found:\n" + _existingContactsModel);
        }
        final HashMap<String, TableInfo.Column> _columnsSettingsModel = new HashMap<String, TableInfo.Column>(7);
        _columnsSettingsModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSettingsModel.put("exportType", new TableInfo.Column("exportType", "INTEGER", true, 0));
        _columnsSettingsModel.put("autoExport", new TableInfo.Column("autoExport", "INTEGER", true, 0));
        _columnsSettingsModel.put("day", new TableInfo.Column("day", "INTEGER", true, 0));
        _columnsSettingsModel.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsSettingsModel.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsSettingsModel.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsModel = new TableInfo("SettingsModel", _columnsSettingsModel, _foreignKeysSettingsModel, _indicesSettingsModel);
        final TableInfo _existingSettingsModel = TableInfo.read(_db, "SettingsModel");
        if (!_infoSettingsModel.equals(_existingSettingsModel)) {
          throw new IllegalStateException("Migration didn't properly handle SettingsModel(com.alvenex.talk_time.database.model.SettingsModel).\n"
                  + " Expected:\n" + _infoSettingsModel + "\n"
                  + " Found:\n" + _existingSettingsModel);
        }
      }
    }, "0c8962677e2be1150674838129519955");
    // Context and file name come from the builder's configuration; the callback is the
    // RoomOpenHelper above, so each open goes through its create, migrate and validate steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete SQLite helper comes from whichever factory the configuration holds, so the
    // builder decides the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker gets the same five table names as the entities; a table left out here would
    // raise no change notifications for its observers.
    return new InvalidationTracker(this, "User","MainItem","BillableItem","ContactsModel","SettingsModel");
  }

  /**
   * Double-checked lazy creation: the unlocked check returns the cached DAO without locking, and
   * the second check inside synchronized(this) ensures only one UserDao_Impl is built when several
   * threads arrive together.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}

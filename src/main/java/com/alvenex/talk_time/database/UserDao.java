/*
 * Declares the Room data-access interface that each background task in the callbacks package
 * reaches through DatabaseClient to read and write users, contacts, main items, billable items and
 * settings. The report queries join each billable item to its contact on contact_id and to its
 * main item on item_id, and return ContactBillItems rows. Because they use LEFT JOIN, an item is
 * kept even when either side has no match, and those parts come back empty. Inserts return the new
 * row id, while updates and deletes return the number of rows changed.
 */
package com.alvenex.talk_time.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.alvenex.talk_time.database.model.BillableItem;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.MainItem;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.database.model.User;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM user")
    List<User> getAll();

    @Query("SELECT * FROM contactsmodel")
    List<ContactsModel> getAllContacts();

    @Query("SELECT * FROM mainitem")
    List<MainItem> getAllMainItems();

    /**
     * Unordered report. The three variants below differ only in their ORDER BY clause.
     */
    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id")
    List<ContactBillItems> getAllReport();

    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id ORDER BY B.start_date desc")
    List<ContactBillItems> getAllReportFIlterByDate();

    /**
     * Items with no matching contact have a NULL contactName, and SQLite sorts NULL first in
     * ascending order.
     */
    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id ORDER BY C.contactName asc")
    List<ContactBillItems> getAllReportFIlterByClients();

    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id ORDER BY M.item_name asc")
    List<ContactBillItems> getAllReportFIlterByMatter();


    @Query("SELECT * FROM contactsmodel WHERE contactId = :first")
    ContactsModel getContact(String first);

    @Query("SELECT * FROM user WHERE User.id IN (:userIds)")
    List<User> loadAllByIds(int[] userIds);

    /**
     * LIKE compares the raw arguments, so it matches exactly unless the caller adds % or _
     * wildcards. LIMIT 1 yields one user, or null when none match.
     */
    @Query("SELECT * FROM user WHERE User.name LIKE :first AND "
            +"User.number LIKE :last LIMIT 1")
    User findByName(String first, String last);

    @Query("SELECT * FROM user WHERE User.id = :first")
    User getProfile(String first);

    @Insert
    void insertAll(User... users);

    /**
     * Room finds the row by the entity's primary key and returns 0 if no row has that key.
     */
    @Update
    int updateExportedItems(BillableItem billableItem);

    @Insert
    long insertSettings(SettingsModel settings);

    @Update
    int updateUser(User... users);

    @Update
    int updateSettings(SettingsModel settings);

    @Insert
    long insertContact(ContactsModel contactsModel);

    @Update
    int updateContact(ContactsModel contactsModel);

    @Delete
    int deleteClient(ContactsModel contactsModel);

    @Insert
    long insertItem(BillableItem billableItem);

    @Insert
    long insertMainItem(MainItem mainItem);

    @Delete
    void delete(User user);

    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE B.contact_id = :contactId")
    List<ContactBillItems> getBillableItems(String contactId);

    /**
     * Passing "%" as itemId matches every item that has a main item. Rows whose main item is
     * missing drop out, because NULL LIKE is never true.
     */
    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE M.main_uq_id LIKE :itemId")
    List<ContactBillItems> getReportFromItem(String itemId);

    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE B.contact_id LIKE :itemId")
    List<ContactBillItems> getReportFromContact(String itemId);

    /**
     * Both conditions must hold, so an item is returned only if it matches the contact pattern and
     * the item pattern.
     */
    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE contact_id LIKE :contactId AND M.main_uq_id LIKE :itemId")
    List<ContactBillItems> getReportFromContactAndItem(String contactId, String itemId);

    /**
     * Returns the first settings row, or null when the table is empty. Only one row is read even
     * if several exist.
     */
    @Query("SELECT * FROM settingsmodel LIMIT 1")
    SettingsModel getSettings();

    @Query("SELECT * FROM contactsmodel WHERE contactNumber LIKE :number")
    ContactsModel getClientFromNumber(String number);

    @Query("DELETE FROM mainitem")
    int deleteAllMatters();

    @Query("DELETE FROM billableitem")
    int deleteAllBillableItems();

    /**
     * Removes items whose contact_id or primary_contact_id equals the given id, and returns how
     * many were removed.
     */
    @Query("DELETE FROM billableitem WHERE contact_id =:contact_id OR primary_contact_id = :contact_id")
    int deleteBillableItemsOfClient(String contact_id);

    /**
     * status is compared with isExported. GetExportingItems passes 0, and
     * UpdateExportedItemsSettings sets the flag to 1 after export.
     */
    @Query("SELECT B.*,C.*,M.* FROM billableitem B LEFT JOIN contactsmodel C on B.contact_id = C.contact_uq_id LEFT JOIN MainItem M on B.item_id = M.main_uq_id WHERE isExported =:status")
    List<ContactBillItems> getAllExportingItems(int status);


}

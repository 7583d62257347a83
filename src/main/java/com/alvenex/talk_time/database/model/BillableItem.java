/*
 * Stores one billable entry in two forms: as a Room row, and as an element of the JSON list that
 * DataConverter writes into a client's billingArray. Room makes each field a column named after
 * it, except id, and Gson writes each field under its own Java name, including id.
 * ContactBillItems embeds this class beside ContactsModel and MainItem, which is why each of the
 * three keys has its own column name instead of a shared "id".
 */
package com.alvenex.talk_time.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;

import static android.arch.persistence.room.ForeignKey.CASCADE;

/**
 * One billable row of a matter (item_id) for one client (contact_id). Deleting the matter or the
 * client deletes the row. Dates, times, cost and duration are kept as the text the form shows.
 */
@Entity(foreignKeys = {
        @ForeignKey(entity = MainItem.class, parentColumns = "main_uq_id", childColumns = "item_id", onDelete = CASCADE),
        @ForeignKey(entity = ContactsModel.class, parentColumns = "contact_uq_id", childColumns = "contact_id", onDelete = CASCADE)})
public class BillableItem {

    // Room assigns the next rowid on insert when id is 0, so new items leave it unset; a nonzero
    // id is inserted under that key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "billable_id")
    private int id;

    // Must equal the main_uq_id of an existing MainItem when the row is written, or SQLite rejects
    // the row under the foreign key.
    private int item_id;
    // Must likewise equal an existing ContactsModel contact_uq_id, not the phone contact id held
    // in that model's contactId.
    private int contact_id;
    private int contact_type;
    private int primary_contact_id;
    private int secondary_contact_id;
    // Gson writes this under the key "isPrimaryContact", while Room stores it as an integer
    // column, 1 for true and 0 for false.
    private boolean isPrimaryContact;
    // Renaming any field changes both its column and its JSON key, so billingArray texts written
    // earlier would no longer fill it.
    private String bill_id;
    private String bill_number;
    private String bill_desc;
    private String bill_note;
    // Dates and times are text, so ordering or comparing these columns in SQL compares characters,
    // not moments: "10:00" sorts before "9:00".
    private String start_date;
    private String start_time;
    private String end_date;
    private String end_time;
    // Cost and duration are text as well, so any total or comparison has to parse them first.
    private String cost;
    private String duration;
    /**
     * Serialized list of the item's clients (DataConverter.fromContactsList).
     */
    private String contactsList;
    /**
     * 0 while not yet exported, 1 once exported.
     */
    private int isExported;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }

    public int getContact_type() {
        return contact_type;
    }

    public void setContact_type(int contact_type) {
        this.contact_type = contact_type;
    }

    public int getPrimary_contact_id() {
        return primary_contact_id;
    }

    public void setPrimary_contact_id(int primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    public int getSecondary_contact_id() {
        return secondary_contact_id;
    }

    public void setSecondary_contact_id(int secondary_contact_id) {
        this.secondary_contact_id = secondary_contact_id;
    }

    public boolean isPrimaryContact() {
        return isPrimaryContact;
    }

    public void setPrimaryContact(boolean primaryContact) {
        isPrimaryContact = primaryContact;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getBill_desc() {
        return bill_desc;
    }

    public void setBill_desc(String bill_desc) {
        this.bill_desc = bill_desc;
    }

    public String getBill_note() {
        return bill_note;
    }

    public void setBill_note(String bill_note) {
        this.bill_note = bill_note;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getContactsList() {
        return contactsList;
    }

    public void setContactsList(String contactsList) {
        this.contactsList = contactsList;
    }

    public int getIsExported() {
        return isExported;
    }

    public void setIsExported(int isExported) {
        this.isExported = isExported;
    }

    /**
     * The bill id, shown by the bill id dropdown.
     */
    @Override
    public String toString() {
        // Returns null while bill_id is unset.
        return bill_id;
    }
}

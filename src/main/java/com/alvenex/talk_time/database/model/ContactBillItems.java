package com.alvenex.talk_time.database.model;

import android.arch.persistence.room.Embedded;

/**
 * One row of the report joins: a billable item with its client and its matter. The client or the
 * matter is null when the join found no row.
 */
public class ContactBillItems {

    @Embedded
    private BillableItem billableItem;

    @Embedded
    private ContactsModel contactsModel;

    @Embedded
    private MainItem mainItem;

    public BillableItem getBillableItem() {
        return billableItem;
    }

    public void setBillableItem(BillableItem billableItem) {
        this.billableItem = billableItem;
    }

    public ContactsModel getContactsModel() {
        return contactsModel;
    }

    public void setContactsModel(ContactsModel contactsModel) {
        this.contactsModel = contactsModel;
    }

    public MainItem getMainItem() {
        return mainItem;
    }

    public void setMainItem(MainItem mainItem) {
        this.mainItem = mainItem;
    }

    /**
     * The matter name, shown by the bill id dropdown.
     */
    @Override
    public String toString() {
        return mainItem.getItem_name();
    }
}

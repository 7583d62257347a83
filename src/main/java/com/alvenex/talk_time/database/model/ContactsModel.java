package com.alvenex.talk_time.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A client. contactId is the phone contact's id and contact_uq_id the row key that billable items
 * point at. billingArray holds the client's billable items as JSON (see DataConverter). Parcelable
 * so it can travel as the "objContact" intent extra.
 */
@Entity
public class ContactsModel implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "contact_uq_id")
    private int id;

    private String contactId;
    private String contactName;
    private String contactNumber;
    private String billingArray;
    /**
     * "Primary" or "Secondary", or "Type" while not yet chosen.
     */
    private String type;

    public ContactsModel(String contactId, String contactName, String contactNumber, String type) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * Same value as getContactId.
     */
    public String getContactID() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getBillingArray() {
        return billingArray;
    }

    public void setBillingArray(String billingArray) {
        this.billingArray = billingArray;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The client name, shown by the report's client dropdown.
     */
    @Override
    public String toString() {
        return contactName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(contactId);
        dest.writeString(contactName);
        dest.writeString(contactNumber);
        dest.writeString(billingArray);
        dest.writeString(type);
    }

    public static final Creator<ContactsModel> CREATOR = new Creator<ContactsModel>() {
        @Override
        public ContactsModel createFromParcel(Parcel in) {
            // Read in the order writeToParcel wrote.
            int id = in.readInt();
            String contactId = in.readString();
            String contactName = in.readString();
            String contactNumber = in.readString();
            String billingArray = in.readString();
            ContactsModel model = new ContactsModel(contactId, contactName, contactNumber, in.readString());
            model.setId(id);
            model.setBillingArray(billingArray);
            return model;
        }

        @Override
        public ContactsModel[] newArray(int size) {
            return new ContactsModel[size];
        }
    };
}

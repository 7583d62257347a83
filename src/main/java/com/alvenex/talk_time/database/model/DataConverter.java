package com.alvenex.talk_time.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * JSON text for the list columns: a client's billingArray and a billable item's contactsList.
 */
public class DataConverter {

    public static String fromBillingList(ArrayList<BillableItem> billableItems) {
        return new Gson().toJson(billableItems, new TypeToken<ArrayList<BillableItem>>() {
        }.getType());
    }

    /**
     * Null text (no items stored yet) gives null.
     */
    public static ArrayList<BillableItem> toBillingItemsList(String billingArray) {
        if (billingArray == null) {
            return null;
        }
        return new Gson().fromJson(billingArray, new TypeToken<ArrayList<BillableItem>>() {
        }.getType());
    }

    public static String fromContactsList(ArrayList<ContactsModel> contacts) {
        return new Gson().toJson(contacts, new TypeToken<ArrayList<ContactsModel>>() {
        }.getType());
    }
}

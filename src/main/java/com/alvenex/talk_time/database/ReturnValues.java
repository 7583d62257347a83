/*
 * Callback contract through which an implementer hands back a list of BillableItem records.
 */
package com.alvenex.talk_time.database;

import com.alvenex.talk_time.database.model.BillableItem;

import java.util.List;

public interface ReturnValues {

    List<BillableItem> returnBillableList();
}

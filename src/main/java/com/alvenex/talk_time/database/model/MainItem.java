package com.alvenex.talk_time.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A matter. Billable items point at it through item_id; deleting it deletes them.
 */
@Entity
public class MainItem {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "main_uq_id")
    private int id;

    private String item_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * The matter name, shown by the report's matter dropdown.
     */
    @Override
    public String toString() {
        return item_name;
    }
}

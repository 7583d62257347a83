/*
 * Lists billable items for reporting, each row showing the item, description, start date, note and
 * the client's name and number, with a checkbox to pick the row. Picks are stored in
 * contactBillItemsHashMap, keyed by billable item id, rather than in the views, so they survive
 * scrolling and filtering. getSeletedItems reads them back as a list, and filter narrows the shown
 * rows to a subset of mainList without touching the picks.
 */
package com.alvenex.talk_time.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.model.ContactBillItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportItemListAdapter extends RecyclerView.Adapter<ReportItemListAdapter.ViewHolder> {

    private Context context;
    private List<ContactBillItems> list = null;
    private int mExpandedPosition = -1;
    private List<ContactBillItems> mainList = null;
    /**
     * Picked items by billable item id; picking the same id twice keeps one entry, the latest.
     */
    private HashMap<Integer, ContactBillItems> contactBillItemsHashMap = new HashMap<>();

    /**
     * list and mainList start as the same object, and filter later points list at a new subset.
     */
    public ReportItemListAdapter(Context context, List<ContactBillItems> list) {
        this.context = context;
        this.list = list;
        this.mainList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_list_item, parent, false);
        context = parent.getContext();

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ContactBillItems obj = list.get(position);
        holder.textViewTittle.setText(obj.getMainItem().getItem_name());
        holder.tvDsc.setText(obj.getBillableItem().getBill_desc());
        holder.tvStartDate.setText(obj.getBillableItem().getStart_date());
        holder.tvClient.setText(obj.getContactsModel().getContactName());
        holder.tvNumber.setText(obj.getContactsModel().getContactNumber());
        holder.tvNote.setText(obj.getBillableItem().getBill_note());
        // Only rows for a primary contact can be picked; rows for a secondary contact hide the
        // checkbox.
        if (obj.getBillableItem().isPrimaryContact()) {
            holder.chkSelect.setVisibility(View.VISIBLE);
        } else holder.chkSelect.setVisibility(View.GONE);
        // detach the recycled row's listener so restoring the state doesn't touch the previous item
        holder.chkSelect.setOnCheckedChangeListener(null);
        // Restores the pick from the map, so a recycled row shows this item's state rather than
        // the previous item's.
        if (contactBillItemsHashMap.get(obj.getBillableItem().getId()) != null) {
            holder.chkSelect.setChecked(true);
        } else {
            holder.chkSelect.setChecked(false);
        }

        holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    contactBillItemsHashMap.put(obj.getBillableItem().getId(), obj);
                } else if (contactBillItemsHashMap.get(obj.getBillableItem().getId()) != null) {
                    contactBillItemsHashMap.remove(obj.getBillableItem().getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds a new list from the map's values, in HashMap order rather than display order, and
     * includes picks hidden by the current filter. When nothing is picked the list is empty.
     */
    public ArrayList<ContactBillItems> getSeletedItems() {
        ArrayList<ContactBillItems> list = new ArrayList<>();
        Iterator it = contactBillItemsHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            list.add((ContactBillItems) pair.getValue());
        }
        return list;
    }

    /**
     * Matches by a case-insensitive substring test on the item name or the client name, always run
     * against mainList; for example "tax" keeps an item named "Tax filing". An empty query shows
     * mainList again. Either branch ends in one notifyDataSetChanged.
     */
    public void filter(CharSequence charSequence) {
        List<ContactBillItems> temp = new ArrayList<>();
        list = mainList;
        if (charSequence.length() > 0) {
            for (ContactBillItems model : list) {
                if ((model.getMainItem().getItem_name().toLowerCase().contains(charSequence.toString().toLowerCase()) || (model.getContactsModel().getContactName().toLowerCase().contains(charSequence.toString().toLowerCase()))))
                    temp.add(model);
            }
            list = temp;
        } else {
            list = mainList;
        }
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTittle, tvDsc, tvStartDate, tvClient, tvNote, tvNumber;
        CheckBox chkSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTittle = itemView.findViewById(R.id.tvBillId);
            tvDsc = itemView.findViewById(R.id.tvBillDesc);
            tvNote = itemView.findViewById(R.id.tvBillNote);
            tvStartDate = itemView.findViewById(R.id.tvBillStartDate);
            tvClient = itemView.findViewById(R.id.tvClientName);
            tvNumber = itemView.findViewById(R.id.tvContactNumber);
            chkSelect = itemView.findViewById(R.id.chkSelect);
        }
    }
}

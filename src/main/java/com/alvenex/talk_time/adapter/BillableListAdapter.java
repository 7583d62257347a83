/*
 * Shows a read-only list of billable items, one row each with the item name, description, start
 * date and a Primary or Secondary label. ClientsListAdapter builds one of these for an expanded
 * client from items it loaded in the background. Each ContactBillItems must carry both its main
 * item and its billable item, because every row reads from both.
 */
package com.alvenex.talk_time.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.model.ContactBillItems;

import java.util.List;

public class BillableListAdapter extends RecyclerView.Adapter<BillableListAdapter.ViewHolder> {

    private Context context;
    private List<ContactBillItems> list = null;
    private int mExpandedPosition = -1;

    /**
     * The list is kept by reference, so changes to it show only after the caller notifies the
     * adapter.
     */
    public BillableListAdapter(Context context, List<ContactBillItems> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BillableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billable_list_item, parent, false);
        context = parent.getContext();

        return new BillableListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BillableListAdapter.ViewHolder holder, final int position) {
        final ContactBillItems obj = list.get(position);
        holder.textViewTittle.setText(obj.getMainItem().getItem_name());
        holder.tvDsc.setText(obj.getBillableItem().getBill_desc());
        holder.tvStartDate.setText(obj.getBillableItem().getStart_date());
        // The label depends only on isPrimaryContact: true gives "Primary" and false gives
        // "Secondary".
        if (obj.getBillableItem().isPrimaryContact()) {
            holder.tvType.setText("Primary");
        } else holder.tvType.setText("Secondary");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTittle, tvDsc, tvStartDate, tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTittle = itemView.findViewById(R.id.tvBillId);
            tvDsc = itemView.findViewById(R.id.tvBillDesc);
            tvStartDate = itemView.findViewById(R.id.tvBillStartDate);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}

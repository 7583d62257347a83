/*
 * Shows the client list with search, per-row expansion and removal. Binding a row starts a
 * GetBillableItem task that reads that contact's billable items in the background and caches them
 * in integerListHashMap by contact id. The nested BillableListAdapter is built from that cache
 * only on a later bind, so items appear after the next refresh, such as an expand click. One
 * position at a time is expanded, tracked in mExpandedPosition, and each change redraws every row.
 * filter swaps the shown list for a matching subset of mainList, and a long press deletes a client
 * from the database and from both lists.
 */
package com.alvenex.talk_time.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.constants.ContactsManager;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.callbacks.CallbackInterfaces;
import com.alvenex.talk_time.database.callbacks.DeleteClient;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.utilities.AppDetails;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;
import com.alvenex.talk_time.view.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClientsListAdapter extends RecyclerView.Adapter<ClientsListAdapter.ViewHolder> {

    ViewHolder viewHolder;
    private Context context;
    private List<ContactsModel> mainList;
    private List<ContactsModel> list = null;
    /**
     * Holds billable items per contact id. The background tasks fill it and row binds read it; a
     * later result for the same id replaces the earlier one.
     */
    private HashMap<Integer, List<ContactBillItems>> integerListHashMap = new HashMap<>();
    /**
     * Position of the expanded row in the list now shown, or -1 when no row is expanded.
     */
    private int mExpandedPosition = -1;
    private RecyclerView recyclerView;

    /**
     * The context must be an AppCompatActivity here, and the long-press dialog later needs it to
     * be a BaseDrawerActivity. list and mainList start as the same object and stay that way until
     * filter narrows list.
     */
    public ClientsListAdapter(Context context, List<ContactsModel> list) {
        this.context = (AppCompatActivity) context;
        this.list = list;
        this.mainList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clients_list_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ContactsModel obj = list.get(position);
        this.viewHolder = viewHolder;
        viewHolder.textViewTittle.setText(obj.getContactName());
        viewHolder.tvContact.setText(obj.getContactNumber());
        // This runs on every bind, so scrolling and each notifyDataSetChanged reload the contact's
        // items. The callback only stores the result and does not notify, which is why the items
        // show on the following bind.
        GetBillableItem getBillableItem = new GetBillableItem(new TaskListener() {
            @Override
            public void onFinished(List<ContactBillItems> result) {
                if (result != null)
                    integerListHashMap.put(obj.getId(), result);
            }
        });
        getBillableItem.execute(obj.getId() + "");

        // The nested list is attached only once this contact has cached items. Until then it is
        // emptied, so a recycled row shows no items of the client it held before.
        if (integerListHashMap.get(obj.getId()) != null) {
            BillableListAdapter billableListAdapter = new BillableListAdapter(context, integerListHashMap.get(obj.getId()));
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(AppDetails.getContext());
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            viewHolder.recyclerView.setAdapter(billableListAdapter);
        } else {
            viewHolder.recyclerView.setAdapter(null);
        }
        // Collapsing uses GONE, so a folded row takes no space for its nested list.
        final boolean isExpanded = position == mExpandedPosition;
        viewHolder.recyclerView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setActivated(isExpanded);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the open row sets -1 and closes it, while clicking another row replaces
                // the position. For example, with row 2 open, a click on row 5 sets 5, and the
                // full refresh rebinds row 2 collapsed.
                mExpandedPosition = isExpanded ? -1 : position;
                notifyDataSetChanged();
            }
        });
        // Asks for confirmation first. On OK the client is deleted in the background, then dropped
        // from the shown list and the full one. The toast appears only when
        // ContactsManager.isDeleteAppLinking returns true.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((BaseDrawerActivity) context).okCancelDialog("Remove Client", "All the data related with this client will removed",
                        "REMOVE", "CANCEL", new BaseFragment.okCancel() {
                            @Override
                            public void ok() {
                                DeleteClient deleteClient = new DeleteClient(new CallbackInterfaces.clientCallbackResult() {
                                    @Override
                                    public void onInsertResult(Long id) {

                                    }

                                    @Override
                                    public void onUpdateResult(Integer result) {
                                        // When no filter is active both fields point to one list,
                                        // so the second remove finds nothing and returns false.
                                        // After a filter, the item leaves both the filtered copy
                                        // and the full list.
                                        list.remove(obj);
                                        mainList.remove(obj);
                                        notifyDataSetChanged();
                                        if (ContactsManager.isDeleteAppLinking(context, obj.getContactId())) {
                                            ((BaseDrawerActivity) context).showToast("Contact Removed");
                                        }
                                    }

                                    @Override
                                    public void onListResult(List<ContactsModel> names) {

                                    }

                                    @Override
                                    public void onSingleResult(ContactsModel obj) {

                                    }
                                });
                                deleteClient.execute(obj);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                // Consumed, so releasing the finger does not also deliver the click that toggles
                // expansion.
                return true;
            }
        });
        // The arrow icon follows the same isExpanded flag as the nested list's visibility.
        if (isExpanded) {
            viewHolder.expandIv.setImageResource(R.mipmap.ic_expand_less_accent);
        } else {
            viewHolder.expandIv.setImageResource(R.mipmap.ic_expand_more_accent);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Matches by a case-insensitive substring test on the number or the name, always run against
     * mainList, so both narrowing and widening the query start from the full list; for example
     * "an" keeps "Dan" and "Anna". An empty query restores mainList. Contact names and numbers
     * must be non-null.
     */
    public void filter(CharSequence charSequence) {
        List<ContactsModel> temp = new ArrayList<>();
        list = mainList;
        if (charSequence.length() > 0) {
            for (ContactsModel model : list) {
                if (model.getContactNumber().toLowerCase().contains(charSequence.toString().toLowerCase()) || (model.getContactName().toLowerCase().contains(charSequence.toString().toLowerCase())))
                    temp.add(model);
            }
            list = temp;
            notifyDataSetChanged();
        } else {
            list = mainList;
            notifyDataSetChanged();
        }

    }


    public class GetBillableItem extends AsyncTask<String, String, List<ContactBillItems>> {
        private final TaskListener taskListener;

        public GetBillableItem(TaskListener taskListener) {
            this.taskListener = taskListener;
        }

        @Override
        protected List<ContactBillItems> doInBackground(String... strings) {
            return DatabaseClient.getInstance(AppDetails.getContext()).getAppDatabase().userDao().
                    getBillableItems(strings[0]);
        }

        @Override
        protected void onPostExecute(List<ContactBillItems> items) {
            super.onPostExecute(items);
            // A null result is dropped here, so TaskListener only ever receives a list.
            if (items != null) {
                taskListener.onFinished(items);
            }
        }
    }

    public interface TaskListener {
        void onFinished(List<ContactBillItems> result);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTittle, tvContact;
        RecyclerView recyclerView;
        ImageView expandIv;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTittle = itemView.findViewById(R.id.tvName);
            tvContact = itemView.findViewById(R.id.tvNumber);
            expandIv = itemView.findViewById(R.id.expandImage);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }
}

/*
 * Shows clients as plain rows of name and number and hands the tapped contact to a
 * ListClickCallback, leaving what a tap does to the caller. Rows have no expansion or nested list;
 * each row binds its fields straight from the list the adapter was given. GetBillableItem can load
 * a contact's billable items in the background and passes a non-null result to its TaskListener on
 * the main thread.
 */
package com.alvenex.talk_time.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.utilities.AppDetails;

import java.util.HashMap;
import java.util.List;

public class MyClientsListAdapter extends RecyclerView.Adapter<MyClientsListAdapter.ViewHolder> {

    ViewHolder viewHolder;
    private Context context;
    private List<ContactsModel> list = null;
    private HashMap<Integer, List<ContactBillItems>> integerListHashMap = new HashMap<>();
    private int mExpandedPosition = -1;
    private RecyclerView recyclerView;
    private ListClickCallback listClickCallback;

    /**
     * The list and callback are kept by reference. The callback must be non-null, because the row
     * click calls it without a check.
     */
    public MyClientsListAdapter(Context context, List<ContactsModel> list, ListClickCallback listClickCallback) {
        this.context = context;
        this.list = list;
        this.listClickCallback = listClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_clients_list_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ContactsModel obj = list.get(position);
        this.viewHolder = viewHolder;
        viewHolder.textViewTittle.setText(obj.getContactName());
        viewHolder.tvContact.setText(obj.getContactNumber());
        // The click listener is replaced on each bind, so a recycled row reports the contact it
        // now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listClickCallback.onItemClick(obj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the list live, so the caller must notify the adapter after changing the
        // list.
        return list.size();
    }

    public interface ListClickCallback {
        void onItemClick(ContactsModel model);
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
            // Null results are not passed on, so onFinished always receives a list.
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

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTittle = itemView.findViewById(R.id.tvName);
            tvContact = itemView.findViewById(R.id.tvNumber);
        }
    }
}

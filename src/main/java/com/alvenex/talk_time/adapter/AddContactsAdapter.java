/*
 * Lists contacts as editable rows, each showing a name and number with a type spinner and a delete
 * icon. Choosing a spinner entry writes the type straight into that row's ContactsModel, so the
 * list given to the constructor collects the edits, and getList returns that same list for the
 * caller to read back. Deleting does not happen here: the delete icon hands the row's contact to
 * the onClickListners callback, which must remove it and refresh the adapter.
 */
package com.alvenex.talk_time.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.model.ContactsModel;

import java.util.ArrayList;

public class AddContactsAdapter extends RecyclerView.Adapter<AddContactsAdapter.ViewHolder> {
    private Context context;
    private AddContactsAdapter.onClickListners onClickListners;
    private ArrayList<ContactsModel> list = null;
    private int mExpandedPosition = -1;
    private ArrayList<ContactsModel> listNEw = null;

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException. The list is
     * kept by reference, so edits made through the rows land in the caller's list.
     */
    public AddContactsAdapter(Context context, ArrayList<ContactsModel> list, AddContactsAdapter.onClickListners onClickListners) {
        this.context = (AppCompatActivity) context;
        this.list = list;
        this.onClickListners = onClickListners;
        listNEw = list;
    }

    @Override
    public AddContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
        context = parent.getContext();
        return new AddContactsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddContactsAdapter.ViewHolder holder, int position) {
        final ContactsModel obj = list.get(position);
        holder.textViewTittle.setText(obj.getContactName());
        holder.tvContact.setText(obj.getContactNumber());
        // A new listener is set on each bind, so a recycled spinner writes to the contact it now
        // shows, not to the one it held before.
        holder.spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The type is changed in place, so the shared list keeps its order and each row
                // its contact.
                obj.setType((String) parent.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // getType must not be null here. "Primary" selects spinner entry 1 and "Secondary" selects
        // entry 2; any other value leaves the spinner as it was.
        if (obj.getType().equals("Primary")) {
            holder.spnType.setSelection(1, true);
        } else if (obj.getType().equals("Secondary")) {
            holder.spnType.setSelection(2, true);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the delete icon does nothing.
                if (onClickListners != null)
                    onClickListners.onDelete(obj);
            }
        });
    }

    /**
     * Returns the constructor's list itself, carrying any types changed through the spinners.
     */
    public ArrayList<ContactsModel> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onClickListners {
        void onDelete(ContactsModel contactsModel);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView textViewTittle, tvContact;
        Spinner spnType;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTittle = itemView.findViewById(R.id.tvName);
            tvContact = itemView.findViewById(R.id.tvNumber);
            spnType = itemView.findViewById(R.id.spnType);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}

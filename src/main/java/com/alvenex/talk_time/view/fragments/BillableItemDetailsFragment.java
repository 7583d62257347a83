/*
 * Validates the bill id, description, start date and cost fields, then builds a new BillableItem
 * on the parent NewBillableItemFragment from all five fields and moves the parent's pager on to
 * the next page. The parent, not this fragment, owns the item, so the page shown next can read it.
 */
package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.model.BillableItem;

public class BillableItemDetailsFragment extends BaseFragment {

    private View view;
    private Button btnAddClient;
    private EditText etBillId, etDesc, etStartDate, etCost, etDuration;


    public static BillableItemDetailsFragment newInstance(String param1, String param2) {
        BillableItemDetailsFragment fragment = new BillableItemDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_billable_item_details, container, false);
        btnAddClient = view.findViewById(R.id.btnAddClient);
        etBillId = view.findViewById(R.id.etBillId);
        etDesc = view.findViewById(R.id.etDes);
        etStartDate = view.findViewById(R.id.etStartDate);
        etCost = view.findViewById(R.id.etCost);
        etDuration = view.findViewById(R.id.etDuration);

        btnAddClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks stop at the first invalid field; duration is copied but not checked,
                // so it may be empty. Each tap replaces the parent's billableItem with a fresh
                // object, dropping anything set on the previous one.
                if (isValidText(etBillId, true))
                    if (isValidText(etDesc, true))
                        if (isValidText(etStartDate, true))
                            if (isValidText(etCost, true)) {
                                ((NewBillableItemFragment)getParentFragment()).billableItem = new BillableItem();
                                ((NewBillableItemFragment)getParentFragment()).billableItem.setBill_id(etBillId.getText().toString());
                                ((NewBillableItemFragment)getParentFragment()).billableItem.setBill_desc(etDesc.getText().toString());
                                ((NewBillableItemFragment)getParentFragment()).billableItem.setStart_date(etStartDate.getText().toString());
                                ((NewBillableItemFragment)getParentFragment()).billableItem.setCost(etCost.getText().toString());
                                ((NewBillableItemFragment)getParentFragment()).billableItem.setDuration(etDuration.getText().toString());
                                // The pager is moved to its second page, index 1, only when the
                                // parent has one; otherwise the item is built but nothing changes
                                // on screen.
                                if(((NewBillableItemFragment)getParentFragment()).viewpager!=null){
                                    ((NewBillableItemFragment)getParentFragment()).viewpager.setCurrentItem(1);
                                }
                            }
            }
        });

        return view;
    }
}

package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.model.BillableItem;

/**
 * The Create tab. It holds the billable item form as its child fragment. billableItem and
 * viewpager are read by the pager pages BillableItemDetailsFragment and
 * BillableItemAddContactsFragment2; no pager is set here, so viewpager stays null.
 */
public class NewBillableItemFragment extends BaseFragment {

    private View view;
    public BillableItem billableItem;
    public ViewPager viewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_new_billable_item, container, false);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, new BillableItemAddContactsFragment())
                .commit();
        return view;
    }
}

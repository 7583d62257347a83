/*
 * Shows a dashboard of three tiles, for adding a billable item, listing clients and viewing
 * reports. Each tap casts the host activity to BaseDrawerActivity and calls its matching launch
 * method, so this fragment must be hosted by that activity or a subclass of it. The fragment keeps
 * no state beyond its views.
 */
package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

public class DashboardFragment extends Fragment {
    private View view;
    private LinearLayout layAddItem, layClients, layReports;


    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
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
        view = inflater.inflate(R.layout.fragment_dashboard_2, container, false);
        layAddItem = view.findViewById(R.id.layAddItem);
        layClients = view.findViewById(R.id.layClients);
        layReports = view.findViewById(R.id.layReports);


        // A host that is not a BaseDrawerActivity makes this cast fail with a ClassCastException
        // at tap time, not when the fragment is created.
        layAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseDrawerActivity) getActivity()).launchAddNewBilableFragment();
            }
        });

        layClients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseDrawerActivity) getActivity()).launchMyClientFragment();
            }
        });

        layReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseDrawerActivity) getActivity()).launchReportFragment();
            }
        });
        return view;
    }
}

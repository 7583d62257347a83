package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenex.talk_time.R;

/**
 * Terms of use, opened from Settings. The toolbar title comes from the launch tag.
 */
public class TermsFragment extends BaseFragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_terms, container, false);
        return view;
    }
}

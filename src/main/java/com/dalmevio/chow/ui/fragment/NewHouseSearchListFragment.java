/*
 * Searches new houses once, when the view is created, and shows the result in a plain ListView.
 * The finish callback builds an adapter from the model's "newHouseList"; the empty callback writes
 * a message into the header and shows an empty adapter.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.util.SpUtil;

/**
 * New houses matching the "keyword" argument in the selected city
 * (FilterControl.getNewHouseSearchList). The adapter's rows open the detail themselves.
 */
public class NewHouseSearchListFragment extends BaseAsynFragment<FilterControl> {
    private ListView listView;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        emptyText = new TextView(getActivity());
        // A non-selectable header, added before any adapter is set. It stays blank until the empty
        // callback writes into it.
        listView.addHeaderView(emptyText, null, false);
        // Needs a "keyword" argument and a selected city. The search starts here, so each new view
        // sends one request.
        control.getNewHouseSearchList(getArguments().getString("keyword"),
                SpUtil.getSelectedCity(getActivity()).getId());
        return listView;
    }

    public void getNewHouseSearchListFinish() {
        NewHouseListAdapter adapter = new NewHouseListAdapter(getActivity());
        adapter.addALL(model.getList("newHouseList"));
        listView.setAdapter(adapter);
    }

    public void getNewHouseSearchListEmpty() {
        emptyText.setText(R.string.search_result_new_house_no_data);
        // An empty adapter replaces any earlier results, leaving only the header message visible.
        listView.setAdapter(new NewHouseListAdapter(getActivity()));
    }
}

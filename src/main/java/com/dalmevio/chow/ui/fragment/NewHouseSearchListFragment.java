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

import java.util.List;

/**
 * New houses matching the "keyword" argument in the selected city
 * (FilterControl.getNewHouseSearchList). A row opens its detail itself (NewHouseListAdapter).
 */
public class NewHouseSearchListFragment extends BaseAsynFragment<FilterControl> {
    public static final String ARG_KEYWORD = "keyword";

    private ListView listView;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_house_search_list, container, false);
        listView = (ListView) root.findViewById(R.id.search_list);
        statusText = (TextView) root.findViewById(R.id.search_status_text);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String keyword = getArguments() != null ? getArguments().getString(ARG_KEYWORD) : null;
        statusText.setText(R.string.filter_list_loading);
        statusText.setVisibility(View.VISIBLE);
        control.getNewHouseSearchList(keyword == null ? "" : keyword, SpUtil.getSelectedCity(getActivity()).getId());
    }

    @SuppressWarnings("unchecked")
    public void getNewHouseSearchListFinish() {
        if (getView() == null) return;
        List list = model.getList("newHouseList");
        NewHouseListAdapter adapter = new NewHouseListAdapter(getActivity());
        adapter.addALL(list);
        listView.setAdapter(adapter);
        statusText.setVisibility(View.GONE);
    }

    public void getNewHouseSearchListEmpty() {
        if (getView() == null) return;
        statusText.setText(R.string.search_result_new_house_no_data);
        statusText.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the RecentlyTypeContentEntity list passed in the "list" argument as swipeable pages, one
 * per entry, through MyHistoryContainListAdapter. A tab indicator and an underline indicator
 * follow the same ViewPager. The content view is built once and reused when the fragment's view is
 * recreated. Activity results that carry data are passed on to every child fragment.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.adapter.MyHistoryContainListAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryContentFragment extends BaseAsynFragment<PageControl> {
    private View contentView;

    @InjectView(R.id.titleId)
    TabPageIndicator tabIndicator;

    @InjectView(R.id.indicatorId)
    UnderlinePageIndicator underlineIndicator;

    @InjectView(R.id.viewpagerId)
    ViewPager viewPager;

    private MyHistoryContainListAdapter historyAdapter;

    private ArrayList<RecentlyTypeContentEntity> recentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The arguments are read without checking, so the fragment must be created with a "list"
        // entry.
        recentList = (ArrayList<RecentlyTypeContentEntity>) getArguments().getSerializable("list");


    }
    /**
     * Builds one title per entry, in list order, so the tabs match the pager pages. A null or
     * empty list gives null, not an empty array.
     */
    public String[] getTitleList(ArrayList<RecentlyTypeContentEntity> list,Context context){
        String[] strings=null;
        if (list != null && !list.isEmpty()){
            strings=new String[list.size()];
            for (int x=0;x<list.size();x++){
                strings[x]=list.get(x).getTitle(context);
            }
        }
        return strings;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built only once. On later calls it is detached from its old parent, because
        // a view that still has a parent cannot be added to a new one.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_layout_history, null);
            ButterKnife.inject(this, contentView);
            historyAdapter = new MyHistoryContainListAdapter(getChildFragmentManager(),getTitleList(recentList,getActivity()),recentList);
            viewPager.setAdapter(historyAdapter);
            tabIndicator.setViewPager(viewPager);
            underlineIndicator.setViewPager(viewPager);
            // With fading off, the underline stays visible all the time.
            underlineIndicator.setFades(false);
            underlineIndicator.setSelectedColor(getActivity().getResources().getColor(com.dalmevio.chow.fml.R.color.profile_history_select_color));
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        ButterKnife.inject(this, contentView);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped. Each child receives the same request and result codes,
        // so the children have to decide for themselves which results concern them.
        if (data != null){
            List<Fragment> fragments=getChildFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()){
                for (Fragment fragment:fragments){
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }

}

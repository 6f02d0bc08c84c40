/*
 * Builds one pager page per RecentlyTypeContentEntity in the list. Each page's fragment kind is
 * chosen from the entity's type, and its tab title comes from the titles array at the same
 * position.
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.fragment.NewHouseHistoryFragment;
import com.dalmevio.chow.ui.fragment.RentHouseHistoryFragment;
import com.dalmevio.chow.ui.fragment.SecondHouseHistoryFragment;

import java.util.ArrayList;

/** One history/favourite list page per entry: sale (0/3), new (1/4) or rent (2/5) houses. */
public class MyHistoryContainListAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by page position, so the array needs at least as many entries as the list.
     */
    private final String[] titles;
    private final ArrayList<RecentlyTypeContentEntity> list;

    public MyHistoryContainListAdapter(FragmentManager fm, String[] titles, ArrayList<RecentlyTypeContentEntity> list) {
        super(fm);
        this.titles = titles;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        RecentlyTypeContentEntity entity = list.get(position);
        // Types 1 and 4 give a remainder of 1, which selects new houses. Types 2 and 5 give 2,
        // which selects rent. Types 0 and 3 fall to the default, second-hand houses. A negative
        // type such as -1 keeps its sign under %, giving -1, so it also falls to the default.
        switch (entity.getType() % 3) {
            case 1:
                return NewHouseHistoryFragment.getInstance(entity);
            case 2:
                return RentHouseHistoryFragment.getInstance(entity);
            default:
                return SecondHouseHistoryFragment.getInstance(entity);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Lists new-house entries for one RecentlyTypeContentEntity, whose type selects either a
 * browse-history list or a followed list. getData loads the first page, and onScrollLast loads
 * more; the followed list pages by the uid of the last row shown. When a detail screen returns
 * RESULT_OK with a NewHouseEntity, the matching row is moved to the front for history or dropped
 * for an unfollow. If nothing is left, the empty state is shown.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.control.PageControl;

import java.io.Serializable;
import java.util.List;

public class NewHouseHistoryFragment extends BaseAsynListPullFragment<PageControl, NewHouseEntity, NewHouseListAdapter> {

    private RecentlyTypeContentEntity historyEntry;

    /**
     * Changes the adapter's list in place. indexOf finds the returned copy through
     * NewHouseEntity's equals, and if no row matches, nothing changes. For example, history [A, B,
     * C] with C returned becomes [C, A, B].
     */
    private void applyEntryChange(NewHouseEntity entry) {
        List<NewHouseEntity> list = adapter.getData();

        if (list != null) {
            int pointIndex = list.indexOf(entry);

            if (pointIndex != -1) {
                switch (historyEntry.getType()) {
                    // 浏览历史：移到最前
                    case RecentlyTypeContentEntity.NEW_HOUSE_HISTORY_FLAG:
                        list.remove(pointIndex);
                        list.add(0, entry);
                        break;
                    // 关注：取消关注则移除
                    case RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG:
                        // A focused value of 0 removes the row. Any other value leaves the
                        // existing row where it is, without replacing it by the returned copy.
                        if (entry.getFocused() == 0) {
                            list.remove(pointIndex);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The entry is stored under "entity", which onCreate reads back.
     */
    public static NewHouseHistoryFragment getInstance(RecentlyTypeContentEntity entry) {
        NewHouseHistoryFragment fragment = new NewHouseHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void getData() {
        switch (historyEntry.getType()) {
            case RecentlyTypeContentEntity.NEW_HOUSE_HISTORY_FLAG:
                control.getNewHouseHistoryList(30);
                break;
            case RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG:
                // The followed list's first page starts from id "0", the same value getLastId
                // returns by default.
                control.getNewHouseFavouriteList("0", 30);
                break;
        }
    }

    /**
     * Only the favourite type reads the list, and it uses the last row's uid as the cursor for the
     * next page. Every other type gets "0".
     */
    public String getLastId(int type) {
        String lastId = "0";

        switch (type) {
            case RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG:
                List<NewHouseEntity> list = adapter.getData();
                lastId = list.get(list.size() - 1).getUid();
                break;
        }
        return lastId;
    }

    @Override
    protected int getEmptyTipId() {
        // The empty message comes from the entry, so the history and followed lists can each show
        // their own text.
        return historyEntry.getTitleNoDataId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyEntry = (RecentlyTypeContentEntity) getArguments().getSerializable("entity");
        adapter = new NewHouseListAdapter(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh(int what, Bundle bundle) {
        super.onRefresh(what, bundle);
    }

    @Override
    public void onRefreshStarted(View view) {
        getData();
    }

    @Override
    protected void onScrollLast() {
        switch (historyEntry.getType()) {
            case RecentlyTypeContentEntity.NEW_HOUSE_HISTORY_FLAG:
                // Loading more history sends only the count and no cursor.
                control.getNewHouseHistoryListMore(30);
                break;
            case RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG:
                control.getNewHouseFavouriteListMore(getLastId(RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG), 30);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested in onViewCreated rather than onCreate, so each time the view
        // is recreated the data loads again.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only RESULT_OK is handled. Its extras must contain "entity", and any value that is
            // not a NewHouseEntity is ignored.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Bundle bundle = data.getExtras();

                    Serializable entity = bundle.getSerializable("entity");

                    if (entity instanceof NewHouseEntity) {
                        NewHouseEntity currentEntity = (NewHouseEntity) entity;

                        if (currentEntity != null) {
                            applyEntryChange(currentEntity);
                            adapter.notifyDataSetChanged();

                            // If applyEntryChange removed the last row, getDataEmpty is called so
                            // the empty state replaces the now-empty list.
                            if (adapter.getData().size() == 0) {
                                getDataEmpty();
                            }
                        }
                    }
                    break;
            }
        }
    }
}

package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalmevio.chow.ui.PullListHelper;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;

/**
 * A fragment holding a pull-to-refresh list (layout_pull_list, with fl_rootview and loading_rl).
 * The subclass assigns {@code adapter} in onCreate; onCreateView binds it. A pull calls
 * onRefreshStarted, the end of the list onScrollLast; the control's list messages fill the adapter
 * (key 1 = first page, key 2 = next page).
 */
public abstract class BaseAsynListPullFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseAsynFragment<T> implements AdapterView.OnItemClickListener, PullListHelper.Messages {

    protected A adapter;
    protected PullListHelper pullList;

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /** A pull asks for the first page again. */
    public abstract void onRefreshStarted(View view);

    /** The list reached its end while more pages may follow. */
    protected abstract void onScrollLast();

    /** String resource of the empty state (0: a default text). */
    protected int getEmptyTipId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullList = new PullListHelper(new PullListHelper.Host() {
            @Override
            public void onRefreshStarted(View view) {
                BaseAsynListPullFragment.this.onRefreshStarted(view);
            }

            @Override
            public void onScrollLast() {
                BaseAsynListPullFragment.this.onScrollLast();
            }

            @Override
            public int emptyTextId() {
                return getEmptyTipId();
            }
        }, model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = pullList.inflate(inflater, container);
        pullList.bind(adapter, this);
        return root;
    }

    /** Reloads the list as a pull would (showing the indicator). */
    public void onRefresh(int refreshType, Bundle actionArgs) {
        pullList.startRefresh();
    }

    /** The last row of the adapter, or null when empty. */
    @SuppressWarnings("unchecked")
    protected E getLastEntity() {
        if (adapter == null || adapter.getCount() == 0) {
            return null;
        }
        return (E) adapter.getData().get(adapter.getData().size() - 1);
    }

    /** The list messages come from {@link PullListHelper.Messages}. */
    @Override
    public PullListHelper pullList() {
        return pullList;
    }
}

package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;

/**
 * An activity holding a pull-to-refresh list (layout_pull_list). The subclass assigns the adapter
 * {@code adapter} before super.onCreate, which sets the content view and binds it. A pull calls
 * onRefreshStarted, the end of the list onScrollLast; the control's list messages fill the adapter
 * (key 1 = first page, key 2 = next page).
 */
public abstract class BasePullToRefreshListActivity<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseActivity<T> implements AdapterView.OnItemClickListener, PullListHelper.Messages {

    /** The list's adapter (set by the subclass before super.onCreate). */
    protected A adapter;
    private PullListHelper pullList;

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /** A pull asks for the first page again. */
    public abstract void onRefreshStarted(View view);

    /** The list reached its end while more pages may follow. */
    public abstract void onScrollLast();

    /** String resource shown when the list is empty. */
    public abstract int getTitleNoData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullList = new PullListHelper(new PullListHelper.Host() {
            @Override
            public void onRefreshStarted(View view) {
                BasePullToRefreshListActivity.this.onRefreshStarted(view);
            }

            @Override
            public void onScrollLast() {
                BasePullToRefreshListActivity.this.onScrollLast();
            }

            @Override
            public int emptyTextId() {
                return getTitleNoData();
            }
        }, model);
        setContentView(pullList.inflate(getLayoutInflater(), null));
        pullList.bind(adapter, this);
    }

    /** The list messages come from {@link PullListHelper.Messages}. */
    @Override
    public PullListHelper pullList() {
        return pullList;
    }
}

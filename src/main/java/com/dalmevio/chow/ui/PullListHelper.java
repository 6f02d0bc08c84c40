/*
 * Runs paging for one list screen. inflate builds the views and wires pull and scroll, then bind
 * attaches the adapter. A pull or startRefresh asks the host for page one, and reaching the end
 * asks it for the next page through requestMore. The controls' messages, forwarded by the Messages
 * defaults, update the rows, the two paging flags and the views. The flags hasMore and loadingMore
 * gate requestMore and choose the footer text, while the loading panel covers the list until rows
 * exist or an empty or failed state is shown.
 */
package com.dalmevio.chow.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * The pull-to-refresh list shared by BasePullToRefreshListActivity and BaseAsynListPullFragment
 * (layout layout_pull_list): SwipeRefreshLayout pull calls onRefreshStarted, reaching the end of
 * the list calls onScrollLast while more pages may follow, and the list messages of the controls
 * (first page in model key 1, next page in key 2) fill the adapter.
 */
public final class PullListHelper {

    /** What the screen supplies. */
    public interface Host {
        /**
         * Receives refreshLayout, which is still null if startRefresh runs before inflate.
         */
        void onRefreshStarted(View view);

        /**
         * Called only from requestMore; loadingMore blocks repeat calls until a next-page result
         * or complete clears it.
         */
        void onScrollLast();

        /** String resource of the empty state; 0 for the default text. */
        int emptyTextId();
    }

    /**
     * The controls' list messages, forwarded to the screen's helper; the message proxy calls them
     * by name on the screen.
     */
    public interface Messages {
        /**
         * The helper all defaults forward to; it must be non-null once messages can arrive.
         */
        PullListHelper pullList();

        /**
         * Adequate sets hasMore, so reaching the end asks for page two; Inadequate shows the rows
         * but stops paging.
         */
        default void getDataAdequate() {
            pullList().firstPage(true);
        }

        default void getDataInadequate() {
            pullList().firstPage(false);
        }

        /** Shows the empty state (also called directly by subclasses). */
        default void getDataEmpty() {
            pullList().empty();
        }

        default void getDataFail() {
            pullList().fail();
        }

        /**
         * Same split for a following page: hasMore decides whether another request may follow.
         */
        default void getMoreDataAdequate() {
            pullList().nextPage(true);
        }

        default void getMoreDataInadequate() {
            pullList().nextPage(false);
        }

        default void getMoreDataEmpty() {
            pullList().noMore();
        }

        default void getMoreDataFail() {
            pullList().moreFail();
        }

        /** Sent after every load: stops the refresh indicator. */
        default void getDataComplete() {
            pullList().complete();
        }
    }

    private final Host host;
    private final ModelMap model;
    @SuppressWarnings("rawtypes")
    private BaseListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private View loadingLayout;
    private View progress;
    private TextView stateText;
    private TextView footer;
    /**
     * Starts false, so no next-page request can go out before a first page reports that more
     * exist.
     */
    private boolean hasMore;
    /**
     * onScroll fires repeatedly while the end is visible; this flag keeps that from sending
     * duplicate page requests.
     */
    private boolean loadingMore;

    public PullListHelper(Host host, ModelMap model) {
        this.host = host;
        this.model = model;
    }

    /** Inflates layout_pull_list; call {@link #bind} with the adapter afterwards. */
    public View inflate(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.layout_pull_list, container, false);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.pull_refresh);
        listView = (ListView) root.findViewById(R.id.pull_list);
        loadingLayout = root.findViewById(R.id.loading_rl);
        progress = root.findViewById(R.id.loading_progress);
        stateText = (TextView) root.findViewById(R.id.loading_text);
        // Inflated against the list for its layout params but not attached; it is added as a
        // non-selectable footer before bind sets the adapter.
        footer = (TextView) inflater.inflate(R.layout.layout_pull_list_footer, listView, false);
        footer.setVisibility(View.GONE);
        listView.addFooterView(footer, null, false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                host.onRefreshStarted(refreshLayout);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer row; for example, 15 rows plus footer give
                // 16, and firstVisible 10 with 6 visible reaches 16, so requestMore runs.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    requestMore();
                }
            }
        });
        return root;
    }

    @SuppressWarnings("rawtypes")
    public void bind(BaseListAdapter adapter, AdapterView.OnItemClickListener clickListener) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
        // An adapter that already holds rows needs no loading panel; an empty one leaves it up
        // until a result arrives.
        if (adapter != null && adapter.getCount() > 0) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The data methods may run without inflated views; then only adapter and flags change and view
     * updates are skipped.
     */
    private boolean hasViews() {
        return listView != null;
    }

    private void requestMore() {
        // Ignored when no further page exists, a load is running, or no rows are shown yet.
        if (!hasMore || loadingMore || adapter == null || adapter.getCount() == 0) {
            return;
        }
        loadingMore = true;
        footer.setText(R.string.framework_list_loading_more);
        footer.setVisibility(View.VISIBLE);
        host.onScrollLast();
    }

    /** Shows the refresh indicator and asks for the first page. */
    public void startRefresh() {
        if (hasViews()) {
            refreshLayout.setRefreshing(true);
        }
        host.onRefreshStarted(refreshLayout);
    }

    @SuppressWarnings("unchecked")
    public void firstPage(boolean more) {
        if (adapter == null) {
            return;
        }
        // Replaces the rows with model key 1; a null list leaves the adapter empty, and the panel
        // then stays for complete to fill in.
        List list = model.getList(1);
        adapter.setData(list);
        hasMore = more;
        if (hasViews()) {
            if (adapter.getCount() > 0) {
                stateText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
            showFooter();
        }
    }

    @SuppressWarnings("unchecked")
    public void nextPage(boolean more) {
        if (adapter == null) {
            return;
        }
        // Appends model key 2 and frees requestMore for the next page.
        adapter.addALL(model.getList(2));
        hasMore = more;
        loadingMore = false;
        showFooter();
    }

    public void empty() {
        if (adapter != null) {
            adapter.clear();
        }
        // Stops paging, so a scroll after clearing asks for nothing more.
        hasMore = false;
        if (hasViews()) {
            int res = host.emptyTextId();
            showState(res != 0 ? res : R.string.framework_list_empty);
            footer.setVisibility(View.GONE);
        }
    }

    public void fail() {
        // A failure replaces the panel text only over an empty list; rows already shown stay
        // visible.
        if (hasViews() && (adapter == null || adapter.getCount() == 0)) {
            showState(R.string.framework_list_failed);
        }
    }

    public void noMore() {
        hasMore = false;
        loadingMore = false;
        showFooter();
    }

    public void moreFail() {
        // Keeps hasMore, so the next scroll to the end retries the same page.
        loadingMore = false;
        showFooter();
    }

    /** The load ended (either page, success or not): stop the indicators. */
    public void complete() {
        // Reset before the view check, so paging works again even without views.
        loadingMore = false;
        if (!hasViews()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        if (adapter != null && adapter.getCount() > 0) {
            loadingLayout.setVisibility(View.GONE);
        } else if (stateText.getVisibility() != View.VISIBLE) {
            int res = host.emptyTextId();
            showState(res != 0 ? res : R.string.framework_list_empty);
        }
        showFooter();
    }

    private void showState(int textRes) {
        progress.setVisibility(View.GONE);
        stateText.setText(textRes);
        stateText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void showFooter() {
        if (!hasViews()) {
            return;
        }
        if (adapter == null || adapter.getCount() == 0) {
            footer.setVisibility(View.GONE);
            return;
        }
        footer.setVisibility(View.VISIBLE);
        // Loading text wins over more or no-more; for example, hasMore true and loadingMore false
        // show the more text.
        footer.setText(loadingMore ? R.string.framework_list_loading_more
                : hasMore ? R.string.framework_list_more : R.string.framework_list_no_more);
    }
}

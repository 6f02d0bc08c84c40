/*
 * Swaps the ListView of the parent's layout for a SwipeMenuListView by inflating through a cloned
 * LayoutInflater with its own factory. It then gives the list a menu creator and makes this
 * fragment its menu tap listener.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.BaseControl;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuCreator;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

/**
 * The pull list of BaseAsynListPullFragment with SwipeMenuListView rows: the menu comes from
 * makeSwipeMenuCreator, its taps go to onMenuItemClick.
 */
public abstract class BaseSwipeListFragment<T extends BaseControl, E, A extends BaseListAdapter>
        extends BaseAsynListPullFragment<T, E, A> implements SwipeMenuListView.OnMenuItemClickListener {

    public abstract SwipeMenuCreator makeSwipeMenuCreator();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the base layout's ListView is inflated as a SwipeMenuListView
        LayoutInflater swipe = inflater.cloneInContext(inflater.getContext());
        // The clone carries the factory, so the inflater passed in stays unchanged for other
        // callers.
        swipe.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // This call resolves to the factory's own three-argument method, not the
                // fragment's, so both factory entry points apply the same rule.
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Only the plain tag "ListView" is replaced. Returning null for anything else lets
                // the inflater create the view as usual.
                return "ListView".equals(name) ? new SwipeMenuListView(context, attrs) : null;
            }
        });
        View root = super.onCreateView(swipe, container, savedInstanceState);
        // This cast holds only because the factory above made the pull_list ListView a
        // SwipeMenuListView.
        SwipeMenuListView list = (SwipeMenuListView) root.findViewById(R.id.pull_list);
        list.setMenuCreator(makeSwipeMenuCreator());
        list.setOnMenuItemClickListener(this);
        return root;
    }
}

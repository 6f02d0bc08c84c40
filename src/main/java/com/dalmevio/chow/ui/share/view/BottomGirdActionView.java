package com.dalmevio.chow.ui.share.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

/**
 * A bottom panel laid over the activity's content: a title and a grid of the adapter's cells,
 * over a dimmed mask. Hidden until show().
 */
public class BottomGirdActionView {

    /** A tap on a cell: the adapter's item, and the ShareAdapter's detail (null otherwise). */
    public interface OnClickBottomActionViewItem {
        void onClickItem(Object item, IShareDetail detail);
    }

    private final Activity activity;
    private final String title;
    /** Hide the panel after a cell was tapped (market panel: true). */
    private final boolean hideOnItemClick;
    /** Hide the panel when the dimmed area outside it is tapped (share panel: true). */
    private final boolean hideOnOutsideTouch;

    private View rootView;
    private GridView gridView;

    public BottomGirdActionView(Activity activity, boolean hideOnItemClick, String title) {
        this(activity, hideOnItemClick, title, false);
    }

    public BottomGirdActionView(Activity activity, boolean hideOnItemClick, String title,
                                boolean hideOnOutsideTouch) {
        this.activity = activity;
        this.hideOnItemClick = hideOnItemClick;
        this.title = title;
        this.hideOnOutsideTouch = hideOnOutsideTouch;
    }

    /** Adds the (hidden) panel to the activity's content view; a second call does nothing. */
    public void attachView() {
        if (rootView != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_bottom_grid_action, content, false);
        ((TextView) rootView.findViewById(R.id.tv_bottom_action_title)).setText(title);
        gridView = (GridView) rootView.findViewById(R.id.gv_bottom_action);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideOnOutsideTouch) {
                    hide();
                }
            }
        });
        rootView.setVisibility(View.GONE);
        content.addView(rootView);
    }

    /** Fills the grid with the adapter's cells and shows the panel. */
    public void show(final ListAdapter adapter, final OnClickBottomActionViewItem listener) {
        attachView();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IShareDetail detail = adapter instanceof ShareAdapter
                        ? ((ShareAdapter<?>) adapter).getShareDetail() : null;
                if (hideOnItemClick) {
                    hide();
                }
                if (listener != null) {
                    listener.onClickItem(adapter.getItem(position), detail);
                }
            }
        });
        rootView.setVisibility(View.VISIBLE);
    }

    public boolean isShow() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}

package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in a live ArrayList ({@link #getData()}); subclasses
 * write getView.
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private final ArrayList<E> data = new ArrayList<E>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** The backing list itself; callers may change it (then call notifyDataSetChanged). */
    public ArrayList<E> getData() {
        return data;
    }

    /** Appends the rows (null is ignored) and refreshes. */
    public void addALL(List<E> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Replaces the rows and refreshes. */
    public void setData(List<E> list) {
        data.clear();
        addALL(list);
    }

    /** Removes all rows and refreshes. */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public E getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * A BaseAdapter over a list of items for the share grid. getView draws a ShareControlEntity's icon
 * and title into a recycled item_share_grid cell. getShareDetail hands back the detail given at
 * construction; BottomGirdActionView reads it on each tap, so its listener gets both the tapped
 * item and what to share.
 */
package com.dalmevio.chow.ui.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.inter.IShareDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the share grid: the icon and title of each ShareControlEntity. Holds the detail that a
 * tapped cell shares.
 */
public class ShareAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> data;
    private final IShareDetail shareDetail;

    public ShareAdapter(Context context, List<T> data, IShareDetail shareDetail) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount is 0 and the grid shows no cells.
        this.data = data != null ? data : new ArrayList<T>();
        this.shareDetail = shareDetail;
    }

    public IShareDetail getShareDetail() {
        return shareDetail;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when given; only a missing one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_grid, parent, false);
        }
        T item = getItem(position);
        // Only ShareControlEntity items set the icon and title. Other items leave the cell as it
        // was inflated or recycled.
        if (item instanceof ShareControlEntity) {
            ShareControlEntity entity = (ShareControlEntity) item;
            ((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(entity.getResIcon());
            ((TextView) convertView.findViewById(R.id.tv_share_title)).setText(entity.getResTitle());
        }
        return convertView;
    }
}

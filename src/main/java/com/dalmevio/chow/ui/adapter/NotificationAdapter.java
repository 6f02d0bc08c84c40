/*
 * Lists notifications as one-line text rows. A tap on a row passes "open", the item's type and the
 * row's position to the fragment's actionCallback. The adapter's own actionCallback starts
 * VisitDetailActivity from the fragment with request code 100 and the item's target_id as the
 * visit_id extra. It does so only when the action type is "visit" and a listener activity has been
 * set.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.ui.NotificationActivity;
import com.dalmevio.chow.ui.VisitDetailActivity;
import com.dalmevio.chow.ui.fragment.NotificationFragment;

/** Notifications; a tap on one naming a visit opens the visit (request 100). */
public class NotificationAdapter extends BaseListAdapter<NotificationEntity> {
    private final NotificationFragment fragment;
    /**
     * Serves as the Context for the visit Intent. Until setActionListener is called,
     * actionCallback starts nothing.
     */
    private NotificationActivity actionListener;

    public NotificationAdapter(Activity activity, NotificationFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    public void setActionListener(NotificationActivity listener) {
        actionListener = listener;
    }

    public void actionCallback(String function, String actionType, int position, Bundle actionArgs) {
        if ("visit".equals(actionType) && actionListener != null) {
            // The activity is started through the fragment, so the result comes back to that
            // fragment with request code 100.
            fragment.startActivityForResult(new Intent(actionListener, VisitDetailActivity.class)
                    .putExtra("visit_id", getItem(position).getTarget_id()), 100);
        }
    }

    public void updateArbitration(int position) {
        // Redraws every row from the current data.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so the cast holds for inflated rows and
        // for rows this adapter recycles.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        final NotificationEntity item = getItem(position);
        view.setText(item.getContent());
        // A new listener is set on each bind, capturing this row's item and position, so a
        // recycled row never acts on the item it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.actionCallback("open", item.getType(), position, null);
            }
        });
        return view;
    }
}

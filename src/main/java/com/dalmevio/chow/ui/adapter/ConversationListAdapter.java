/*
 * Shows each conversation in the platform's two-line list item. The first line holds the peer's
 * nickname, or the conversation target when no nickname exists, plus the unread count if positive;
 * the second line holds the last message.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;

import java.util.List;

/** Conversation rows: the peer's name with the unread count, and the last message. */
public class ConversationListAdapter extends BaseListAdapter<EALLConversationEntity> {

    /**
     * Rows are copied into the backing list; a null list gives an empty adapter.
     */
    public ConversationListAdapter(Context context, List<EALLConversationEntity> list) {
        super(context);
        setData(list);
    }

    public void removeEntity(EALLConversationEntity entity) {
        // Removes by equals from the backing list only; rows redraw once notifyDataSetChanged is
        // called.
        getData().remove(entity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, since both text views are rewritten below.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        EALLConversationEntity item = getItem(position);
        UserEntity user = item.getUser();
        // The target is used when there is no user or no nickname; with 3 unread, "name" becomes
        // "name (3)".
        String name = user != null && user.getNickname() != null ? user.getNickname() : item.getTarget();
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getCount() > 0
                ? name + " (" + item.getCount() + ")" : name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getMsg());
        return view;
    }
}

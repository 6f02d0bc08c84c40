/*
 * Keeps a conversation screen in step with the local message store. onCreate reads the peer and
 * the current account, send pushes a message through IMTools and writes it to ChowDBManager, and
 * load redraws the whole list from that store. Every change (an own send, a message-received
 * broadcast, a return to the screen) goes through load, which refills the list rather than
 * appending to it. While the screen is resumed, the peer's target sits in IMTagClass.currentChat,
 * and onPause clears it; the receiver is registered only between onStart and onStop.
 */
package com.dalmevio.chow.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.TipTool;

import de.devland.esperandro.Esperandro;

import org.json.JSONObject;

/**
 * One conversation (extra "user_entity"): its stored messages, the house card ("house") that a tap
 * sends, and a text field ("text" prefills it) that sends through IMTools. Extras "agent_id" /
 * "agent_uid" and "house_id" come along unread.
 */
public class ChatActivity extends BaseActivity {

    /**
     * The peer; its target is the key for sending, storing and reading this conversation's
     * messages.
     */
    private UserEntity user;
    /**
     * The current IM account, used with the target to pick this conversation's rows; it falls back
     * to "" when none is stored.
     */
    private String me;
    private String name;
    private ArrayAdapter<String> adapter;
    private EditText input;

    /**
     * Fires for each message-received broadcast and reloads the whole list, which also clears the
     * unread count.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (UserEntity) getIntent().getSerializableExtra("user_entity");
        // Without a peer, every later step that reads user would fail, so the screen closes and
        // return stops the rest of setup.
        if (user == null) {
            finish();
            return;
        }
        me = Esperandro.getPreferences(AccountSharePreference.class, this).IMCurrentAccount();
        if (me == null) me = "";
        // Falls back to the raw target only when the nickname is null; an empty nickname is kept
        // as it is.
        name = user.getNickname() != null ? user.getNickname() : user.getTarget();
        setTitle(name);
        setContentView(R.layout.activity_chat);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.chat_input);
        TextEntity text = (TextEntity) getIntent().getSerializableExtra("text");
        if (text != null) input.setText(text.getText());
        final HouseDetailEntity house = (HouseDetailEntity) getIntent().getSerializableExtra("house");
        TextView card = (TextView) findViewById(R.id.chat_house);
        if (house != null) {
            card.setVisibility(View.VISIBLE);
            card.setText(house.getText());
            // A tap on the card sends the house as a type 11 message, with the house text as the
            // conversation summary.
            card.setOnClickListener(v -> send(EALLMessageMaker.MakeUpSaleHouseBody(house.getText(), house.getId(),
                    "", house.getDesc(), house.getImg(), house.getType(), house.getAlter_info()), house.getText(), 11));
        }
        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String t = input.getText().toString().trim();
            // Blank or whitespace-only input sends nothing, and the field is cleared only when
            // send reports success, so text typed while offline stays in place.
            if (t.length() > 0 && send(EALLMessageMaker.MakeUpWelcomeBody(t, "", "", ""), t, 0)) {
                input.setText("");
            }
        });
    }

    /** Sends when connected and stores the message and conversation as outgoing (as SingleControl.addChatInfo does). */
    private boolean send(String body, String summary, int type) {
        // When offline, only a toast is shown; nothing is stored and false tells the caller to
        // keep the input.
        if (!XmppBuddies.isConnected()) {
            TipTool.onCreateToastDialog(this, getString(R.string.chat_not_connected));
            return false;
        }
        // The same millisecond time string dates both the message row and its conversation.
        String date = "" + System.currentTimeMillis();
        IMTools.send(body, user.getTarget(), "chat", this, "");
        // Stored with direction 1, which load labels as the user's own line; type is 0 for typed
        // text and 11 for the house card.
        new EALLChatEntity(user.getTarget(), me, date, body, 1, 1, type, 0).save();
        ChowDBManager.addOrUpdateUser(user);
        EALLConversationEntity conv = new EALLConversationEntity(user.getTarget(), me, date, summary, 1, 0);
        conv.setUser(user);
        // The conversation's summary is the plain text or house title, not the JSON body that was
        // sent.
        ChowDBManager.addOrUpdateConversation(conv, true);
        // Redraws the list so the new message shows at once.
        load();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this peer as the open chat while the screen is visible.
        IMTagClass.currentChat = user.getTarget();
        load();
    }

    /** Marks the conversation read and shows its messages. */
    private void load() {
        ChowDBManager.clearConversationCount(user.getTarget(), me);
        adapter.clear();
        // The adapter is cleared just before, so rows are never doubled; direction 1 rows are
        // labelled as the user and all others with the peer's name.
        for (EALLChatEntity e : ChowDBManager.getMessages(user.getTarget(), me, 0, 200)) {
            adapter.add((e.getDirection() == 1 ? getString(R.string.chat_me) : name) + "：" + summary(e));
        }
    }

    private String summary(EALLChatEntity e) {
        // Types 3, 4 and 5 show a fixed label; any other body is read as JSON and its "text" field
        // shown, so {"text":"hi"} gives "hi" and a body with no such field gives "", while a body
        // that is not JSON is shown as it is.
        switch (e.getType()) {
            case 3:
                return getString(R.string.im_pic);
            case 4:
                return getString(R.string.im_audio);
            case 5:
                return getString(R.string.im_location);
        }
        try {
            return new JSONObject(e.getMsg()).optString("text");
        } catch (Exception x) {
            return e.getMsg();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IMTagClass.currentChat = "";
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("com.dalmevio.chow.action.MESSAGE_RECEIVED");
        // From Android 13 (API 33) the receiver is registered as not exported, so only broadcasts
        // from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the registration in onStart, so the receiver is held only while the screen
        // is started.
        unregisterReceiver(receiver);
    }
}

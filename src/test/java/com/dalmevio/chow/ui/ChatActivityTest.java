/*
 * Tests ChatActivity and ChatPacketListener using the app's IM account and the agent's Smack
 * client from ImPeers. openChat starts the chat screen through NavigateManager.Chat.gotoChat with
 * the agent's user and an agent_uid extra. One test checks that sent text reaches the agent in the
 * JSON body's text field and that the reply shows as a second row. Another checks that, without a
 * connection, the input keeps its text and no chat row is stored. The last feeds packets straight
 * to the listener and checks that error and bodiless messages leave no chat or conversation rows.
 */
package com.dalmevio.chow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.im.ImPeers;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.xmpp.ChatPacketListener;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.NavigateManager;

import de.devland.esperandro.Esperandro;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** As an agent row opens it (CallAndMsgLinearLayout). */
    private static ChatActivity openChat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("agent_uid", "A001");
        NavigateManager.Chat.gotoChat(host, new UserEntity("agent_a001", "王磊", "", "", 0, 0), extras);
        // Built with the Intent that gotoChat started, so the screen gets the user and the extras.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sentTextReachesTheAgentAndRepliesShow() throws Exception {
        ImPeers.loginApp();
        XMPPConnection agent = ImPeers.agent();
        try {
            // The collector is created before the screen sends, so the message cannot arrive
            // before anyone is listening.
            PacketCollector inbox = agent.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
            ChatActivity chat = openChat();
            ((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
            chat.findViewById(R.id.chat_send).performClick();

            // Waits up to 5000 ms. On a timeout nextResult returns null and the next line fails
            // the test.
            Message got = (Message) inbox.nextResult(5000);
            assertEquals("你好", new JSONObject(got.getBody()).getString("text"));

            // Addressed to the sender's full address, so the reply reaches the app's own
            // connection.
            Message reply = new Message(got.getFrom(), Message.Type.chat);
            reply.setBody(EALLMessageMaker.MakeUpWelcomeBody("好的", "", "", ""));
            agent.sendPacket(reply);
            ListAdapter rows = ((ListView) chat.findViewById(R.id.chat_list)).getAdapter();
            // Rows are the sent text and then the reply, each as a string labelled with its
            // speaker.
            TestApp.await(() -> rows.getCount() == 2);
            assertEquals("我：你好", rows.getItem(0));
            assertEquals("王磊：好的", rows.getItem(1));
        } finally {
            agent.disconnect();
        }
    }

    @Test
    public void notConnectedKeepsTheTextAndStoresNothing() {
        // Drops the app's connection so the send has nothing to go out on.
        ImPeers.logoutApp();
        ChatActivity chat = openChat();
        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        input.setText("你好");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("你好", input.getText().toString());
        assertTrue(EALLChatEntity.find(EALLChatEntity.class, "target=?", "agent_a001").isEmpty());
    }

    @Test
    public void errorAndBodilessMessagesAreDropped() {
        EallApplication app = EallApplication.getInstance();
        // Sets the current account the listener works with, matching the recipient of the messages
        // below.
        Esperandro.getPreferences(AccountSharePreference.class, app).IMCurrentAccount("me1");
        ChatPacketListener listener = new ChatPacketListener(app);
        // The error message does carry a body, so it is dropped for its type alone.
        Message error = new Message("me1@203.0.113.10", Message.Type.error);
        error.setFrom("peer@example.test");
        error.setBody(EALLMessageMaker.MakeUpWelcomeBody("失败", "", "", ""));
        Message state = new Message("me1@203.0.113.10", Message.Type.chat); // a chat state: no body
        state.setFrom("peer@example.test");
        listener.processPacket(error);
        listener.processPacket(state);
        // Nothing is stored under "peer", the sender's user name without its domain, in either
        // chats or conversations.
        assertTrue(EALLChatEntity.find(EALLChatEntity.class, "target=?", "peer").isEmpty());
        assertTrue(EALLConversationEntity.find(EALLConversationEntity.class, "target=?", "peer").isEmpty());
    }
}

/*
 * Tests SingleControl.addChatInfo, built by MessageProxy around a Screen stub, which invites an
 * agent to sell a house. While the app is logged in to IM, it sends a chat message of type 11
 * carrying the house id, and stores one chat row and a conversation whose text ends with the
 * community name. When logged out it stores nothing, and only the callback runs. The callback sets
 * a volatile flag that invite polls, so a write from another thread is visible to the test thread.
 */
package com.dalmevio.chow.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.im.ImPeers;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.proxy.MessageProxy;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleControlChatTest {

    /**
     * Stands in for the screen the control reports to; the test only needs to know that the
     * callback ran.
     */
    public static class Screen {
        public volatile boolean done;

        public void addChatInfoCallBack() {
            done = true;
        }
    }

    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private void invite() {
        // MessageProxy creates the control with screen as the target of its callback.
        SingleControl control = new MessageProxy(screen).createControl(SingleControl.class);
        control.addChatInfo(EallApplication.getInstance(), new UserEntity("agent_a001", "王磊", "", "", 0, 0),
                "S1001", "汤臣一品");
        // Waits for the callback rather than the send, so both the connected and the logged-out
        // paths end here.
        TestApp.await(() -> screen.done);
    }

    @Test
    public void connectedSendsAndStoresTheInvitation() throws Exception {
        // loginApp returns the app's own account id, which scopes the database queries below.
        String me = ImPeers.loginApp();
        XMPPConnection agent = ImPeers.agent();
        try {
            // The collector is created before invite, so the agent does not miss the message.
            PacketCollector inbox = agent.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
            invite();
            JSONObject body = new JSONObject(((Message) inbox.nextResult(5000)).getBody());
            assertEquals(11, body.getInt("type"));
            assertEquals("S1001", body.getString("id"));
            assertEquals(1, EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", "agent_a001", me).size());
            assertEquals("我打算邀请您来卖这套房。汤臣一品", EALLConversationEntity.find(EALLConversationEntity.class,
                    "target=? and me=?", "agent_a001", me).get(0).getMsg());
        } finally {
            agent.disconnect();
        }
    }

    @Test
    public void notConnectedOnlyCallsBack() {
        // Logging out first sends the control down the path that only calls back.
        ImPeers.logoutApp();
        invite();
        // A null where clause matches every row, so both tables must be empty.
        assertTrue(EALLChatEntity.find(EALLChatEntity.class, null).isEmpty());
        assertTrue(EALLConversationEntity.find(EALLConversationEntity.class, null).isEmpty());
    }
}

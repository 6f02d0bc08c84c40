/*
 * Tests the chat tab of the main screen. A chat message an agent sends over XMPP must appear as a
 * conversation row showing the name with the unread count, plus the text, and a click on it must
 * start that agent's chat. Swiping a row left reveals a menu whose first button deletes the
 * conversation and its chat rows from the database. chatList opens NewMainEntryActivity with from
 * set to chat and takes the list of its MainChatFragment. row finds a visible child by its
 * conversation's target.
 */
package com.dalmevio.chow.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.TestApp;
import com.dalmevio.chow.im.ImPeers;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.NewMainEntryActivity;

import chowstub.XmppServer;

import de.devland.esperandro.Esperandro;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainChatFragmentTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** As the chat notification opens it. */
    private static ListView chatList() {
        // The from=chat extra opens the main screen as the chat notification does, with the chat
        // fragment present.
        NewMainEntryActivity main = Robolectric.buildActivity(NewMainEntryActivity.class,
                new Intent().putExtra("from", "chat")).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainChatFragment) return (ListView) f.getView().findViewById(R.id.list);
        }
        throw new AssertionError("no chat tab");
    }

    private static View row(ListView list, String target) {
        // Only laid-out children are scanned, with child i matched to adapter position i, which
        // holds while the list is not scrolled; null tells await the row is not there yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (target.equals(((EALLConversationEntity) list.getItemAtPosition(i)).getTarget())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void agentMessageIsListedWithItsCount() throws Exception {
        String me = ImPeers.loginApp();
        ListView list = chatList();
        XMPPConnection agent = ImPeers.agent();
        try {
            // Addressed to the app's own account at the stub server's domain, as a chat-type
            // message.
            Message message = new Message(me + "@" + XmppServer.DOMAIN, Message.Type.chat);
            message.setBody(EALLMessageMaker.MakeUpWelcomeBody("这套房还在吗", "", "", ""));
            agent.sendPacket(message);
            // The adapter may still be unset when polling starts, hence the null check before
            // looking up the row.
            TestApp.await(() -> list.getAdapter() != null && row(list, "agent_a001") != null);
            View row = row(list, "agent_a001");
            assertEquals("王磊 (1)", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            assertEquals("这套房还在吗", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
            assertEquals(1, EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", "agent_a001", me).size());

            // Clicking the row must start the chat screen with a user_entity extra whose target is
            // the agent.
            list.performItemClick(row, list.indexOfChild(row), 0);
            Intent chat = shadowOf((Activity) list.getContext()).getNextStartedActivity();
            assertEquals("agent_a001", ((UserEntity) chat.getSerializableExtra("user_entity")).getTarget());
        } finally {
            agent.disconnect();
        }
    }

    @Test
    public void swipeAndDeleteRemoveTheConversation() {
        AccountSharePreference prefs = Esperandro.getPreferences(AccountSharePreference.class, EallApplication.getInstance());
        // Both account ids are set to "me" so the fragment reads the rows seeded below for
        // me="me".
        prefs.IMCurrentAccount("me");
        prefs.IMAnonymousAccount("me");
        // A timestamp a minute in the future makes this conversation the newest, so it is child 0,
        // the row the swipe targets.
        new EALLConversationEntity("agent_a001", "me", "" + (System.currentTimeMillis() + 60000), "你好", 0, 2).save();
        // A chat row for the same target, which the delete must remove too.
        new EALLChatEntity("agent_a001", "me", "2", "", 1, -1, 0, 0).save();
        new EALLConversationEntity("agent_a002", "me", "1", "在吗", 0, 0).save();
        ListView list = chatList();
        TestApp.await(() -> list.getChildCount() >= 2);
        // Taken before the swipe so the later wait can check for exactly one row fewer.
        int before = list.getAdapter().getCount();

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A drag from x 300 to 100 at the row's vertical centre over 100 ms; the leftward move
        // opens the menu, leaving the row scrolled by exactly the menu's width.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        assertEquals(menu.getWidth(), row.getScrollX());

        // The menu's first button deletes; the list shrinks by one and both tables lose every row
        // for agent_a001.
        menu.getChildAt(0).performClick();
        TestApp.await(() -> list.getAdapter().getCount() == before - 1);
        assertTrue(EALLConversationEntity.find(EALLConversationEntity.class, "target=?", "agent_a001").isEmpty());
        assertTrue(EALLChatEntity.find(EALLChatEntity.class, "target=?", "agent_a001").isEmpty());
    }
}

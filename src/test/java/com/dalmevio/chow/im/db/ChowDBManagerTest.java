/*
 * Checks ChowDBManager's queries over conversations, chat messages and users. The rows are saved
 * directly with save() after TestApp.reset() empties the stores.
 */
package com.dalmevio.chow.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalmevio.chow.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChowDBManagerTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void unreadSumsAndFindByTarget() {
        new EALLConversationEntity("a", "me", "1", "x", 0, 3).save();
        new EALLConversationEntity("b", "me", "2", "y", 0, 0).save();
        new EALLConversationEntity("c", "me", "3", "z", 0, 2).save();
        new EALLConversationEntity("a", "other", "4", "w", 0, 7).save();
        // Unread for "me" is 3 + 0 + 2 = 5. The row for "other", with 7, is left out.
        assertEquals(5, ChowDBManager.getUnreadAll("me"));
        // Only conversations with unread above 0 count, here a and c, so the result is 2.
        assertEquals(2, ChowDBManager.getUnreadConversation("me"));
        assertEquals(7, ChowDBManager.getUnreadByTarget("a", "other"));

        ChowDBManager.addOrUpdateUser(new UserEntity("a", "王磊", "", "", 0, 0));
        assertEquals("王磊", ChowDBManager.getUser("a").getNickname());
        // A conversation's getUser finds the stored user whose id matches its target.
        assertEquals("王磊", EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?", "a", "me")
                .get(0).getUser().getNickname());
        assertNull(ChowDBManager.getUser("b"));
    }

    @Test
    public void messagesComeAPageAtATimeAndAStoredUserTakesUpdates() {
        for (int i = 1; i <= 3; i++) {
            new EALLChatEntity("a", "me", "" + i, "m" + i, 1, 1, 0, 0).save();
        }
        // Pages are zero-based: page 0 of size 2 returns two rows, and page 1 returns only the
        // third row, with date "3".
        assertEquals(2, ChowDBManager.getMessages("a", "me", 0, 2).size());
        List<EALLChatEntity> second = ChowDBManager.getMessages("a", "me", 1, 2);
        assertEquals(1, second.size());
        assertEquals("3", second.get(0).getDate());

        ChowDBManager.addOrUpdateUser(new UserEntity("b", "李娜", "", "", 0, 0));
        // A second add with the same id replaces the stored nickname instead of adding a row.
        ChowDBManager.addOrUpdateUser(new UserEntity("b", "李娜二", "", "", 0, 0));
        assertEquals("李娜二", ChowDBManager.getUser("b").getNickname());
    }
}

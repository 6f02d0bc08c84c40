package com.dalmevio.chow.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalmevio.chow.TestApp;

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
        assertEquals(5, ChowDBManager.getUnreadAll("me"));
        assertEquals(2, ChowDBManager.getUnreadConversation("me"));
        assertEquals(7, ChowDBManager.getUnreadByTarget("a", "other"));

        ChowDBManager.addOrUpdateUser(new UserEntity("a", "王磊", "", "", 0, 0));
        assertEquals("王磊", ChowDBManager.getUser("a").getNickname());
        assertEquals("王磊", EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?", "a", "me")
                .get(0).getUser().getNickname());
        assertNull(ChowDBManager.getUser("b"));
    }
}

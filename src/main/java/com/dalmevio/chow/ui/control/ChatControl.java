package com.dalmevio.chow.ui.control;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;

/** The chat tab: the account's conversations (local records) and the unread counts. */
public class ChatControl extends BaseControl {

    private final MessageProxy proxy;

    public ChatControl(MessageProxy proxy) {
        super(proxy);
        this.proxy = proxy;
    }

    /**
     * Puts values under keys 1.. and waits until the callback has run: deleteCallBack and
     * getUnreadCountCallBack both read key 1, and the chat tab asks for both at once.
     */
    private synchronized void reply(String callBack, Object... values) {
        for (int i = 0; i < values.length; i++) {
            model.put(i + 1, values[i]);
        }
        sendMessage(callBack);
        CountDownLatch delivered = new CountDownLatch(1);
        proxy.postRunnable(delivered::countDown);
        try {
            delivered.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String me() {
        String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
        return me == null ? "" : me;
    }

    /** "list": the account's conversations, newest first. */
    @AsyncMethod
    public void getAllConversations(Context context) {
        model.put(new ModelMap.GString("list"), EALLConversationEntity.find(EALLConversationEntity.class,
                "me=?", new String[] {me()}, null, "date desc", null));
        sendMessage("getAllConversationsCallBack");
    }

    /** 1 chat unread, 2 notifications unread, 3 have_notification (1 shows the banner); server counts 0 without a token. */
    @AsyncMethod
    public void getUnreadCount() {
        int notice = 0;
        int bonus = 0;
        try {
            if (UrlManager.checkToken()) {
                InitCountEntity count = api.getInitCount();
                notice = count.getNotification_unread();
                bonus = count.getHave_notification();
            }
        } catch (Exception e) {
            handleException(e);
        }
        reply("getUnreadCountCallBack", ChowDBManager.getUnreadAll(me()), notice, bonus);
    }

    /** Deletes the conversation and its messages; 1 = the entity. */
    @AsyncMethod
    public void deleteConversation(EALLConversationEntity entity) {
        ChowDBManager.deleteConversation(entity);
        reply("deleteCallBack", entity);
    }
}

package com.dalmevio.chow.im.ui.entity;

import android.content.Context;

/** Decides whether an incoming chat message is notified, and with which text. */
public class NotificationMessage {

    /**
     * Returns the notification text, or "" for none: nothing is notified while the chat with
     * fromUser is open, nor for a message without summary.
     */
    public static String MakeUpNotificationMessage(Context context, String fromUser, String me,
                                                   String fromUserName, int type, String summary) {
        if (fromUser != null && fromUser.equals(IMTagClass.currentChat)) return "";
        if (summary == null || summary.length() == 0) return "";
        return summary;
    }
}

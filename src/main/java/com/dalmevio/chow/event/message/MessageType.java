package com.dalmevio.chow.event.message;

/**
 * Kinds of in-app event messages.
 */
public enum MessageType {
    /** A chat message arrived; payload "chatUnread;serverUnread". */
    COMINGMESSAGE
}

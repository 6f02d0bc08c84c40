package com.dalmevio.chow.im.ui.entity;

/** Which chat screen is on display (read when deciding on notifications). */
public class IMTagClass {

    /** Sender whose unread count is always kept at 0 (a system account). */
    public static final String UNCOUNTED_TARGET = "admin";

    /** Target of the open chat, "" when none. */
    public static String currentChat = "";
    /** Open list screen, e.g. "conversation". */
    public static String currentList = "";
    /** Open tab, e.g. "noti". */
    public static String currentTag = "";
}

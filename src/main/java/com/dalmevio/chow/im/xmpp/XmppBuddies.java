package com.dalmevio.chow.im.xmpp;

import org.jivesoftware.smack.XMPPConnection;

/** Holds the process-wide XMPP connection. */
public class XmppBuddies {

    private static volatile XMPPConnection connection;

    /** True while the connection is up and logged in. */
    public static boolean isConnected() {
        XMPPConnection c = connection;
        return c != null && c.isConnected() && c.isAuthenticated();
    }

    public static XMPPConnection getConnection() {
        return connection;
    }

    public static void setConnection(XMPPConnection c) {
        connection = c;
    }
}

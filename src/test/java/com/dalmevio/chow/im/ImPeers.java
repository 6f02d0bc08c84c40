/*
 * Helpers that connect the app's IM account and a second Smack client for the agent to XmppServer,
 * so chat tests can send messages between them.
 */
package com.dalmevio.chow.im;

import com.dalmevio.chow.TestApp;


import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;

import chowstub.XmppServer;

import de.devland.esperandro.Esperandro;


import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/** The app's IM account and a second Smack client on the XMPP stand-in. */
public final class ImPeers {

    /** A new IM account, the app's current (anonymous) one, logged in. */
    public static String loginApp() {
        // The nanoTime suffix gives each call a new user name, so repeated logins in one run do
        // not collide on XmppServer.
        String me = "h8u" + System.nanoTime();
        XmppServer.addUser(me, "pw");
        // The same name and the password registered above are stored as both the current and the
        // anonymous account before login reads them.
        AccountSharePreference prefs = Esperandro.getPreferences(AccountSharePreference.class, EallApplication.getInstance());
        prefs.IMCurrentAccount(me);
        prefs.IMAnonymousAccount(me);
        prefs.IMAnonymousPass("pw");
        IMInterfaces.login(EallApplication.getInstance(), me, "pw");
        // Returns only once the connection's user JID starts with "me@", so the login is known to
        // be for this account.
        TestApp.await(() -> XmppBuddies.isConnected() && XmppBuddies.getConnection().getUser().startsWith(me + "@"));
        return me;
    }

    /** Drops the app's XMPP connection. */
    public static void logoutApp() {
        XMPPConnection connection = XmppBuddies.getConnection();
        // The app's reference is cleared before the old connection is disconnected.
        XmppBuddies.setConnection(null);
        if (connection != null) connection.disconnect();
    }

    /** The seeded agent agent_a001 (王磊). */
    public static XMPPConnection agent() throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", XmppServer.port(), XmppServer.DOMAIN);
        // A plain connection: no TLS, no automatic reconnect and no roster fetch at login.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setReconnectionAllowed(false);
        config.setRosterLoadedAtLogin(false);
        XMPPConnection connection = new XMPPConnection(config);
        connection.connect();
        // The resource is unique per call, so two agent clients can be logged in at once.
        connection.login("agent_a001", "pw_a001", "peer" + System.nanoTime());
        return connection;
    }
}

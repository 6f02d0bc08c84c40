package com.dalmevio.chow.im.interfaces;

import android.content.Context;
import android.util.Log;

import com.dalmevio.chow.im.service.IMMainService;
import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.im.xmpp.ChatPacketListener;
import com.dalmevio.chow.im.xmpp.XmppBuddies;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** XMPP login (Smack 3.2.1); logins run one at a time on a background thread. */
public class IMInterfaces {

    private static final String TAG = "IMInterfaces";
    private static final String RESOURCE = "chow";
    private static final ExecutorService LOGIN = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im-login");
            t.setDaemon(true);
            return t;
        }
    });
    // the context the current connection's listener uses
    private static Context connectedContext;

    /**
     * Stores user and pass as the IM settings, then connects and logs in as user unless already
     * logged in as that user for this application.
     */
    public static void login(Context context, final String user, final String pass) {
        if (user == null || user.length() == 0) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        IMMainService.setContext(app);
        // the connect service's reconnect logs in with the stored settings: keep them on this account
        IMSettingsManager settings = IMSettingsManager.getSettingsManager(app);
        settings.setUsername(user);
        settings.setPassword(pass);
        LOGIN.execute(new Runnable() {
            @Override
            public void run() {
                loginNow(app, user, pass);
            }
        });
    }

    private static void loginNow(Context context, String user, String pass) {
        XMPPConnection old = XmppBuddies.getConnection();
        String bare = user + "@" + IMSettingsManager.DOMAIN;
        if (XmppBuddies.isConnected() && context == connectedContext && old.getUser() != null
                && old.getUser().startsWith(bare + "/")) {
            return;
        }
        if (old != null) {
            XmppBuddies.setConnection(null);
            try {
                old.disconnect();
            } catch (RuntimeException ignored) {
            }
        }
        IMSettingsManager settings = IMSettingsManager.getSettingsManager(context);
        ConnectionConfiguration config = new ConnectionConfiguration(settings.getHost(), settings.getPort(),
                IMSettingsManager.DOMAIN);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setReconnectionAllowed(false);
        config.setRosterLoadedAtLogin(false);
        config.setCompressionEnabled(false);
        XMPPConnection connection = new XMPPConnection(config);
        try {
            connection.connect();
            // added before login so offline messages delivered right after it are not missed
            connection.addPacketListener(new ChatPacketListener(context), new MessageTypeFilter(Message.Type.chat));
            connection.login(user, pass, RESOURCE);
            connectedContext = context;
            XmppBuddies.setConnection(connection);
        } catch (Exception e) {
            Log.w(TAG, "login failed for " + user, e);
            try {
                connection.disconnect();
            } catch (RuntimeException ignored) {
            }
        }
    }
}

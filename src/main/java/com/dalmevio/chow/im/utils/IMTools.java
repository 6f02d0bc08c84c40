/*
 * Sends a chat body over the shared connection held by XmppBuddies and posts system notifications
 * that open the main activity. Chat and push notifications each use one fixed id, and that id is
 * also the PendingIntent request code. A newer notification of the same kind therefore replaces
 * the older one and its intent extras. Nothing here queues or retries a message that could not be
 * sent.
 */
package com.dalmevio.chow.im.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.im.xmpp.XmppBuddies;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

/** Sending chat messages and posting the chat (id 200) and push (id 300) notifications. */
public class IMTools {

    public static final int CHAT_NOTIFICATION_ID = 200;
    public static final int PUSH_NOTIFICATION_ID = 300;
    private static final String CHANNEL_ID = "chow_im";
    private static final String MAIN_ACTIVITY = "com.dalmevio.chow.ui.NewMainEntryActivity";

    /**
     * Sends body to toTarget@203.0.113.10 with the given message type ("chat"); packetId, when not
     * empty, becomes the stanza id. Nothing is sent while not logged in.
     */
    public static void send(String body, String toTarget, String type, Context context, String packetId) {
        XMPPConnection connection = XmppBuddies.getConnection();
        // A null connection or one that is not logged in drops the message after a warning. The
        // caller gets no error and no retry is made.
        if (connection == null || !XmppBuddies.isConnected()) {
            Log.w("IMTools", "not connected, message to " + toTarget + " not sent");
            return;
        }
        // A null type falls back to "chat".
        Message.Type t = Message.Type.fromString(type == null ? "chat" : type);
        // The recipient address is the bare target joined to IMSettingsManager.DOMAIN with "@".
        Message message = new Message(toTarget + "@" + IMSettingsManager.DOMAIN, t);
        message.setBody(body);
        // With a null or empty packetId the stanza keeps the id that Smack gives it.
        if (packetId != null && packetId.length() > 0) {
            message.setPacketID(packetId);
        }
        connection.sendPacket(message);
    }

    /**
     * Chat notification: opens the main screen on the chat with user (from=chat, goto=chat). The tag
     * is not a notification tag: readers cancel by id only.
     */
    public static void startSvcXMPPMsg(Context context, String text, String fromUser, UserEntity user,
                                       String tag, String ticker) {
        String title = fromUser;
        // The notification title is the user's nickname when it is set and non-empty, and
        // otherwise the raw fromUser.
        if (user != null && user.getNickname() != null && user.getNickname().length() > 0) {
            title = user.getNickname();
        }
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from", "chat");
        intent.putExtra("goto", "chat");
        // A placeholder entity built from fromUser makes sure the activity always receives a
        // user_entity extra, even for an unknown sender.
        if (user == null) {
            user = new UserEntity(fromUser, fromUser, "", "", 0, 0);
        }
        intent.putExtra("user_entity", user);
        post(context, CHAT_NOTIFICATION_ID, title, text, ticker, intent);
    }

    /** Push notification: opens the main screen on the notifications (from=push). */
    public static void startNotificationMsg(Context context, String text, String subtype) {
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from", "push");
        // Push notifications take the application's label as their title.
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        post(context, PUSH_NOTIFICATION_ID, title, text, text, intent);
    }

    private static void post(Context context, int id, CharSequence title, String text,
                             String ticker, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        // With FLAG_UPDATE_CURRENT and the notification id as request code, a second chat
        // notification replaces the extras of the first one's intent. Tapping either one then
        // opens the latest chat.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag on PendingIntents.
        // FLAG_IMMUTABLE exists from API 23, so it is added from there on.
        if (Build.VERSION.SDK_INT >= 23) flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getActivity(context, id, intent, flags);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            // A channel is required from API 26. Creating one whose id already exists keeps the
            // existing channel, so calling this on every post is harmless.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat",
                    NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, CHANNEL_ID);
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentIntent(pi);
        // Notifying with an id that is already showing replaces that notification.
        nm.notify(id, b.build());
    }
}

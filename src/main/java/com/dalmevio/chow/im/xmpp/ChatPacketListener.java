/*
 * Handles each incoming XMPP packet that is a non-error message with a body. Its body is parsed
 * into a numeric message type. Most types get a preview string, are stored as a chat row, and
 * update or create the conversation row for the sender and current account. A MESSAGE_RECEIVED
 * broadcast is then sent and a notification raised. Type 9 is a push notice that is not stored and
 * supplies its own badge count. Both paths end by totalling unread counts and posting a
 * COMINGMESSAGE event. The fields timestamp, currentAccount and fromUser are overwritten for each
 * packet and read by the helper.
 */
package com.dalmevio.chow.im.xmpp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.service.IMMainService;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.BonusEntity;
import com.dalmevio.chow.im.ui.entity.HouseEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.ui.entity.NotificationMessage;
import com.dalmevio.chow.im.ui.entity.PushEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.IsNullOrEmpty;

import de.devland.esperandro.Esperandro;

import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 单聊消息监听器
 */
public class ChatPacketListener implements PacketListener {

    /**
     * Used to read preferences and string resources, and to send broadcasts.
     */
    private Context context;
    /**
     * Milliseconds as a string, set once per packet so the chat row and the conversation date
     * share the same value.
     */
    private String timestamp;
    /**
     * Re-read from preferences on every packet, so a change of logged-in account applies to the
     * next message.
     */
    private String currentAccount;
    /**
     * Local part of the sender's JID. syncUserInfo reads this field for its server lookup, so it
     * must be set before that call.
     */
    private String fromUser;

    public ChatPacketListener(Context context) {
        this.context = context;
    }

    /**
     * Only a null entity triggers a server lookup of fromUser, whose profile is returned. A sender
     * already in the database, or one not from the matched host, is returned as given. Any
     * failure, including a null result, is swallowed so the packet is still stored.
     */
    private UserEntity syncUserInfo(UserEntity entity, String fromUserName) {
        try {

            if (entity == null) {
                // The lookup uses the fromUser field, not the fromUserName parameter. A null
                // profile throws here, and the catch then returns the null entity.
                UserEntity userEntity = EallApplication.getInstance().getApi().userInfo(fromUser).getUserEntity();

                if (!IsNullOrEmpty.isEmpty(userEntity.getTarget())) {
                    userEntity.getNickname();

                }
                userEntity.saveOrUpdate();
                return userEntity;
            }
        } catch (Exception e) {
        }
        return entity;
    }

    @Override
    public void processPacket(Packet packet) {
        Log.d("goto", "ChatPacket ==========================================" + "  processPacket");
        currentAccount = Esperandro.getPreferences(AccountSharePreference.class, context).IMCurrentAccount();

        // For example, 1700000000000 becomes "1700000000000". It is set before the null check, so
        // a null packet still moves it on.
        timestamp = "" + System.currentTimeMillis();
        // Only the audio case sets time. It is saved as the last field of the audio chat row.
        int time = 0;
        // Stays 0 unless a push packet carries a badge, or the server count call succeeds for a
        // logged-in user.
        int netNotifyCount = 0;
        final Intent mIntent = new Intent("com.dalmevio.chow.action.MESSAGE_RECEIVED");
        if (packet == null) return;
        if (packet instanceof Message) {
            Log.d("single", "receive");
            Message msg = (Message) packet;
            String from = msg.getFrom();
            // Error-type messages, and those without a body (chat states, receipts), are dropped
            // with no storage, broadcast or badge event.
            if (msg.getType() != Message.Type.error && null != msg.getBody()) {
                // parseName keeps the part before '@', e.g. "alice@host/res" gives "alice".
                fromUser = StringUtils.parseName(from);
                String message = msg.getBody();
                // &quot; is turned back into a quote before parsing, and this unescaped text is
                // what gets stored and broadcast.
                message = message.replaceAll("&quot;", "\"");
                EALLMessageParser parser = new EALLMessageParser(message);
                // The number chooses the case below. Codes 3, 4 and 5 preview as fixed resource
                // strings, 0, 10 and 11 use the parsed entity's text, and 9 takes the push branch.
                int messageType = parser.getMessageType();

                // Preview for the conversation list and notification. A type not matched below
                // keeps "".
                String messageString = "";
                switch (messageType) {
                    case 9:
                        break;
                    case 0:
                        TextEntity text = (TextEntity) parser
                                .MessageAllocator(0);
                        messageString = text.getText();
                        break;
                    case 4:
                        messageString = context.getResources()
                                .getString(R.string.im_audio);
                        final AudioEntity audio = (AudioEntity) parser
                                .MessageAllocator(4);
                        time = audio.getLength();
                        break;
                    case 3:
                        messageString = context.getResources()
                                .getString(R.string.im_pic);
                        break;
                    case 10:
                        messageString = ((BonusEntity) parser
                                .MessageAllocator(10)).getText();
                        break;
                    case 11:
                        messageString = ((HouseEntity) parser
                                .MessageAllocator(11)).getText();
                        break;
                    case 5:
                        messageString = context.getResources()
                                .getString(R.string.im_location);
                        break;
                }

                if (messageType != 9) {

                    String fromUserName = "";
                    // Starts non-null, so a sender who is neither the built-in account nor from
                    // the matched host skips the server lookup. That sender ends with an empty
                    // display name unless the entity has a nickname.
                    UserEntity userEntity = new UserEntity();
                    if ("fumeilai".equals(fromUser)) {
                        // The built-in service account uses a fixed entity with id 0 and never
                        // touches the database or server.
                        userEntity = new UserEntity("fumeilai", "示例客服", "", "", 0, 0);
                        userEntity.setId(0L);
                        fromUserName = "示例客服";
                    } else if (from.contains("@203.0.113.10")) {

                        // A null result here is what makes syncUserInfo fetch the profile from the
                        // server.
                        userEntity = ChowDBManager.getUser(fromUser);
                        if (userEntity != null) {
                            fromUserName = userEntity.getNickname();
                        }

                    }
                    userEntity = syncUserInfo(userEntity, fromUserName);
                    // A nickname from the stored or fetched profile replaces any name found
                    // earlier.
                    if (userEntity != null && userEntity.getNickname() != null) {
                        fromUserName = userEntity.getNickname();
                    }

                    // If the type matches no branch, this empty, unsaved entity is still put into
                    // the intent.
                    EALLChatEntity entity = new EALLChatEntity();
                    // Audio differs from the other types in the row: it passes 0 instead of 1 as
                    // the fifth argument and its length as the last. All others pass 1 and 0.
                    if (messageType == 0) {
                        entity = new EALLChatEntity(
                                fromUser, currentAccount,
                                timestamp,
                                message, 1, -1, 0, 0);
                        entity.save();

                    } else if (4 == messageType) {
                        entity = new EALLChatEntity(
                                fromUser, currentAccount,
                                timestamp,
                                message, 0, -1, 4, time);
                        entity.save();

                    } else if (3 == messageType) {
                        entity = new EALLChatEntity(
                                fromUser, currentAccount,
                                timestamp,
                                message, 1, -1, 3, 0);
                        entity.save();

                    } else if (10 == messageType) {
                        entity = new EALLChatEntity(
                                fromUser, currentAccount,
                                timestamp,
                                message, 1, -1, 10, 0);
                        entity.save();

                    } else if (5 == messageType) {
                        entity = new EALLChatEntity(
                                fromUser, currentAccount,
                                timestamp,
                                message, 1, -1, 5, 0);
                        entity.save();

                    } else if (11 == messageType) {
                        entity = new EALLChatEntity(
                                fromUser, currentAccount,
                                timestamp,
                                message, 1, -1, 11, 0);
                        entity.save();
                    }
                    mIntent.putExtra("body", message);
                    mIntent.putExtra("entity", entity);
                    // At most the first row matching this sender and account is updated.
                    List<EALLConversationEntity> entities = EALLConversationEntity
                            .find(EALLConversationEntity.class,
                                    "target=? and me=?", fromUser, currentAccount);
                    if (entities != null && entities.size() != 0) {
                        EALLConversationEntity conversation = entities
                                .get(0);
                        // This target's count is forced to 0. The total below skips zero-count
                        // rows, so it never adds to the badge.
                        if (fromUser.equals(IMTagClass.UNCOUNTED_TARGET)) {
                            conversation
                                    .setCount(0);
                        } else {
                            // For example, an unread count of 2 becomes 3.
                            conversation
                                    .setCount(conversation
                                            .getCount() + 1);

                        }

                        conversation
                                .setMsg(messageString);
                        conversation
                                .setDate(timestamp);
                        conversation.save();
                    } else {
                        EALLConversationEntity conversation = new EALLConversationEntity(
                                fromUser,
                                currentAccount,
                                timestamp, messageString, 0, 1);
                        conversation.save();
                    }
                    // Sent only after the chat row and conversation row are saved.
                    context.sendBroadcast(mIntent);
                    String notification = NotificationMessage
                            .MakeUpNotificationMessage(context,
                                    fromUser, currentAccount,
                                    fromUserName,
                                    messageType, messageString);
                    // An empty string means no notification: no wake lock and no service start.
                    if (!"".equals(notification)) {
                        IMMainService.maybeAquireWakelock();
                        IMTools.startSvcXMPPMsg(
                                context,
                                notification,
                                fromUser, userEntity, "CHOW_NOTI_CHAT",
                                fromUserName + "：" + messageString);
                    }


                    // The server's unread notification count is only requested with a non-empty
                    // token. Any failure leaves it at 0.
                    String token = Esperandro.getPreferences(AccountSharePreference.class, context).token();
                    if (null != token && !"".equals(token)) {
                        try {
                            netNotifyCount = EallApplication.getInstance().getApi().getInitCount().getNotification_unread();
                        } catch (Exception e1) {
                        }

                    }
                } else if (messageType == 9) {
                    // The push branch takes its badge from the packet instead of calling the
                    // server.
                    netNotifyCount = parser
                            .getAdditionBadge();
                    PushEntity pushentity = (PushEntity) parser
                            .MessageAllocator(9);
                    // Push text that is an empty string shows no notification.
                    if (!"".equals(pushentity.getText())) {
                        IMMainService.maybeAquireWakelock();
                        IMTools.startNotificationMsg(
                                context,
                                pushentity.getText(),
                                pushentity.getSubtype());

                    }
                }
                // Runs after both branches. Counts from all conversations of the account are
                // summed, and zero-count rows are excluded by the query.
                List<EALLConversationEntity> entities = EALLConversationEntity
                        .find(EALLConversationEntity.class,
                                "me=? and count<> 0",
                                currentAccount);
                int messageCount = 0;
                for (int i = 0; i < entities.size(); i++) {
                    messageCount = messageCount
                            + entities.get(i).getCount();
                }

                // The payload is "unread;network", e.g. counts 3 and 2 with a network count of 7
                // give "5;7".
                EventCenter.getInstance().addMessage(
                        new EventMessage(
                                MessageType.COMINGMESSAGE, "" + messageCount + ";" + netNotifyCount));
            }
        }
    }
}

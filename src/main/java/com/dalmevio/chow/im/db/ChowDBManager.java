/*
 * Static helpers over the ORM's records: chat messages matched by target, me and date,
 * conversations by target and me with an unread count, users by target, house status rows by uid
 * with two flags, and login rows by uid. Most writes are upserts, where the first matching row is
 * updated and saved or else the given object is saved as new. saveLoginedUser runs on login: it
 * makes sure the fixed official user exists, then on the first login of that uid stores the login
 * row and seeds a welcome message and conversation. The unread queries read the counts that
 * addOrUpdateConversation and clearConversationCount write.
 */
package com.dalmevio.chow.im.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.orm.SugarRecord;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

public class ChowDBManager {

    /**
     * Messages count as the same when target, me and date all match; only the first match is
     * changed, and the result of its update(item) is what gets saved, so the incoming object is
     * not persisted in that case.
     */
    public static void UpdateMessage (EALLChatEntity item) {
        List<EALLChatEntity> existedList = EALLChatEntity.find(EALLChatEntity.class, "target=? and me=? and date=?",
                new String[] {item.getTarget(), item.getMe(), item.getDate()});

        if (null != existedList && 0 != existedList.size()) {
            // 已存在的消息更新
            EALLChatEntity existedItem = existedList.get(0);
            existedItem.update(item).save();
        } else {
            // 不存在的消息新增
            item.save();
        }
    }

    /**
     * Saves without any lookup, so calling it twice for one message stores two rows; UpdateMessage
     * is the path for a message that may already exist.
     */
    public static void addMessage (EALLChatEntity item) {
        item.save();
    }

    /**
     * The second constructor argument is the show flag and the third the jump flag, as the two
     * update methods below show, so a new house starts with show false and jump true; no existing
     * row is checked first.
     */
    public static void addNewHouse(String uid) {

        HouseStatusEntity houseStatusEntity = new HouseStatusEntity(uid,false,true);
        houseStatusEntity.save();
    }

    /**
     * withCount is passed through to update, which decides how the unread count is merged; a new
     * conversation is saved with whatever count it already carries.
     */
    public static void addOrUpdateConversation(EALLConversationEntity item, boolean withCount) {
        List<EALLConversationEntity> existedList = EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?",
                new String[] {item.getTarget(), item.getMe()});

        if (null != existedList && 0 != existedList.size()) {
            // 已存在的对话进行更新
            EALLConversationEntity existedItem = existedList.get(0);
            existedItem.update(item, withCount).save();
        } else {
            // 不存在的对话进行新增
            item.save();
        }
    }

    /**
     * Same effect as updateUser, but the lookup goes through getUser.
     */
    public static void addOrUpdateUser(UserEntity user) {
        UserEntity dbUser = getUser(user.getTarget());
        if (null == dbUser) {
            user.save();
        } else {
            dbUser.update(user).save();
        }
    }

    /**
     * Seeds one chat row and one conversation for the fixed target, each checked on its own, so
     * either one is added alone if only it is missing. Both share one millisecond timestamp
     * string.
     */
    public static void addWelcomeMsg(String me) {
        String date = System.currentTimeMillis() + "";
        String welcomeMsg = "您好！欢迎使用示例家园服务。如有任何疑问或建议，请在这里发给我们。您的反馈将在第一时间得到真人友善及时的处理。同时，您也可以选择直接拨打电话 400-000-0000 联系我们。多谢！";
        List<EALLChatEntity> existedList = EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?",
                new String[] {"fumeilai", me});
        if (null == existedList || 0 == existedList.size()) {
            // 若不存在此消息，则添加欢迎消息
            String body = EALLMessageMaker.MakeUpWelcomeBody(welcomeMsg, "", "", "");
            EALLChatEntity officialItem = new EALLChatEntity("fumeilai",
                    me, date, body, 1,
                    -1, 0, 0);
            officialItem.save();
        }
        List<EALLConversationEntity> existedConsvList = EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?",
                new String[] {"fumeilai", me});
        if (null == existedConsvList || 0 == existedConsvList.size()) {
            // 若不存在此对话，则添加
            EALLConversationEntity officialConsv = new EALLConversationEntity("fumeilai",
                    me, date, welcomeMsg, -1, 1);
            officialConsv.save();
        }
    }

    /**
     * Opens the ORM's database and only logs, under the tag check-db, whether each of four tables
     * exists; nothing is created or changed. The helper's callbacks are empty, so opening through
     * it runs no table creation or migration.
     */
    public static void checkDB(Context context) {
        SQLiteDatabase mDB = context.openOrCreateDatabase(SugarRecord.DATABASE_NAME,
                SQLiteDatabase.CREATE_IF_NECESSARY, null);

        SQLiteOpenHelper mSQLiteOpenHelper = new SQLiteOpenHelper(context, SugarRecord.DATABASE_NAME, null, SugarRecord.DATABASE_VERSION) {

            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };

        // Falls back to the helper when openOrCreateDatabase gave nothing open.
        if (null == mDB || !mDB.isOpen()) {
            mDB = mSQLiteOpenHelper.getReadableDatabase();
        }


        // A writable handle is closed and reopened through getReadableDatabase before the checks;
        // the handle is closed again at the end.
        if (!mDB.isReadOnly()) {
            mDB.close();
            mDB = mSQLiteOpenHelper.getReadableDatabase();
        }
        if (isTableExists(mDB, "EALL_CONVERSATION_ENTITY")) {
            Log.d("check-db", "EALL_CONVERSATION_ENTITY existed");
        } else {
            Log.d("check-db", "EALL_CONVERSATION_ENTITY not existed");
        }
        if (isTableExists(mDB, "EALL_CHAT_ENTITY")) {
            Log.d("check-db", "EALL_CHAT_ENTITY existed");
        } else {
            Log.d("check-db", "EALL_CHAT_ENTITY not existed");
        }

        if (isTableExists(mDB, "LOGINED_ENTITY")) {
            Log.d("check-db", "LOGINED_ENTITY existed");
        } else {
            Log.d("check-db", "LOGINED_ENTITY not existed");
        }

        if (isTableExists(mDB, "EVENT_ENTITY")) {
            Log.d("check-db", "EVENT_ENTITY existed");
        } else {
            Log.d("check-db", "EVENT_ENTITY not existed");
        }
        mDB.close();
    }

    /**
     * The candidate user is built first but saved only when no row has this target, so repeated
     * calls leave a single official row.
     */
    public static void checkOfficialAccount() {
        List<UserEntity> officialUsers = UserEntity.find(UserEntity.class, "target=?",
                new String[] {"fumeilai"});

        UserEntity officialUser = new UserEntity("fumeilai", "示例家园支持团队", "", "",
                0, 0);

        officialUser.setId(0L);
        if (null == officialUsers || 0 == officialUsers.size()) {
            officialUser.save();
        }
    }

    /**
     * An empty target is skipped; otherwise only the first matching conversation's count is set to
     * 0, which lowers both unread totals below.
     */
    public static void clearConversationCount(String target, String me) {
        if (!IsNullOrEmpty.isEmpty(target)) {
            List<EALLConversationEntity> items = EALLConversationEntity.find(EALLConversationEntity.class,
                    "target=? and me=?", new String[] {target, me});
            if (null != items && 0 < items.size()) {
                items.get(0).setCount(0);
                items.get(0).save();
            }
        }
    }

    /**
     * Removes the conversation row, then every message with the same target and me, so its chat
     * history does not outlive it.
     */
    public static void deleteConversation(EALLConversationEntity item) {
        item.delete();

        deleteTargetMessages(item.getTarget(), item.getMe());
    }

    /**
     * Deletes every row matching the three keys, so duplicates sharing one date go together.
     */
    public static void deleteSingleMessage(EALLChatEntity item) {
        EALLChatEntity.deleteAll(EALLChatEntity.class, "target=? and me=? and date=?",
                new String[] {item.getTarget(), item.getMe(), item.getDate()});
    }

    public static void deleteTargetMessages(String target, String me) {
        EALLChatEntity.deleteAll(EALLChatEntity.class, "target=? and me=?",
                new String[] {target, me});
    }

    public static void deleteUser(String uid, String me) {
        UserEntity.deleteAll(UserEntity.class, "target=?", new String[] {uid});
    }

    public static List<EALLConversationEntity> getAllConversations(String me) {
        return null;
    }

    /**
     * A null where clause returns every user; me plays no part in the query.
     */
    public static List<UserEntity> getAllUsers(String me) {
        return UserEntity.find(UserEntity.class, null);
    }

    /**
     * Returns the first row's jump flag, or false when the uid has no row; getHouseNeedShow does
     * the same for the show flag.
     */
    public static boolean getHouseNeedJump(String uid) {
        List<HouseStatusEntity> houseStatusList = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", new String[]{uid});

        if (houseStatusList != null && houseStatusList.size() > 0) {
            return houseStatusList.get(0).isJump_number();
        } else {
            return false;
        }

    }
    public static boolean getHouseNeedShow(String uid) {
        List<HouseStatusEntity> houseStatusList = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", new String[]{uid});

        if (houseStatusList != null && houseStatusList.size() > 0) {
            return houseStatusList.get(0).isShow_bonus();
        } else {
            return false;
        }

    }

    /**
     * Page 0 is the first: the limit "offset,count" skips page * count rows.
     */
    public static List<EALLChatEntity> getMessages(String target, String me, int page, int count) {
        // Rows come ordered by the date column; for example page 2 with count 20 gives the limit
        // "40,20", the 41st to 60th rows.
        return EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", new String[]{target, me},
                null, "date", page * count + "," + count);
    }

    /**
     * Adds up the count of every conversation owned by me: counts 3, 0 and 2 give 5, where
     * getUnreadConversation gives 2.
     */
    public static int getUnreadAll(String me) {
        List<EALLConversationEntity> entities = EALLConversationEntity.find(EALLConversationEntity.class, "me=?", new String[]{me});
        int sum = 0;
        for (int i = 0; i < entities.size(); i++) {
            EALLConversationEntity entity = entities.get(i);
            sum += entity.getCount();
        }
        return sum;
    }

    /**
     * Only the first conversation for the pair is read; 0 when none exists.
     */
    public static int getUnreadByTarget(String target, String myTarget) {
        List<EALLConversationEntity> consvEntities = EALLConversationEntity.find(EALLConversationEntity.class, "target=? and me=?", new String[]{target, myTarget});
        if (null != consvEntities && 0 < consvEntities.size()) {
            return consvEntities.get(0).getCount();
        }
        return 0;
    }

    /**
     * Counts conversations, not messages: each conversation with a count above 0 adds one.
     */
    public static int getUnreadConversation(String me) {
        List<EALLConversationEntity> entities = EALLConversationEntity.find(EALLConversationEntity.class, "me=?", new String[]{me});
        int count = 0;
        for (int i = 0; i < entities.size(); i++) {
            EALLConversationEntity entity = entities.get(i);
            if (entity.getCount() > 0) {
                count++;
            }
        }
        return count;
    }

    public static UserEntity getUser(String uid) {
        List<UserEntity> existedList = UserEntity.find(UserEntity.class, "target=?",
                new String[] {uid});

        UserEntity user;

        if (null != existedList && 0 < existedList.size()) {
            user = existedList.get(0);
        } else {
            user = null;
        }

        return user;
    }

    /**
     * An empty target answers false without a query.
     */
    public static boolean isExistedConversation(String target, String me) {
        if (!IsNullOrEmpty.isEmpty(target)) {
            List<EALLConversationEntity> entities = EALLConversationEntity.find(EALLConversationEntity.class,
                    "target=? and me=?", new String[] {target, me});
            if (null != entities && 0 != entities.size()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The cursor is closed on both the found and the not-found path before returning.
     */
    public static boolean isTableExists(SQLiteDatabase mDB, String tableName) {
        // table name is bound as an argument, not concatenated into the SQL
        Cursor cursor = mDB.rawQuery(
                "select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                new String[] {tableName});
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Saves only when no row has this uid, so an existing row's flags are never overwritten.
     */
    public static void saveHouseEntity(HouseStatusEntity houseStatusEntity) {
        List<HouseStatusEntity> houseStatusList = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", new String[]{houseStatusEntity.getUid()});
        if (houseStatusList == null || houseStatusList.size() == 0) {
            houseStatusEntity.save();
        }
    }
    /**
     * Each house gets a row with both flags false unless it already has one; a house first stored
     * by addNewHouse keeps jump true.
     */
    public static void saveHouseList(List<SaleHouseEntityV27> houseEntityList) {
        int size = houseEntityList.size();
        for (int i = 0; i < size; i++) {
            HouseStatusEntity houseStatusEntity = new HouseStatusEntity(houseEntityList.get(i).getId(),false,false);
            saveHouseEntity(houseStatusEntity);
        }
    }
    /**
     * The login row doubles as a first-login marker: the welcome message is seeded only when no
     * LoginedEntity for me existed, while checkOfficialAccount runs on every call.
     */
    public static void saveLoginedUser(String me) {
        checkOfficialAccount();

        LoginedEntity user = new LoginedEntity(me);

        List<LoginedEntity> loginUsers = LoginedEntity.find(LoginedEntity.class, "uid=?",
                new String[] {me});

        if (null == loginUsers || 0 == loginUsers.size()) {
            user.save();

            addWelcomeMsg(me);
        }
    }

    /**
     * Sets the jump flag on the first row for uid, or creates a row with show false and this jump
     * value; updateHouseEntityShow mirrors it for the show flag.
     */
    public static void updateHouseEntityJump(String uid,boolean state) {
        List<HouseStatusEntity> houseStatusList = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", new String[]{uid});
        if (houseStatusList != null && houseStatusList.size() != 0) {
            houseStatusList.get(0).setJump_number(state);
            houseStatusList.get(0).save();
        } else {
            HouseStatusEntity houseStatusEntity = new HouseStatusEntity(uid,false,state);
            houseStatusEntity.save();
        }
    }
    public static void updateHouseEntityShow(String uid, boolean state) {
        List<HouseStatusEntity> houseStatusList = HouseStatusEntity.find(HouseStatusEntity.class, "uid=?", new String[]{uid});
        if (houseStatusList != null && houseStatusList.size() != 0) {
            houseStatusList.get(0).setShow_bonus(state);
            houseStatusList.get(0).save();
        } else {
            HouseStatusEntity houseStatusEntity = new HouseStatusEntity(uid,state,false);
            houseStatusEntity.save();
        }
    }

    /**
     * Upsert by target: the first existing row takes the new values through update, otherwise the
     * given user is saved as new.
     */
    public static void updateUser(UserEntity user) {
        List<UserEntity> existedList = UserEntity.find(UserEntity.class, "target=?",
                new String[] {user.getTarget()});

        if (null != existedList && 0 != existedList.size()) {
            // 已存在的用户上进行更新
            UserEntity existedItem = existedList.get(0);
            existedItem.update(user).save();
        } else {
            // 不存在的用户进行新增
            user.save();
        }
    }

}

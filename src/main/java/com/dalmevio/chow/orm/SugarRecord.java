/*
 * Maps record objects to SQLite rows by reflection. storedFields picks the fields, createTableSql
 * turns them into a table, and putValue and fromCursor convert each field to and from the column
 * of the same name. Every operation first calls database(), which opens a helper for the current
 * application and creates each class's table once per helper. save writes with replace-on-conflict
 * keyed by id, and find builds new instances through the no-arg constructor. The static helper,
 * context and table set are shared by all record classes and guarded by database()'s lock.
 */
package com.dalmevio.chow.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sugar-ORM style record on Android's SQLite: database "chow.db" version 8, one table per record
 * class (class name in UPPER_SNAKE), one column per stored field (field name), "id" as the key.
 * Tables are created on first use. The Context is EallApplication.getInstance().
 */
public abstract class SugarRecord<T> implements Serializable {

    /**
     * onCreate and onUpgrade do nothing, so tables come only from CREATE TABLE IF NOT EXISTS. A
     * field added to a class later gets no column in a table that already exists.
     */
    public static final String DATABASE_NAME = "chow.db";
    public static final int DATABASE_VERSION = 8;

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    /**
     * Holds the classes whose CREATE TABLE has already run against the current helper. It is
     * cleared whenever the helper is replaced, so a new database gets its tables again.
     */
    private static final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    /**
     * The id is null until the record is saved or read. It is stored in the INTEGER PRIMARY KEY
     * column.
     */
    protected Long id = null;

    /**
     * The writable database with the table of this class in place. The database belongs to the
     * running EallApplication; a new application instance (as each Robolectric test makes) gets a
     * new helper.
     */
    private static synchronized SQLiteDatabase database(Class<?> type) {
        Context app = EallApplication.getInstance();
        if (app == null) {
            throw new IllegalStateException("EallApplication is not created yet");
        }
        // The helper is rebuilt when the application instance changes or when there is no helper
        // yet.
        if (app != appContext || helper == null) {
            if (helper != null) {
                try {
                    // The old helper is being discarded, so a failure while closing it is ignored.
                    helper.close();
                } catch (RuntimeException ignored) {
                }
            }
            appContext = app;
            helper = new SQLiteOpenHelper(app, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override public void onCreate(SQLiteDatabase db) { }
                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
            };
            createdTables.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(type)) {
            // IF NOT EXISTS makes it harmless to run this again after the set is cleared.
            db.execSQL(createTableSql(type));
            createdTables.add(type);
        }
        return db;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Inserts this record, or replaces the row with the same id; a preset id is kept. */
    public long save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        for (Field f : storedFields(getClass())) {
            putValue(values, f, this);
        }
        // A null id is written as NULL, so SQLite assigns the next rowid. A preset id that matches
        // an existing row, say 5, deletes row 5 and inserts the new values, and 5 is returned.
        long rowId = db.insertWithOnConflict(tableName(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure, and in that case the id is left unchanged.
        if (rowId != -1) id = rowId;
        return rowId;
    }

    public long saveOrUpdate() {
        return save();
    }

    public boolean delete() {
        // A record that was never saved has no row to delete, so the result is false.
        if (id == null) return false;
        SQLiteDatabase db = database(getClass());
        return db.delete(tableName(getClass()), "id=?", new String[] {String.valueOf(id)}) > 0;
    }

    public static <T> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        return find(type, whereClause, whereArgs, null, null, null);
    }

    public static <T> List<T> find(Class<T> type, String whereClause, String[] whereArgs,
                                   String groupBy, String orderBy, String limit) {
        SQLiteDatabase db = database(type);
        List<T> result = new ArrayList<T>();
        // A null column list selects every column.
        Cursor c = db.query(tableName(type), null, whereClause, whereArgs, groupBy, null, orderBy, limit);
        try {
            if (c.moveToFirst()) {
                // the constructor, the fields and their columns are the same for every row
                Constructor<T> ctor = constructor(type);
                List<Field> fields = storedFields(type);
                int[] columns = new int[fields.size()];
                for (int i = 0; i < columns.length; i++) {
                    // getColumnIndex gives -1 for a field whose column is missing from the table.
                    // fromCursor skips that field.
                    columns[i] = c.getColumnIndex(fields.get(i).getName());
                }
                do {
                    result.add(fromCursor(ctor, fields, columns, c));
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return result;
    }

    public static <T> T findById(Class<T> type, Long id) {
        // A null id returns null without running a query.
        if (id == null) return null;
        List<T> list = find(type, "id=?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> void deleteAll(Class<T> type, String whereClause, String... whereArgs) {
        // A null whereClause deletes every row of the table.
        database(type).delete(tableName(type), whereClause, whereArgs);
    }

    /** EALLChatEntity -> EALL_CHAT_ENTITY. */
    public static String tableName(Class<?> type) {
        String name = type.getSimpleName();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            // An underscore goes before an uppercase letter that follows a lowercase letter or a
            // digit, or that ends an uppercase run followed by a lowercase letter. For example,
            // Entity2Row becomes ENTITY2_ROW.
            if (i > 0 && Character.isUpperCase(ch)) {
                char prev = name.charAt(i - 1);
                boolean nextLower = i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
                if (Character.isLowerCase(prev) || Character.isDigit(prev)
                        || (Character.isUpperCase(prev) && nextLower)) {
                    sb.append('_');
                }
            }
            sb.append(Character.toUpperCase(ch));
        }
        return sb.toString();
    }

    /** Fields of the record class and its superclasses, without static, transient and @Ignore ones. */
    static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        // The walk goes from the class up through its superclasses, so subclass fields come first
        // and the inherited id comes last.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields whose type has no column type are skipped, as are static, transient,
                // synthetic and @Ignore fields.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || columnType(f.getType()) == null) {
                    continue;
                }
                // Needed so that private fields such as id can be read and written.
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        // null marks a type that is not stored.
        return null;
    }

    private static String createTableSql(Class<?> type) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                .append(" (id INTEGER PRIMARY KEY");
        for (Field f : storedFields(type)) {
            // id is already declared as the primary key above.
            if ("id".equals(f.getName())) continue;
            sb.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
        }
        return sb.append(')').toString();
    }

    private static void putValue(ContentValues values, Field f, Object record) {
        try {
            String col = f.getName();
            Object v = f.get(record);
            // A null value, id included, becomes SQL NULL.
            if (v == null) values.putNull(col);
            else if (v instanceof String) values.put(col, (String) v);
            else if (v instanceof Integer) values.put(col, (Integer) v);
            else if (v instanceof Long) values.put(col, (Long) v);
            else if (v instanceof Boolean) values.put(col, ((Boolean) v) ? 1 : 0);
            else if (v instanceof Double) values.put(col, (Double) v);
            else if (v instanceof Float) values.put(col, (Float) v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> Constructor<T> constructor(Class<T> type) {
        try {
            // Every record class needs a no-arg constructor, of any visibility.
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    /** One record from the cursor's row; columns[i] is the column of fields.get(i), -1 when absent. */
    private static <T> T fromCursor(Constructor<T> ctor, List<Field> fields, int[] columns, Cursor c) {
        try {
            T record = ctor.newInstance();
            for (int j = 0; j < columns.length; j++) {
                int i = columns[j];
                // A field without a column keeps the value its constructor gave it.
                if (i < 0) continue;
                Field f = fields.get(j);
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    // A primitive field cannot hold null, so on SQL NULL it keeps the value its
                    // constructor gave it.
                    if (!t.isPrimitive()) f.set(record, null);
                } else if (t == String.class) f.set(record, c.getString(i));
                else if (t == int.class || t == Integer.class) f.set(record, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(record, c.getLong(i));
                else if (t == boolean.class || t == Boolean.class) f.set(record, c.getInt(i) != 0);
                else if (t == double.class || t == Double.class) f.set(record, c.getDouble(i));
                else if (t == float.class || t == Float.class) f.set(record, c.getFloat(i));
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + ctor.getDeclaringClass().getName(), e);
        }
    }
}

package com.dalmevio.chow.proxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results map shared by a control and its screen. Written from worker threads and read on the
 * UI thread, so every access is synchronized; null values are allowed. Values are never cleared.
 * A wrapped key (GInteger, GString) addresses the same entry as the plain key.
 */
public class ModelMap {

    private final Map<Object, Object> map = new HashMap<Object, Object>();

    public synchronized void put(int key, Object value) {
        map.put(Integer.valueOf(key), value);
    }

    public synchronized void put(String key, Object value) {
        map.put(key, value);
    }

    public void put(GInteger key, Object value) {
        put(key.key, value);
    }

    public void put(GString key, Object value) {
        put(key.key, value);
    }

    public synchronized Object get(int key) {
        return map.get(Integer.valueOf(key));
    }

    public synchronized Object get(String key) {
        return map.get(key);
    }

    /** The value as a raw List (callers assign it to a typed list), or null. */
    @SuppressWarnings("rawtypes")
    public List getList(int key) {
        return (List) get(key);
    }

    @SuppressWarnings("rawtypes")
    public List getList(String key) {
        return (List) get(key);
    }

    @SuppressWarnings("rawtypes")
    public List getList(GString key) {
        return (List) get(key.key);
    }

    /** Typed key for an int entry. */
    public static class GInteger {
        private final int key;

        public GInteger(int key) {
            this.key = key;
        }
    }

    /** Typed key for a String entry. */
    public static class GString {
        private final String key;

        public GString(String key) {
            this.key = key;
        }
    }
}

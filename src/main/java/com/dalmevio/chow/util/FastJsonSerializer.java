package com.dalmevio.chow.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import de.devland.esperandro.serialization.Serializer;

/**
 * Esperandro serializer on fastjson, for the object values kept in preferences.
 * It works on fields rather than getters, so what is stored reads back the same
 * whatever the entity's getter names are.
 */
public class FastJsonSerializer implements Serializer {

    private static final String TAG = "FastJsonSerializer";

    private final SerializeConfig serializeConfig = new SerializeConfig(true);
    private final ParserConfig parserConfig = new ParserConfig(true);

    /** null gives null, which removes the stored value. */
    @Override
    public String serialize(Object object) {
        if (object == null) {
            return null;
        }
        return JSON.toJSONString(object, serializeConfig);
    }

    /** null, "" or unreadable text gives null. */
    @Override
    public <T> T deserialize(String serializedObject, Class<T> clazz) {
        if (serializedObject == null || serializedObject.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(serializedObject, clazz, parserConfig);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read stored " + clazz.getSimpleName(), e);
            return null;
        }
    }
}

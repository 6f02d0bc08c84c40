package com.dalmevio.chow.api.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.dalmevio.chow.exception.NonException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unwraps the server envelope {"status":0,"message":"","data":<payload>} and parses the payload.
 * status 0 is success; 2 means "no data" (NonException); any other status is a refusal
 * (DalmevioServiceException, 3 = token invalid).
 */
public abstract class AbstractJSONParser<T> implements JSONParser<T> {

    public static final int STATUS_OK = 0;
    public static final int STATUS_NO_DATA = 2;

    /**
     * Returns the payload as text: a string payload as it is, an object or array as JSON, and ""
     * when there is no payload.
     */
    public static String parserWrapString(String body) {
        if (body == null || body.trim().length() == 0) {
            throw new DalmevioJSONException("empty response", null);
        }
        JSONObject envelope;
        try {
            Object parsed = JSON.parse(body, Feature.OrderedField);
            if (!(parsed instanceof JSONObject)) {
                throw new DalmevioJSONException("response is not a JSON object: " + abbreviate(body), null);
            }
            envelope = (JSONObject) parsed;
        } catch (JSONException e) {
            throw new DalmevioJSONException("response is not JSON: " + abbreviate(body), e);
        }
        Integer status = envelope.getInteger("status");
        if (status == null) {
            throw new DalmevioJSONException("response has no status: " + abbreviate(body), null);
        }
        String message = envelope.getString("message");
        if (status == STATUS_NO_DATA) {
            throw new NonException(message);
        }
        if (status != STATUS_OK) {
            throw new DalmevioServiceException(status, message);
        }
        Object data = envelope.get("data");
        if (data == null) {
            return "";
        }
        if (data instanceof String) {
            return (String) data;
        }
        return JSON.toJSONString(data);
    }

    /** A parser that binds the payload to beans of the class through fastjson. */
    public static <T> AbstractJSONParser<T> forClass(Class<T> clazz) {
        return new ClassParser<T>(clazz);
    }

    /** Parses one payload item (an object, or any JSON value) given as text. */
    protected abstract T parsePayload(String payload);

    /** Parses an array payload; by default item by item through parsePayload. */
    protected List<T> parsePayloadList(String payload) {
        JSONArray array = JSON.parseArray(payload);
        List<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        for (Object item : array) {
            list.add(item == null ? null : parsePayload(item instanceof String ? (String) item : JSON.toJSONString(item)));
        }
        return list;
    }

    @Override
    public T parser(String body) {
        String payload = parserWrapString(body);
        if (payload.length() == 0) {
            return null;
        }
        try {
            return parsePayload(payload);
        } catch (JSONException e) {
            throw new DalmevioJSONException("bad payload: " + abbreviate(payload), e);
        } catch (ClassCastException e) {
            throw new DalmevioJSONException("unexpected payload: " + abbreviate(payload), e);
        }
    }

    @Override
    public ArrayList<T> parserList(String body) {
        ArrayList<T> list = new ArrayList<T>();
        parserList(body, list);
        return list;
    }

    @Override
    public void parserList(String body, Collection<T> collection) throws DalmevioJSONException, DalmevioServiceException {
        String payload = parserWrapString(body);
        if (payload.length() == 0) {
            return;
        }
        try {
            collection.addAll(parsePayloadList(payload));
        } catch (JSONException e) {
            throw new DalmevioJSONException("bad list payload: " + abbreviate(payload), e);
        } catch (ClassCastException e) {
            throw new DalmevioJSONException("unexpected list payload: " + abbreviate(payload), e);
        }
    }

    private static String abbreviate(String text) {
        return text.length() > 200 ? text.substring(0, 200) + "..." : text;
    }

    /** fastjson binding of the payload to a class (setters named after the JSON keys). */
    public static class ClassParser<T> extends AbstractJSONParser<T> {

        private final Class<T> clazz;

        public ClassParser(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        protected T parsePayload(String payload) {
            return JSON.parseObject(payload, clazz);
        }

        @Override
        protected List<T> parsePayloadList(String payload) {
            List<T> list = JSON.parseArray(payload, clazz);
            return list != null ? list : new ArrayList<T>();
        }
    }
}

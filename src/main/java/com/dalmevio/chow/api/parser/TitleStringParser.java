package com.dalmevio.chow.api.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads one string field, named by the title, from an object payload.
 */
public class TitleStringParser extends AbstractJSONParser<String> {

    private final String title;

    public TitleStringParser(String title) {
        this.title = title;
    }

    @Override
    protected String parsePayload(String payload) {
        JSONObject object = JSON.parseObject(payload);
        return object == null ? null : object.getString(title);
    }
}

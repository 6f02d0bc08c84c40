package com.dalmevio.chow.im.utils;

import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.BonusEntity;
import com.dalmevio.chow.im.ui.entity.HouseEntity;
import com.dalmevio.chow.im.ui.entity.PushEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;

import org.json.JSONObject;

/**
 * Reads a chat message body, a JSON object with an int "type":
 * 0 text {text}, 3 picture {url}, 4 audio {url,length}, 5 location {lat,lng,addr},
 * 9 push {text,subtype,badge}, 10 bonus / 11 house {text,id,title,desc,img,stype,alter_info}.
 * A body that is not such an object has type -1.
 */
public class EALLMessageParser {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PICTURE = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_LOCATION = 5;
    public static final int TYPE_PUSH = 9;
    public static final int TYPE_BONUS = 10;
    public static final int TYPE_HOUSE = 11;

    private JSONObject json;

    public EALLMessageParser(String body) {
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            json = null;
        }
    }

    public int getMessageType() {
        return json == null ? -1 : json.optInt("type", -1);
    }

    /** The payload of the given type: TextEntity, AudioEntity, PushEntity, BonusEntity, HouseEntity; else null. */
    public Object MessageAllocator(int type) {
        switch (type) {
            case TYPE_TEXT:
                return new TextEntity(text("text"));
            case TYPE_AUDIO:
                return new AudioEntity(json == null ? 0 : json.optInt("length", 0));
            case TYPE_PUSH:
                return new PushEntity(text("text"), text("subtype"));
            case TYPE_BONUS:
                return new BonusEntity(text("text"));
            case TYPE_HOUSE:
                return new HouseEntity(text("text"));
            default:
                return null;
        }
    }

    /** Badge count of a push message (type 9), 0 when absent. */
    public int getAdditionBadge() {
        return json == null ? 0 : json.optInt("badge", 0);
    }

    private String text(String key) {
        return json == null ? "" : json.optString(key, "");
    }
}

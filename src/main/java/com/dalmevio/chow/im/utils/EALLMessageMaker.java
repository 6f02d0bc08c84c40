/*
 * Builds chat message bodies as JSON strings, each starting from body(type) and adding string keys
 * through put. House (11) and bonus (10) bodies share card(), which writes the same key set. For a
 * house the id is the house uid and for a bonus the visit id.
 */
package com.dalmevio.chow.im.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds chat message bodies: one JSON object with an int "type" (see EALLMessageParser).
 * 0 text {text,title,url,img}; 10 bonus and 11 house {text,id,title,desc,img,stype,alter_info}.
 */
public class EALLMessageMaker {

    public static String MakeUpWelcomeBody(String text, String title, String url, String img) {
        JSONObject o = body(EALLMessageParser.TYPE_TEXT);
        put(o, "text", text);
        put(o, "title", title);
        put(o, "url", url);
        put(o, "img", img);
        return o.toString();
    }

    public static String MakeUpSaleHouseBody(String text, String houseUid, String title, String desc,
                                             String img, String stype, String alterInfo) {
        return card(EALLMessageParser.TYPE_HOUSE, text, houseUid, title, desc, img, stype, alterInfo);
    }

    public static String MakeUpBonusBody(String text, String visitId, String title, String desc,
                                         String img, String stype, String alterInfo) {
        return card(EALLMessageParser.TYPE_BONUS, text, visitId, title, desc, img, stype, alterInfo);
    }

    private static String card(int type, String text, String id, String title, String desc,
                               String img, String stype, String alterInfo) {
        JSONObject o = body(type);
        put(o, "text", text);
        put(o, "id", id);
        put(o, "title", title);
        put(o, "desc", desc);
        put(o, "img", img);
        put(o, "stype", stype);
        put(o, "alter_info", alterInfo);
        return o.toString();
    }

    private static JSONObject body(int type) {
        JSONObject o = new JSONObject();
        // put with a string key and an int value is not expected to fail, so a JSONException is
        // rethrown unchecked rather than declared by every builder.
        try {
            o.put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** null is written as "". */
    private static void put(JSONObject o, String key, String value) {
        try {
            // Writing "" for null keeps every key present in the body, because org.json's put with
            // a null value removes the key instead of storing it.
            o.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

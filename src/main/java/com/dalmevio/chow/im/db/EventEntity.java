/*
 * Records one analytics event as an id with begin and end times, through setters and getters that
 * store and return values unchecked.
 */
package com.dalmevio.chow.im.db;

import com.dalmevio.chow.orm.SugarRecord;

import java.io.Serializable;

/** An analytics event (table EVENT_ENTITY); times are epoch seconds as text. */
public class EventEntity extends SugarRecord<EventEntity> implements Serializable {

    private String eventid;
    /**
     * Seconds, not milliseconds as in the chat table: 1500000 ms from System.currentTimeMillis()
     * divided by 1000 gives "1500".
     */
    private String eventbegintime;
    private String eventendtime;

    public EventEntity() {
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setEventbegintime(String eventbegintime) {
        this.eventbegintime = eventbegintime;
    }

    public void setEventendtime(String eventendtime) {
        this.eventendtime = eventendtime;
    }

    public String getEventid() {
        return eventid;
    }

    public String getEventbegintime() {
        return eventbegintime;
    }

    public String getEventendtime() {
        return eventendtime;
    }
}

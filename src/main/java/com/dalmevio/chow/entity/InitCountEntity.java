/*
 * Carries the four counters of one count response; because they are ints, a counter absent from
 * the JSON cannot be told apart from a real zero.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Counters of customer/getCount; all 0 in a new instance.
 */
public class InitCountEntity implements ParserEntity, Serializable {
    private int notification_unread;
    /**
     * An int rather than a boolean, so compare it with a value instead of using it as a flag;
     * notification_unread holds the separate unread count.
     */
    private int have_notification;
    private int blacklist;
    private int sale_house_count;

    public InitCountEntity() {
    }

    public int getNotification_unread() {
        return notification_unread;
    }

    public void setNotification_unread(int notification_unread) {
        this.notification_unread = notification_unread;
    }

    public int getHave_notification() {
        return have_notification;
    }

    public void setHave_notification(int have_notification) {
        this.have_notification = have_notification;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public int getSale_house_count() {
        return sale_house_count;
    }

    public void setSale_house_count(int sale_house_count) {
        this.sale_house_count = sale_house_count;
    }
}

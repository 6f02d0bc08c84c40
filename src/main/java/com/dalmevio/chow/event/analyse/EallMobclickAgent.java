/*
 * Records screen and custom events as EventEntity rows, with times as seconds since the epoch
 * stored as strings, and hands each row to the control's save. onResume opens a row named by the
 * activity's or fragment's simple class name with only a begin time. onPause finds a row with that
 * name and no end time and fills in the end time, so a row closes only when a pause follows its
 * resume. onEvent writes a begin time only, and nothing here closes it.
 */
package com.dalmevio.chow.event.analyse;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.im.db.EventEntity;
import com.dalmevio.chow.ui.control.AnalyseControl;

import java.util.List;

public class EallMobclickAgent extends BaseAsynObject<AnalyseControl> {

    /**
     * Matches the event id among rows whose end time is still null and returns the first row
     * found, or null when none match.
     */
    private EventEntity findUnfinishedEvent(String eventid) {
        List<EventEntity> events = EventEntity.find(EventEntity.class, "EVENTID = ? and EVENTENDTIME IS NULL ", eventid);
        EventEntity event;
        if (!events.isEmpty() && null != events.get(0)) {
            event = events.get(0);
        } else {
            // no open event with this id
            event = null;
        }
        return event;
    }

    /**
     * Calls initParamManually before control is used for uploadLogs.
     */
    public void init() {
        initParamManually();
        control.uploadLogs();
    }

    public void onEvent(Context context, String eventId) {
        Long t = System.currentTimeMillis() / 1000L;
        EventEntity entity = new EventEntity();
        entity.setEventbegintime(t.toString());
        entity.setEventid(eventId);
        control.save(entity);
    }

    /**
     * A pause with no open row for this class name is ignored.
     */
    public void onPause(Context context) {
        EventEntity event = findUnfinishedEvent(context.getClass().getSimpleName());

        if (null != event) {
            Long t = System.currentTimeMillis() / 1000L;
            event.setEventendtime(t.toString());
            control.save(event);
        }
    }

    public void onPause(Fragment fragment) {
        EventEntity event = findUnfinishedEvent(fragment.getClass().getSimpleName());

        if (null != event) {
            Long t = System.currentTimeMillis() / 1000L;
            event.setEventendtime(t.toString());
            control.save(event);
        }
    }

    public void onResume(Context context) {
        Long t = System.currentTimeMillis() / 1000L;
        EventEntity entity = new EventEntity();
        entity.setEventid(context.getClass().getSimpleName());
        entity.setEventbegintime(t.toString());
        control.save(entity);
    }

    public void onResume(Fragment fragment) {
        Long t = System.currentTimeMillis() / 1000L;
        EventEntity entity = new EventEntity();
        entity.setEventid(fragment.getClass().getSimpleName());
        entity.setEventbegintime(t.toString());
        control.save(entity);
    }
}

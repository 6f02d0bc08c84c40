package com.dalmevio.chow.ui.control;

import android.util.Log;

import com.dalmevio.chow.im.db.EventEntity;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;

import java.util.List;

/**
 * The control of the in-house analytics (EallMobclickAgent): stores events in the local database
 * and sends them to the stats address. Analytics never shows an error to the user.
 */
public class AnalyseControl extends BaseControl {

    private static final String TAG = "AnalyseControl";
    /** Epoch seconds when this class was loaded: before any event of this process was saved. */
    private static final long PROCESS_START = System.currentTimeMillis() / 1000L;
    private static final Object UPLOAD_LOCK = new Object();

    public AnalyseControl(MessageProxy proxy) {
        super(proxy);
    }

    /**
     * Stores a new event, or the update of one read back with its id. Runs on the caller's thread,
     * so a following EallMobclickAgent.onPause finds the record its onResume saved.
     */
    public void save(EventEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            entity.save();
        } catch (RuntimeException e) {
            Log.w(TAG, "event not stored", e);
        }
    }

    /**
     * Sends the events that can no longer change, one GET each, and deletes each event once its
     * request went through: closed ones, and open ones begun before this process started (onEvent
     * records never get an end time; a screen left open by an ended process is never closed).
     * Open events of this process stay, so onPause can still close them. The first failure stops
     * the run; the remaining events stay for the next upload.
     */
    @AsyncMethod
    public void uploadLogs() {
        // one run at a time, so no event is sent twice
        synchronized (UPLOAD_LOCK) {
            upload();
        }
    }

    private void upload() {
        try {
            List<EventEntity> events = EventEntity.find(EventEntity.class,
                    "eventendtime IS NOT NULL OR CAST(eventbegintime AS INTEGER) < ?",
                    String.valueOf(PROCESS_START));
            for (EventEntity event : events) {
                api.uploadLog(event.getEventid(), event.getEventbegintime(), event.getEventendtime());
                event.delete();
            }
        } catch (Exception e) {
            Log.w(TAG, "events not uploaded", e);
        }
    }
}

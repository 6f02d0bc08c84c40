package com.dalmevio.chow.event.message;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide event bus: listeners register for a message type, and each added message is
 * delivered to the listeners of its type on the main thread.
 */
public class EventCenter {

    /** Receives messages of the types it registered for, on the main thread. */
    public interface EventListener {
        void notifyed(EventMessage message);
    }

    private static volatile EventCenter instance;

    private final Map<MessageType, List<EventListener>> listeners =
            new EnumMap<MessageType, List<EventListener>>(MessageType.class);

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        if (instance == null) {
            synchronized (EventCenter.class) {
                if (instance == null) {
                    instance = new EventCenter();
                }
            }
        }
        return instance;
    }

    /** Registers the listener for one type; registering twice has no extra effect. */
    public void regiestListener(EventListener listener, MessageType type) {
        if (listener == null || type == null) {
            return;
        }
        synchronized (listeners) {
            List<EventListener> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<EventListener>();
                listeners.put(type, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregiestListener(EventListener listener, MessageType type) {
        if (listener == null || type == null) {
            return;
        }
        synchronized (listeners) {
            List<EventListener> list = listeners.get(type);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    /** May be called from any thread; listeners are called on the main thread. */
    public void addMessage(final EventMessage message) {
        if (message == null || message.getType() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventListener> targets;
                synchronized (listeners) {
                    List<EventListener> list = listeners.get(message.getType());
                    if (list == null) {
                        return;
                    }
                    targets = new ArrayList<EventListener>(list);
                }
                for (EventListener listener : targets) {
                    listener.notifyed(message);
                }
            }
        });
    }
}

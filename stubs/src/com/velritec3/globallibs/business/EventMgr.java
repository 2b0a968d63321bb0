/** Stand-in for the maker's shared library (not served): an event bus keeping listeners per event id and owner. */
package com.velritec3.globallibs.business;

import com.velritec3.globallibs.listener.IEventListener;
import com.velritec3.globallibs.misc.Async;

import java.util.ArrayList;
import java.util.List;

public class EventMgr {
    /** Login, logout and VIP changes. */
    public static final int USER_CHANGED = 103;

    private static final class Entry {
        final Object owner;
        final int eventId;
        final IEventListener listener;

        Entry(Object owner, int eventId, IEventListener listener) {
            this.owner = owner;
            this.eventId = eventId;
            this.listener = listener;
        }
    }

    private static final List<Entry> entries = new ArrayList<>();

    public static synchronized void addListener(Object owner, int eventId, IEventListener listener) {
        entries.add(new Entry(owner, eventId, listener));
    }

    /** Drops every listener (a new application starts with none). */
    public static synchronized void clear() {
        entries.clear();
    }

    public static synchronized void removeListeners(Object owner) {
        entries.removeIf(e -> e.owner == owner);
    }

    /** Calls every listener of eventId on the main thread. */
    public static void fire(int eventId, Object data) {
        Async.ui(() -> {
            List<IEventListener> targets = new ArrayList<>();
            synchronized (EventMgr.class) {
                for (Entry e : entries) {
                    if (e.eventId == eventId) targets.add(e.listener);
                }
            }
            for (IEventListener l : targets) l.onEvent(data);
        });
    }
}

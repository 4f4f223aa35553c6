/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which Maven Central does not serve.
 * The app only unregisters its main screen, so this holds just the default bus and its set of
 * registered subscribers.
 */
package org.simple.eventbus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Set<Object> subscribers = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}

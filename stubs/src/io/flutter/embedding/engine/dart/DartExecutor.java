/*
 * Stand-in for Flutter (not served by Maven Central): the engine's message channel end. It keeps
 * the handler registered for each method channel (no Flutter page runs here to call them).
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<String, MethodChannel.MethodCallHandler>();

    public synchronized void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}

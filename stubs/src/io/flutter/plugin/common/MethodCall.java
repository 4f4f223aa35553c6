/*
 * Stand-in for Flutter (not served by Maven Central): a call from a Flutter page to the app, a
 * method name with its arguments.
 */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}

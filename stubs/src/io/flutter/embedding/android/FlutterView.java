/*
 * Stand-in for Flutter's embedding (io.flutter), which Maven Central does not serve. Flutter pages
 * can't run here; the app only names the render mode it wants for them.
 */
package io.flutter.embedding.android;

public final class FlutterView {
    public enum RenderMode {
        texture
    }

    private FlutterView() {
    }
}

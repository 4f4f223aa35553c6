/*
 * Stand-in for Flutter (not served by Maven Central): the engine FlutterBoost starts. Nothing Dart
 * runs here; it only carries the DartExecutor that method channels register on.
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}

// Stand-in for the Flutter embedding's launch configuration (io.flutter:flutter_embedding): only the background
// mode the project names.
package io.flutter.embedding.android

class FlutterActivityLaunchConfigs {
    enum class BackgroundMode { opaque, transparent }
}

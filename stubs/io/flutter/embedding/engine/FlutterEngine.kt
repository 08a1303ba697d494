// Stand-in for the Flutter engine (io.flutter:flutter_embedding, libflutter.so and the Dart bundle: an engine that
// can't be had here). A plain object handed to FlutterBoost's start callback; it runs no Dart code.
package io.flutter.embedding.engine

import android.content.Context

class FlutterEngine(val context: Context)

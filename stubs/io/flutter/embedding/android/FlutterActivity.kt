// Stand-in for the Flutter embedding's FlutterActivity (io.flutter:flutter_embedding): a plain activity, since no
// Flutter engine renders here.
package io.flutter.embedding.android

import android.app.Activity

open class FlutterActivity : Activity()

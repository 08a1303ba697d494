// Stand-in for flutter_boost 3.0's EventListener (com.idlefish.flutterboost, not on a public registry): receives an
// event the Dart side sends to native.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<Object, Object> args);
}

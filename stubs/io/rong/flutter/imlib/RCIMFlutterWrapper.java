// Stand-in for the rongcloud_im_plugin Flutter plugin's io.rong.flutter.imlib.RCIMFlutterWrapper (built with the
// Flutter module, on no public registry): custom message types the Dart side will send and receive are
// registered with the IM client.
package io.rong.flutter.imlib;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.MessageContent;

public class RCIMFlutterWrapper {

    private static final RCIMFlutterWrapper INSTANCE = new RCIMFlutterWrapper();

    public static RCIMFlutterWrapper getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void registerMessage(Class<?> messageClass) {
        RongCoreClient.registerMessageType((Class<? extends MessageContent>) messageClass);
    }
}

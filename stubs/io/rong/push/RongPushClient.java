// Stand-in for Rong Push's io.rong.push.RongPushClient (not on any public registry; vendor push services can't
// be had here): clears the app's notifications; reporting to Rong and HMS updates are no-ops.
package io.rong.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

public class RongPushClient {

    public static void clearAllPushServiceNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** Reports a notification click to Rong's statistics: no server here. */
    public static void recordNotificationEvent(String pushId) {
    }

    /** Asks the user to update HMS Core: no HMS here. */
    public static void resolveHMSCoreUpdate(Activity activity) {
    }
}

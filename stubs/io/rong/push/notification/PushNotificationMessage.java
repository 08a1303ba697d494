// Stand-in for Rong Push's io.rong.push.notification.PushNotificationMessage (not on any public registry).
package io.rong.push.notification;

public class PushNotificationMessage {

    private String pushData;

    /** The app's own data attached to the push. */
    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }
}

// Stand-in for OneSignal's OSNotificationOpenedResult (push service, not served).
package com.onesignal;

import org.json.JSONObject;

import java.util.Collections;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /** {"notification": the notification's payload}. */
    public JSONObject toJSONObject() {
        return new JSONObject(Collections.singletonMap("notification", notification.payload));
    }
}

// Stand-in for OneSignal (push service, not served): no push service is rebuilt. It keeps the
// opened-notification handler; notificationOpened(json) delivers an opened notification to it.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    private static OSNotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /**
     * Not in the real SDK: hands the kept handler (if any) a notification opened from a payload
     * such as {"launchURL": "...", "additionalData": {"link": "..."}}, on the calling thread.
     */
    public static void notificationOpened(String notificationJson) throws JSONException {
        OSNotificationOpenedResult result = new OSNotificationOpenedResult(new OSNotification(new JSONObject(notificationJson)));
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }
}

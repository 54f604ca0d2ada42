// Stand-in for OneSignal's OSNotification (push service, not served): a notification's JSON payload.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    final JSONObject payload;

    OSNotification(JSONObject payload) {
        this.payload = payload;
    }

    public String getLaunchURL() {
        return payload.optString("launchURL", null);
    }
}

/*
 * Request body that registers a device: Gson writes the fixed device type "android" and the
 * notification token given at construction.
 */
package com.obbevo.obbevo.models.devices;

import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("device_type")
    String deviceType = "android";

    @SerializedName("notification_token")
    String notificationToken;

    public Device(String notificationToken) {
        this.notificationToken = notificationToken;
    }
}

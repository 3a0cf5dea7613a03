/*
 * Fetches the Firebase instance ID token asynchronously, keeps it in the static GCM_TOKEN and
 * registers it with the devices web service. deleteToken unregisters that stored token, and does
 * nothing until a fetch has succeeded.
 */
package com.obbevo.obbevo.utilities;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.obbevo.obbevo.http.WebServices;

public class GoogleCloudMessagingUtil {
    public static String GCM_TOKEN = null;

    public static void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            // getResult throws when the task failed; that exception is swallowed and GCM_TOKEN
            // stays unchanged.
            try {
                InstanceIdResult instanceIdResult = task.getResult();
                if (instanceIdResult != null) {
                    GCM_TOKEN = instanceIdResult.getToken();
                    WebServices.devices.register(GCM_TOKEN, "", WebServices.emptyCallback);
                }
            } catch (Exception e) {

            }
        });
    }
    public static void deleteToken() {
        if (GCM_TOKEN != null) {
            WebServices.devices.unregister(GCM_TOKEN, WebServices.emptyCallback);
        }
    }
}

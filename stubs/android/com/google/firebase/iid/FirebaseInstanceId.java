// Stand-in for firebase-iid's FirebaseInstanceId (the FCM token source, not reachable here):
// hands out a per-install token kept in SharedPreferences, as GoogleCloudMessagingUtil calls it.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.obbevo.obbevo.Application;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "FirebaseInstanceId";
    private static final String TOKEN = "token";
    private static FirebaseInstanceId instance;

    public static FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Unlike firebase-iid, whose token comes from Firebase servers, this returns a completed task
     * with a random UUID saved in preferences.
     */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = Application.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).apply();
        }
        final String result = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return result;
            }
        });
    }
}

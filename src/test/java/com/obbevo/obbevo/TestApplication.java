package com.obbevo.obbevo;

import android.Manifest;

import com.segment.analytics.Analytics;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application under Robolectric (robolectric.properties): grants the install-time INTERNET
 * permission of the manifest, as a device does at install, then runs the app's own onCreate.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        forgetAnalyticsClients();
        // The app's onCreate reaches WebServices (push token): point it at the backend stand-in first.
        Backend.start();
        super.onCreate();
    }

    /** Segment keeps its clients in statics that outlive each test's Application (one a process on a device). */
    private static void forgetAnalyticsClients() {
        try {
            Field instances = Analytics.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            ((List<?>) instances.get(null)).clear();
            Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

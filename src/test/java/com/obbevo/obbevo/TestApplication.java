package com.obbevo.obbevo;

import android.Manifest;

import com.segment.analytics.Analytics;

import io.branch.referral.Branch;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application under Robolectric (robolectric.properties): grants the install-time INTERNET
 * permission of the manifest, as a device does at install, then runs the app's own onCreate.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        // No Play Store here: Branch's install-referrer lookup needs com.android.installreferrer.
        Branch.setPlayStoreReferrerCheckTimeout(0);
        // Each test makes a new Application in the same JVM; Segment allows one client per write key.
        try {
            Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            Analytics previous = (Analytics) singleton.get(null);
            singleton.set(null, null);
            if (previous != null) {
                previous.shutdown();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

package com.obbevo.obbevo;

import android.Manifest;

import com.segment.analytics.Analytics;

import io.branch.referral.Branch;

import org.robolectric.util.ReflectionHelpers;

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
        // Robolectric makes a new Application for every test of the JVM: Segment's client of the
        // previous one (one a key, one singleton) is let go first.
        ReflectionHelpers.setStaticField(Analytics.class, "singleton", null);
        ((List<?>) ReflectionHelpers.getStaticField(Analytics.class, "INSTANCES")).clear();
        // No Play Store here: Branch skips its install-referrer fetch (its client library is not
        // on the class path).
        Branch.setPlayStoreReferrerCheckTimeout(0);
        super.onCreate();
    }
}

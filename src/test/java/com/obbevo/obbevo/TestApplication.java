package com.obbevo.obbevo;

import android.Manifest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application under Robolectric (robolectric.properties): grants the install-time INTERNET
 * permission of the manifest, as a device does at install, then runs the app's own onCreate.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        super.onCreate();
    }
}

/*
 * Sets up app-wide services once when the process starts: it stores itself in a static field, then
 * creates the analytics tracker and Segment singleton, requests a messaging token and starts
 * Branch. sharedPreferences() reads through that static field, so it only works after onCreate has
 * run.
 */
package com.obbevo.obbevo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.segment.analytics.Analytics;
import com.obbevo.obbevo.utilities.GoogleCloudMessagingUtil;

import io.branch.referral.Branch;

public class Application extends android.app.Application {

    public static final String TAG = "ObbeVo";
    /**
     * Null until onCreate assigns it.
     */
    public static Application context;
    public static Tracker tracker;
    private static final String DEFAULT_SHARED_PREFERENCES = "DefaultSharedPreferences";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so every later step sees a non-null context.
        Application.context = this;
        Application.tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_GA_TRACKING_ID");
        Analytics analytics = new Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY").trackApplicationLifecycleEvents().build();
        Analytics.setSingletonInstance(analytics);
        GoogleCloudMessagingUtil.getToken();
        Branch.getAutoInstance(this);
    }

    public static SharedPreferences sharedPreferences(){
        // Each call opens the same app-private preferences file by name.
        return context.getSharedPreferences(DEFAULT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }
}

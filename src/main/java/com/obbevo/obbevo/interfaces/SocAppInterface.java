/*
 * Bridge exposed to JavaScript in a WebView: the page reports each path it moves to, and the
 * hosting Activity is finished whenever that path starts with none of the allowed prefixes.
 */
package com.obbevo.obbevo.interfaces;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Set;

public class SocAppInterface {

    private final Activity activity;
    private final Set<String> allowedPathPrefixes;

    public SocAppInterface(Activity activity, Set<String> allowedPathPrefixes) {
        this.activity = activity;
        this.allowedPathPrefixes = allowedPathPrefixes;
    }

    @JavascriptInterface
    public void reportPath(String path) {
        Log.d("WebView", "Path changed: " + path);
        if (!isAllowed(path)) {
            // JavaScript interface methods are called off the UI thread, so finishing the Activity
            // is posted to it.
            activity.runOnUiThread(() -> {
                activity.finish();
            });
        }
    }

    /**
     * Linear prefix scan; with an empty prefix set every path is rejected.
     */
    private boolean isAllowed(String path) {
        for (String p : allowedPathPrefixes) {
            if (path.startsWith(p)) {
                return true;
            }
        }
        return false;
    }
}

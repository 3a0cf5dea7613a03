/*
 * Lazily created singleton of GiftCategoryManager bound to the application context. getInstance_
 * builds it on the first call only, with the view-change notifier cleared during construction and
 * the previous notifier restored afterward; later calls return the same instance whatever context
 * they pass. The null check is not synchronized.
 */
package com.obbevo.obbevo.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCategoryManager_
    extends GiftCategoryManager
{

    private Context context_;
    private Object rootFragment_;
    private static GiftCategoryManager_ instance_;

    private GiftCategoryManager_(Context context) {
        context_ = context;
    }

    private GiftCategoryManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static GiftCategoryManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clearing the notifier keeps construction from registering with whichever notifier is
            // current.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the singleton holds no
            // Activity.
            instance_ = new GiftCategoryManager_(context.getApplicationContext());
            instance_.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init() {
    }

}

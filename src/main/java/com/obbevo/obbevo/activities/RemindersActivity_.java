/*
 * Extends RemindersActivity so that it binds layout_recycler_view's recycler, progress bar and
 * empty-text views, runs baseActivityAfterViews and then afterViews, and routes the home and
 * search menu items. onCreate makes this instance's notifier current, registers the activity on
 * it, runs the parent's onCreate, restores the previous notifier, and then sets the layout.
 * Setting the layout fires onViewChanged, so afterViews (which starts the reminders request) runs
 * after the parent's onCreate. This activity reads no intent extras and inflates no menu of its
 * own. IntentBuilder_ starts it from a Context or a Fragment.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemindersActivity_
    extends RemindersActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload fires this notifier, so each layout change binds the views
     * again and calls afterViews again, which sends another reminders request.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class; putBean replaces an earlier bean of the same class, and getBean returns null
     * when none was stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the registration in init_ goes to this instance, then swapped back after
        // the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, so the views exist before afterViews
        // uses them.
        setContentView(R.layout.layout_recycler_view);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookups go through the activity's current layout and return null when an id is absent.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Only registration happens here, because this activity takes no intent extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RemindersActivity_.IntentBuilder_ intent(Context context) {
        return new RemindersActivity_.IntentBuilder_(context);
    }

    public static RemindersActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RemindersActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume layout_recycler_view's widget types; a mismatch throws a
        // ClassCastException.
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        this.progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        this.emptyTextView = ((TextView) hasViews.internalFindViewById(R.id.emptyTextView));
        // Base setup runs first because afterViews uses recyclerView and starts the network call
        // whose callback hides progressBar.
        this.baseActivityAfterViews();
        this.afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Home and search are consumed and return true; any other item goes to super.
        if (itemId_ == android.R.id.home) {
            this.upButtonSelected();
            return true;
        }
        if (itemId_ == R.id.action_search) {
            this.searchActionSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RemindersActivity_.IntentBuilder_>
    {

        /**
         * When set, startForResult routes through the fragment so the result comes back to it.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RemindersActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context, and it is null if the fragment is
            // detached.
            super(fragment.getActivity(), RemindersActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-Activity context falls back to startActivity, so requestCode is dropped and no
            // result is delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

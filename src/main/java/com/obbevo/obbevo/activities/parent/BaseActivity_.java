/*
 * Concrete BaseActivity that binds views and routes menu events through the AndroidAnnotations
 * API. onCreate installs its own OnViewChangedNotifier as the current one, registers this activity
 * as a listener on it in init_, runs the base onCreate, and then puts the previous notifier back.
 * Each setContentView overload notifies that notifier, which calls onViewChanged and so runs
 * baseActivityAfterViews and then afterViews. onOptionsItemSelected sends the home item to
 * upButtonSelected and the search item to searchActionSelected. IntentBuilder_ starts this
 * activity from a context or from a fragment.
 */
package com.obbevo.obbevo.activities.parent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_ extends BaseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during onCreate and is fired after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are stored per class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static BaseActivity_.IntentBuilder_ intent(Context context) {
        return new BaseActivity_ .IntentBuilder_(context);
    }

    public static BaseActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BaseActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces. Registration in init_ goes to
        // whichever notifier is current, so init_ must run between this swap and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller that asks for the wrong view type gets a ClassCastException
        // where it assigns the result.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier is fired only after super has inflated the layout, so listeners can find
        // the new views.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true marks the item as handled, so super never sees the home click.
                this.upButtonSelected();
                return true;
            case R.id.action_search:
                this.searchActionSelected(item);
                return true;
            default:
                // Items other than home and search go to the default handling.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The action bar is configured before the subclass hook, so afterViews sees the final
        // up-button state.
        baseActivityAfterViews();
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BaseActivity_ .IntentBuilder_>
    {

        /**
         * Null when the builder was made from a context; when set, the result goes back to this
         * fragment instead of its activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BaseActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), BaseActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then an Activity context with the stored options, and otherwise a
            // plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode
                    // and lastOptions are dropped here.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Wires CloudPhotosActivity's views through the AndroidAnnotations view-change notifier. onCreate
 * makes this instance's notifier current while registering itself as a listener, then restores the
 * previous one; the setContentView call that follows fires onViewChanged, which looks up the
 * recycler, progress bar and empty text and runs the parent's hooks, starting the photo request.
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

/**
 * Subclass of CloudPhotosActivity that binds the recycler layout. Start it through intent().
 */
public final class CloudPhotosActivity_
    extends CloudPhotosActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_: registerOnViewChangedListener adds this listener to
        // whichever notifier is current, so it lands on onViewChangedNotifier_ rather than the
        // previous one, which is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the listener is already registered when the notification
        // fires.
        setContentView(R.layout.layout_recycler_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is in place, so any later call rebinds the views
     * and runs afterViews again, which issues another photo request.
     */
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

    public static CloudPhotosActivity_.IntentBuilder_ intent(Context context) {
        return new CloudPhotosActivity_.IntentBuilder_(context);
    }

    public static CloudPhotosActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CloudPhotosActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns null for a class never passed to putBean; putBean replaces any earlier bean of the
     * same class.
     */
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * baseActivityAfterViews runs before afterViews, and both only after the three views are
     * bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        emptyTextView = ((TextView) hasViews.internalFindViewById(R.id.emptyTextView));
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                upButtonSelected();
                return true;
            case R.id.action_search:
                searchActionSelected(item);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CloudPhotosActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CloudPhotosActivity_.class);
        }

        /**
         * The fragment must be attached, since its host Activity becomes the context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CloudPhotosActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment builder starts through the fragment so the result reaches it; an Activity
         * context uses ActivityCompat with any options set on the builder; any other Context falls
         * back to startActivity, where requestCode is not used and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

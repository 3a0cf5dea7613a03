/*
 * Extends the font picker to bind the shared recycler layout, read the showSignatures flag and
 * route its menu actions. onCreate installs this instance's OnViewChangedNotifier during init_ and
 * the base onCreate, restores the previous one, then sets layout_recycler_view; that call notifies
 * onViewChanged, which binds the list, progress bar and empty text and runs the after-view hooks.
 * IntentBuilder_ builds the launch Intent, storing the flag under SHOW_SIGNATURES_EXTRA.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class SelectFontActivity_
    extends SelectFontActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Notifier owned by this instance; notifyViewChanged reaches only listeners registered while
     * it was installed as current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so showSignatures is settled before
        // afterViews reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so views bind and afterViews runs only from here.
        setContentView(R.layout.layout_recycler_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and runs afterViews again, installing a fresh
        // adapter.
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

    public static SelectFontActivity_.IntentBuilder_ intent(Context context) {
        return new SelectFontActivity_.IntentBuilder_(context);
    }

    public static SelectFontActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SelectFontActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Beans keyed by their class; a later put for a class replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    @Override
    public<T_ extends Object > T_ getBean(Class<T_> beanClass) {
        // Returns null when nothing was stored for the class; the cast assumes a matching putBean.
        return ((T_) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T_ extends Object > void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts must match the view types in layout_recycler_view.
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        this.progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        this.emptyTextView = ((TextView) hasViews.internalFindViewById(R.id.emptyTextView));
        // Parent hook runs first, then afterViews sets the title and adapter.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow goes to upButtonSelected and search to searchActionSelected; other items go to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.upButtonSelected();
                return (true);
            case R.id.action_search:
                this.searchActionSelected(item);
                return (true);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final static String SHOW_SIGNATURES_EXTRA = "showSignatures";

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOW_SIGNATURES_EXTRA)) {
                // Read as a Serializable Boolean to match the builder's boxed argument; without
                // the key the field keeps its default of false.
                this.showSignatures = ((Boolean) extras_.getSerializable(SHOW_SIGNATURES_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras for the new Intent; a missing key keeps the previous value.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectFontActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectFontActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity is the context, and the fragment is kept so it receives the
            // result.
            super(fragment.getActivity(), SelectFontActivity_.class);
            fragmentSupport_ = fragment;
        }

        public SelectFontActivity_.IntentBuilder_ showSignatures(Boolean showSignatures) {
            return super.extra(SHOW_SIGNATURES_EXTRA, showSignatures);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result directly; an Activity context gets it with the stored
            // options; any other Context starts the activity plainly and requestCode is lost.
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

/*
 * Extends the return-address screen to bind its views, read its launch extras and route its menu
 * actions. onCreate installs this instance's OnViewChangedNotifier while init_ and the base
 * onCreate run, so the listener registration in init_ lands on it, then restores the previous
 * notifier. Each setContentView overload then fires that notifier, which calls onViewChanged to
 * bind the eight form fields and run the parent's after-view hooks. The nested IntentBuilder_
 * builds the launch Intent, carrying the newUser flag under NEW_USER_EXTRA.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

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

public final class ReturnAddressActivity_
    extends ReturnAddressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier; only listeners registered while it is installed as the current
     * notifier are called by notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, so it can be put back once setup is
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the form fields stay null while the base
        // onCreate runs and are bound by onViewChanged here.
        setContentView(R.layout.activity_return_address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The countries array is read before super.onCreate, so it is ready by the time afterViews
        // runs.
        countries = resources_.getStringArray(R.array.countries);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every way of setting content re-runs onViewChanged, so replacing the layout rebinds the
        // fields and runs afterViews again.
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

    public static ReturnAddressActivity_.IntentBuilder_ intent(Context context) {
        return new ReturnAddressActivity_.IntentBuilder_(context);
    }

    public static ReturnAddressActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ReturnAddressActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Beans stored through putBean, keyed by their class; a second put for the same class replaces
     * the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    @Override
    public<T_ extends Object > T_ getBean(Class<T_> beanClass) {
        // Returns null for a class never stored; the unchecked cast relies on putBean pairing each
        // class with an instance of it.
        return ((T_) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T_ extends Object > void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type in activity_return_address; a missing id leaves the
        // field null.
        this.firstNameField = ((EditText) hasViews.internalFindViewById(R.id.firstNameField));
        this.lastNameField = ((EditText) hasViews.internalFindViewById(R.id.lastNameField));
        this.address1Field = ((EditText) hasViews.internalFindViewById(R.id.address1Field));
        this.address2Field = ((EditText) hasViews.internalFindViewById(R.id.address2Field));
        this.cityField = ((EditText) hasViews.internalFindViewById(R.id.cityField));
        this.stateField = ((EditText) hasViews.internalFindViewById(R.id.stateField));
        this.postalCodeField = ((EditText) hasViews.internalFindViewById(R.id.postalCodeField));
        this.countrySpinner = ((Spinner) hasViews.internalFindViewById(R.id.countrySpinner));
        // Parent setup runs before the subclass hook, so afterViews can rely on whatever
        // baseActivityAfterViews prepared.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow goes to upButtonSelected and the search action to
        // searchActionSelected; any other item falls through to the superclass.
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

    public final static String NEW_USER_EXTRA = "newUser";

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // newUser is written only when the key is present, so launching without it leaves the
        // field's default value unchanged.
        if (extras_!= null) {
            if (extras_.containsKey(NEW_USER_EXTRA)) {
                this.newUser = extras_.getBoolean(NEW_USER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras whenever the Intent is replaced, though a key absent from the new Intent
        // keeps the old value.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReturnAddressActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReturnAddressActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as context; the fragment is kept so results are
            // routed back to it.
            super(fragment.getActivity(), ReturnAddressActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ newUser(boolean newUser) {
            return super.extra(NEW_USER_EXTRA, newUser);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment the result returns to it; with an Activity context the stored
            // options are passed along; any other Context starts the activity plainly and the
            // requestCode is dropped.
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

/*
 * Concrete contact screen. After the base setup, onCreate sets activity_contact as the content
 * view. The view-changed notification that follows looks up every view field of
 * BaseContactActivity by id, then runs baseActivityAfterViews and afterViews. The same notifier
 * swap as in BaseActivity_ registers this activity as a listener only while init_ and
 * super.onCreate run. The menu maps home to upButtonSelected and search to searchActionSelected.
 * IntentBuilder_ starts the screen from a context or a fragment, and sends the result to the
 * fragment when one was given.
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

public final class BaseContactActivity_ extends BaseContactActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity as its listener in init_ and is fired directly by the setContentView
     * overloads, even after the previous notifier is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Lookups by class; a class that was never put yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static BaseContactActivity_.IntentBuilder_ intent(Context context) {
        return new BaseContactActivity_.IntentBuilder_(context);
    }

    public static BaseContactActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BaseContactActivity_.IntentBuilder_(supportFragment);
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
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so BaseActivity's edge-to-edge and status-bar setup are
        // already in place. The call fires onViewChanged, which binds the fields.
        setContentView(R.layout.activity_contact);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; each field assignment in onViewChanged fixes the expected view type.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after inflation so the id lookups in onViewChanged find the new views.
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
    public void onViewChanged(HasViews hasViews) {
        // An id the layout does not contain leaves its field null, and loadContact would then fail
        // on that view.
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
        linearLayout = hasViews.internalFindViewById(R.id.linearLayout);
        firstNameTextView = hasViews.internalFindViewById(R.id.firstNameTextView);
        lastNameTextView = hasViews.internalFindViewById(R.id.lastNameTextView);
        companyNameTextView = hasViews.internalFindViewById(R.id.companyNameTextView);
        addressTextView = hasViews.internalFindViewById(R.id.addressTextView);
        emailsDivider = hasViews.internalFindViewById(R.id.emailsDivider);
        emailsHeader = hasViews.internalFindViewById(R.id.emailsHeader);
        phoneNumbersDivider = hasViews.internalFindViewById(R.id.phoneNumbersDivider);
        phoneNumbersHeader = hasViews.internalFindViewById(R.id.phoneNumbersHeader);
        importantDatesDivider = hasViews.internalFindViewById(R.id.importantDatesDivider);
        birthdayHeader = hasViews.internalFindViewById(R.id.birthdayHeader);
        birthdayTextView = hasViews.internalFindViewById(R.id.birthdayTextView);
        anniversaryHeader = hasViews.internalFindViewById(R.id.anniversaryHeader);
        anniversaryTextView = hasViews.internalFindViewById(R.id.anniversaryTextView);
        // All fields are bound before these hooks, so a subclass's afterViews can use them safely.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handled here and returns true, so the framework's own home handling is skipped.
                this.upButtonSelected();
                return true;
            case R.id.action_search:
                this.searchActionSelected(item);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BaseContactActivity_.IntentBuilder_> {

        /**
         * Null for context-built builders; when set, startForResult reports the result to this
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BaseContactActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity, so the fragment must already be
            // attached.
            super(fragment.getActivity(), BaseContactActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // Starting through the fragment delivers onActivityResult to the fragment rather
                // than to its host activity.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Without an Activity no result can come back, so the request code and options
                    // are not used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

}

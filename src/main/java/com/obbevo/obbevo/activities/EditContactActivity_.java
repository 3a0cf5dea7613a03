/*
 * Wires EditContactActivity to the platform: onCreate reads the countries array and the intent
 * extras before calling super.onCreate, then sets the layout. setContentView notifies
 * onViewChanged, which binds every view field by id and then runs baseActivityAfterViews and
 * afterViews, so the loading described in the parent starts only once all fields are set.
 * IntentBuilder_ puts the two extras under the same keys that injectExtras_ reads, and the home
 * menu item triggers a save through upButtonSelected.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditContactActivity_ extends EditContactActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder methods and injectExtras_, so changing one side breaks
     * the other.
     */
    public static final String CONTACT_ID_EXTRA = "contactId";
    public static final String DATABASE_CONTACT_ID_EXTRA = "databaseContactId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while init_ registers the listener, then restores the
        // previous one so other instances keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the setContentView override this ends in onViewChanged and afterViews, which is
        // why init_ must already have set the countries and the extras.
        setContentView(com.obbevo.obbevo.R.layout.activity_edit_contact);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.countries = resources_.getStringArray(com.obbevo.obbevo.R.array.countries);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EditContactActivity_.IntentBuilder_ intent(Context context) {
        return new EditContactActivity_.IntentBuilder_(context);
    }

    public static EditContactActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditContactActivity_.IntentBuilder_(fragment);
    }

    /**
     * Beans are keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public <T> T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookups by id must match the ids in activity_edit_contact, or these fields stay null
        // and loadContact fails.
        progressBar = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.progressBar);
        linearLayout = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.linearLayout);
        firstNameField = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.firstNameField);
        lastNameField = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.lastNameField);
        companyNameField = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.companyNameField);
        address1Field = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.address1Field);
        address2Field = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.address2Field);
        cityField = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.cityField);
        stateField = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.stateField);
        postalCodeField = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.postalCodeField);
        countrySpinner = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.countrySpinner);
        emailsHeader = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.emailsHeader);
        phoneNumbersHeader = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.phoneNumbersHeader);
        birthdayView = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.birthdayView);
        anniversaryView = hasViews.internalFindViewById(com.obbevo.obbevo.R.id.anniversaryView);
        // The base setup runs before afterViews, so anything afterViews relies on from
        // BaseActivity is ready.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // noinspection SimplifiableIfStatement
        int id = item.getItemId();
        // The up arrow saves the contact instead of simply going back; the screen closes only
        // after a successful save.
        if (id == android.R.id.home) {
            upButtonSelected();
            return true;
        }
        if (id == com.obbevo.obbevo.R.id.action_search) {
            searchActionSelected(item);
            return true;
        }
        if (id == android.R.id.home) {
            upButtonSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras, both ids stay null and afterViews opens a blank new contact.
        if (extras_!= null) {
            if (extras_.containsKey(EditContactActivity_.CONTACT_ID_EXTRA)) {
                contactId = (Long)(extras_.getSerializable(CONTACT_ID_EXTRA));
            }
            if (extras_.containsKey(EditContactActivity_.DATABASE_CONTACT_ID_EXTRA)) {
                databaseContactId = extras_.getString(DATABASE_CONTACT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again, but nothing here reloads the form with them.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<EditContactActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditContactActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditContactActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from the fragment routes the result to the fragment; a context that is not
            // an Activity cannot receive a result, so it just starts the screen.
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

        /**
         * Stored as a Serializable Long, matching the cast in injectExtras_.
         */
        public EditContactActivity_.IntentBuilder_ contactId(Long contactId) {
            return super.extra(EditContactActivity_.CONTACT_ID_EXTRA, contactId);
        }

        public EditContactActivity_.IntentBuilder_ databaseContactId(String databaseContactId) {
            return super.extra(EditContactActivity_.DATABASE_CONTACT_ID_EXTRA, databaseContactId);
        }

    }

}

/*
 * Wires ContactActivity to its layout, menu and intent. onCreate reads the contactId extra while
 * registering for view changes, then sets activity_contact, which fires onViewChanged to bind the
 * name, company, address, section header and date views and run afterViews to fetch the contact.
 * The menu adds an edit action routed to editActionSelected, and IntentBuilder_ writes the id
 * under the same key injectExtras_ reads.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * Subclass of ContactActivity that binds the contact layout, the edit menu and the contactId
 * extra. Start it through intent().
 */
public final class ContactActivity_
    extends ContactActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's contactId(...) and injectExtras_, so both sides stay in step
     * only while they use this one constant.
     */
    public final static String CONTACT_ID_EXTRA = "contactId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this notifier is current, so the listener registers on it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The extras are injected in init_, before afterViews reads them.
        setContentView(R.layout.activity_contact);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every overload notifies after setting content, so calling any of them again rebinds the
     * views and refetches the contact through afterViews.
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

    public static ContactActivity_.IntentBuilder_ intent(Context context) {
        return new ContactActivity_.IntentBuilder_(context);
    }

    public static ContactActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ContactActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Looks up the views loadContact fills; an id missing from the layout leaves its field null,
     * since findViewById returns null. afterViews runs last, after baseActivityAfterViews, so the
     * request starts only once every field is bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        linearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout));
        firstNameTextView = ((TextView) hasViews.internalFindViewById(R.id.firstNameTextView));
        lastNameTextView = ((TextView) hasViews.internalFindViewById(R.id.lastNameTextView));
        companyNameTextView = ((TextView) hasViews.internalFindViewById(R.id.companyNameTextView));
        addressTextView = ((TextView) hasViews.internalFindViewById(R.id.addressTextView));
        emailsDivider = ((View) hasViews.internalFindViewById(R.id.emailsDivider));
        emailsHeader = ((View) hasViews.internalFindViewById(R.id.emailsHeader));
        phoneNumbersDivider = ((View) hasViews.internalFindViewById(R.id.phoneNumbersDivider));
        phoneNumbersHeader = ((View) hasViews.internalFindViewById(R.id.phoneNumbersHeader));
        importantDatesDivider = ((View) hasViews.internalFindViewById(R.id.importantDatesDivider));
        birthdayHeader = ((View) hasViews.internalFindViewById(R.id.birthdayHeader));
        birthdayTextView = ((TextView) hasViews.internalFindViewById(R.id.birthdayTextView));
        anniversaryHeader = ((View) hasViews.internalFindViewById(R.id.anniversaryHeader));
        anniversaryTextView = ((TextView) hasViews.internalFindViewById(R.id.anniversaryTextView));
        baseActivityAfterViews();
        afterViews();
    }

    /**
     * The contact menu is inflated before super runs; its action_edit item is routed in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact, menu);
        return super.onCreateOptionsMenu(menu);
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
            // Opens the edit screen for the same contactId.
            case R.id.action_edit:
                editActionSelected();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaves contactId unchanged when the Intent has no extras or lacks the key, so on a start
     * without the extra it stays null and afterViews requests a null id.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CONTACT_ID_EXTRA)) {
                // The value comes back as a Serializable and is cast to Long, matching the Long
                // that contactId(...) writes.
                this.contactId = ((Long) extras_.getSerializable(CONTACT_ID_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extra so a replacement Intent updates contactId; it does not reload the
     * contact, and Android does not call setIntent for a new Intent unless the activity does so
     * itself.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactActivity_.class);
        }

        /**
         * The fragment must be attached, since its host Activity becomes the context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment builder starts through the fragment so the result reaches it; an Activity
         * context passes any builder options through ActivityCompat; other contexts fall back to
         * startActivity with no result.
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

        /**
         * The server id of the contact to show.
         */
        public ContactActivity_.IntentBuilder_ contactId(Long contactId) {
            // injectExtras_ reads this value back on the opened screen.
            return super.extra(CONTACT_ID_EXTRA, contactId);
        }

    }

}

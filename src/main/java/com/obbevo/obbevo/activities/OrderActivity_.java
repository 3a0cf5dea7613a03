/*
 * Extends OrderActivity so that it reads the "orderId" intent extra, binds the order layout's
 * views and click handlers, inflates the continue-checkout menu, and passes menu choices and
 * activity results to the parent's methods. In onCreate, this instance's notifier is made current,
 * the activity registers itself and reads extras, the parent's onCreate runs, and then the
 * previous notifier is restored. Setting the layout afterwards fires onViewChanged, which looks up
 * the views and runs baseActivityAfterViews and then afterViews. IntentBuilder_ builds intents
 * that start this activity, optionally with an orderId.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class OrderActivity_
    extends OrderActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Only ORDER_ID_EXTRA is read from the launching intent; the other four keys are read from
     * result data in onActivityResult.
     */
    public final static String ORDER_ID_EXTRA = "orderId";
    public final static String NEW_CONTACT_EXTRA = "newContact";
    public final static String SELECTED_ITEMS_EXTRA = "selectedItems";
    public final static String GIFT_VARIATION_ID_EXTRA = "giftVariationId";
    public final static String GIFT_EXTRA = "gift";
    /**
     * Fired by every setContentView overload, so onViewChanged (and therefore afterViews) runs
     * again each time the layout is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class; a second putBean for the same class replaces the first, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ is attached
        // to it; the previous notifier is put back once the parent's onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override notifies listeners, so views are bound and afterViews runs
        // here, after the parent's onCreate rather than during it.
        setContentView(R.layout.activity_order);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged for view lookups; it returns null when the id is not in the
        // current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so orderId is already set while the parent's onCreate runs.
        injectExtras_();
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

    public static OrderActivity_.IntentBuilder_ intent(Context context) {
        return new OrderActivity_.IntentBuilder_(context);
    }

    public static OrderActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new OrderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, so a bean stored under a mismatched class only fails when the
        // caller uses the result.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view type in activity_order; if an id belongs to a different
        // widget type, a ClassCastException is thrown here.
        this.linearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout));
        this.contactsDivider = ((View) hasViews.internalFindViewById(R.id.contactsDivider));
        this.contactsHeader = ((TextView) hasViews.internalFindViewById(R.id.contactsHeader));
        this.contactsProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.contactsProgressBar));
        this.selectContactsButton = ((Button) hasViews.internalFindViewById(R.id.selectContactsButton));
        this.groupsHeader = ((TextView) hasViews.internalFindViewById(R.id.groupsHeader));
        this.groupsProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.groupsProgressBar));
        this.returnAddressDivider = ((View) hasViews.internalFindViewById(R.id.returnAddressDivider));
        this.returnAddressTextView = ((TextView) hasViews.internalFindViewById(R.id.returnAddressTextView));
        // These four views only get click listeners, so they stay local and are not stored in
        // fields.
        View view_new_contact = hasViews.internalFindViewById(R.id.newContactButton);
        View view_import_contact = hasViews.internalFindViewById(R.id.importContactButton);
        View view_selectGroupsButton = hasViews.internalFindViewById(R.id.selectGroupsButton);
        View view_editReturnAddressButton = hasViews.internalFindViewById(R.id.editReturnAddressButton);
        // Each listener is attached only if its view was found, so a layout missing one of these
        // ids skips that handler without error.
        if (selectContactsButton!= null) {
            selectContactsButton.setOnClickListener((new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderActivity_.this.selectContactsButton();
                }

            }
            ));
        }
        if (view_new_contact!= null) {
            view_new_contact.setOnClickListener((new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderActivity_.this.newContactButton();
                }

            }
            ));
        }
        if (view_import_contact!= null) {
            view_import_contact.setOnClickListener((new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderActivity_.this.importContactButton();
                }

            }
            ));
        }
        if (view_selectGroupsButton!= null) {
            view_selectGroupsButton.setOnClickListener((new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderActivity_.this.selectGroupsButton();
                }

            }
            ));
        }
        if (view_editReturnAddressButton!= null) {
            view_editReturnAddressButton.setOnClickListener((new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderActivity_.this.editReturnAddressButton();
                }

            }
            ));
        }
        // Base-class setup runs before this activity's own afterViews, so afterViews can rely on
        // it.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.continue_checkout, menu);
        // Keeps the continue-checkout item in the parent's continueItem field; it is reassigned
        // each time the menu is created again.
        continueItem = menu.findItem(R.id.action_continue_checkout);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Handled ids return true to consume the event. For example, the toolbar home button calls
        // upButtonSelected and returns true, and any other id goes to super.
        if (itemId_ == android.R.id.home) {
            this.upButtonSelected();
            return true;
        }
        if (itemId_ == R.id.action_search) {
            this.searchActionSelected(item);
            return true;
        }
        if (itemId_ == R.id.action_continue_checkout) {
            this.continueActionSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // getExtras is null for an intent without extras; in that case, or when the key is absent,
        // orderId keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                this.orderId = extras_.getString(ORDER_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again so orderId follows the replacement intent, but it is not cleared
        // if the new intent lacks the key.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than these five get only the super call.
        switch (requestCode) {
            case GIFT_RESULT: {
                // When the result has no data or no extras, an empty Bundle stands in, so the
                // handler gets null values instead of causing a NullPointerException. For example,
                // backing out gives onGiftResult(null, null).
                Bundle extras = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                onGiftResult(((Long) extras.getSerializable(GIFT_VARIATION_ID_EXTRA)), extras.getString(GIFT_EXTRA));
                break;
            }
            case SELECT_CONTACTS_RESULT: {
                Bundle extras = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                // The serialized value must be a Long[]; any other array type throws a
                // ClassCastException here.
                selectedContacts((((Long[]) extras.getSerializable(SELECTED_ITEMS_EXTRA))));
                break;
            }
            case NEW_CONTACT_RESULT: {
                Bundle extras = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                newContact(((Long) extras.getSerializable(NEW_CONTACT_EXTRA)));
                break;
            }
            case CONTACT_PICKER_RESULT:
                // The contact picker's raw Intent is passed as it is, so contactPicked may receive
                // null.
                contactPicked(data);
                break;
            case SELECT_GROUPS_RESULT: {
                Bundle extras = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                selectedGroups((((Long[]) extras.getSerializable(SELECTED_ITEMS_EXTRA))));
                break;
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor, and it decides which start path startForResult
         * takes.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, which is null if the fragment is
            // not attached.
            super(fragment.getActivity(), OrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths. Through a fragment, the result goes to the fragment. With an
            // Activity context, the result goes to that activity and lastOptions is applied. With
            // any other context, a plain startActivity is used, requestCode is ignored, and no
            // result comes back.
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
         * Set the order ID to work with
         */
        public OrderActivity_.IntentBuilder_ orderId(String orderId) {
            // Stored under ORDER_ID_EXTRA, which injectExtras_ reads back when the activity is
            // created.
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

    }

}

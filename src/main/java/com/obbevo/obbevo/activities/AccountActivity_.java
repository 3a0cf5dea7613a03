/*
 * Binds AccountActivity to its layout and menu through AndroidAnnotations. onCreate swaps in this
 * activity's view-change notifier while init_ registers the activity as a listener, then restores
 * the previous notifier and sets the account layout. That setContentView call fires onViewChanged,
 * which looks up the six views and only then runs the parent's after-view hooks, so the profile
 * request in afterViews starts from within onCreate. IntentBuilder_ builds the intents that open
 * this activity from a context or a fragment.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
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

public final class AccountActivity_
    extends AccountActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to whichever notifier is current, so the swap must
        // come first, and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_account);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails at the caller's own cast.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change also reruns onViewChanged, which calls afterViews again and so
        // issues another profile request.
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

    public static AccountActivity_.IntentBuilder_ intent(Context context) {
        return new AccountActivity_.IntentBuilder_(context);
    }

    public static AccountActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AccountActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Yields null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second bean for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        linearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayout);
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        firstNameTextView = ((TextView) hasViews.internalFindViewById(R.id.firstNameTextView));
        lastNameTextView = ((TextView) hasViews.internalFindViewById(R.id.lastNameTextView));
        pointsTextView = ((TextView) hasViews.internalFindViewById(R.id.pointsTextView));
        expenseTextView = ((TextView) hasViews.internalFindViewById(R.id.expenseTextView));
        // Fields are assigned before the hooks, so afterViews and the profile callback can rely on
        // them.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account, menu);
        // The profile callback checks this field; until it is set, a finished profile load is only
        // stored.
        shareMenuItem = menu.findItem(R.id.action_share_obbevo);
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
            default:
                // Other items, the share item among them, go to the parent.
                return super.onOptionsItemSelected(item);
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AccountActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), AccountActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment the result returns to that fragment, and with an Activity context it
            // returns to the activity with any stored options. Any other context starts the
            // activity with no result, so requestCode is dropped.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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

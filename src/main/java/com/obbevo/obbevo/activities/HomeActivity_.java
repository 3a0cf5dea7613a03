/*
 * Wires HomeActivity to its layout, menu and intent. onCreate reads startingTab, and
 * setContentView with the home layout makes the notifier call onViewChanged. That binds the pager
 * and tab strip and runs baseActivityAfterViews and afterViews. onCreateOptionsMenu inflates the
 * home menu and keeps the upgrade and buy items in the public fields; onOptionsItemSelected sends
 * each menu id to its action method on HomeActivity. IntentBuilder_ puts startingTab under the
 * "startingTab" key and starts the screen from an activity, a fragment or another context.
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

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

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
 * Subclass of HomeActivity that binds the pager, the home menu and the startingTab extra. Start
 * it through intent().
 */
public final class HomeActivity_
    extends HomeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String STARTING_TAB_EXTRA = "startingTab";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first makes the registration in init_ land on it; the prior
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // startingTab is injected in init_, before afterViews selects the tab.
        setContentView(R.layout.activity_home);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change reruns onViewChanged and so afterViews, which sets a new pager
        // adapter or, with no token, starts Welcome again.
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

    public static HomeActivity_.IntentBuilder_ intent(Context context) {
        return new HomeActivity_.IntentBuilder_(context);
    }

    public static HomeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new HomeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Yields null for a class never stored; a later putBean for the same class replaces the
        // bean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // afterViews uses viewPager, so both views are bound before it runs; on the no-token path
        // they are bound but not used.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        pagerTabStrip = ((PagerTabStrip) hasViews.internalFindViewById(R.id.pagerTabStrip));
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // Both items are captured before afterMenu applies the profile to them.
        upgradeItem = menu.findItem(R.id.action_upgrade);
        // findItem returns null when the inflated menu lacks the id, which would leave the field
        // null.
        buyPointsAndExpenseItem = menu.findItem(R.id.action_buy_points_and_expense);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not handled here (the tabs' own search, add and groups items) go on to the
        // fragments.
        switch (item.getItemId()) {
            case R.id.action_account:
                // Each handled id returns true to mark the item as consumed.
                accountActionSelected();
                return true;
            case R.id.action_reminders:
                remindersActionSelected();
                return true;
            case R.id.action_upgrade:
                upgradeActionSelected();
                return true;
            case R.id.action_buy_points_and_expense:
                buyPointsAndExpenseActionSelected();
                return true;
            case R.id.action_card_history:
                cardHistoryActionSelected();
                return true;
            case R.id.action_video_library:
                videoLibraryActionSelected();
                return true;
            case R.id.action_privacy_policy:
                privacyPolicyActionSelected();
                return true;
            case R.id.action_prompting_pro:
                promptingProActionSelected();
                return true;
            case R.id.action_personal_information:
                personalInformationActionSelected();
                return true;
            case R.id.action_settings:
                settingsActionSelected();
                return true;
            case R.id.action_sign_out:
                signOutActionSelected();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A missing extra leaves startingTab at 0, the cards tab.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STARTING_TAB_EXTRA)) {
                // A present key is read as an int; Bundle.getInt returns 0 if the stored value has
                // another type.
                this.startingTab = extras_.getInt(STARTING_TAB_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only updates startingTab; the pager moves to it only when afterViews runs again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity provides the context.
            super(fragment.getActivity(), HomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; an activity receives it with the stored
            // options; any other context starts the screen plainly, without a result.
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
         * The tab to open first: 0 cards, 1 gifts, 2 campaigns, 3 contacts.
         */
        public HomeActivity_.IntentBuilder_ startingTab(int startingTab) {
            // Stored as an int extra, which injectExtras_ reads back with getInt.
            return super.extra(STARTING_TAB_EXTRA, startingTab);
        }

    }

}

/*
 * Wires GroupsSelectionActivity to its layout, search menu and intent. onCreate reads the
 * preselectedIds extra, and the following setContentView triggers onViewChanged. That binds the
 * recycler view, progress bar and empty text before running baseActivityAfterViews and afterViews.
 * onCreateOptionsMenu keeps the search item in searchItem, and the home and search items reach
 * upButtonSelected and searchActionSelected. IntentBuilder_ stores the ids under the
 * "preselectedIds" key and starts the screen from an activity, a fragment or another context.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of GroupsSelectionActivity that binds the recycler layout, the search menu item
 * and the preselectedIds extra.
 */
public final class GroupsSelectionActivity_
    extends GroupsSelectionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String PRESELECTED_IDS_EXTRA = "preselectedIds";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first lets init_ register the activity on it; the
        // earlier notifier goes back in place after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The extras are injected in init_, before afterViews reads them.
        setContentView(R.layout.layout_recycler_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatch between the view and the type the caller expects throws a
        // ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any layout set here triggers onViewChanged, so the views are bound again and afterViews
        // runs again, reloading the items.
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

    public static GroupsSelectionActivity_.IntentBuilder_ intent(Context context) {
        return new GroupsSelectionActivity_.IntentBuilder_(context);
    }

    public static GroupsSelectionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new GroupsSelectionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // An absent class yields null; storing a second bean under the same class overwrites the
        // first.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These views must be in place before afterViews, which loads items into recyclerView and
        // toggles progressBar.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        emptyTextView = ((TextView) hasViews.internalFindViewById(R.id.emptyTextView));
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_alternate, menu);
        // Kept in searchItem for use outside this method; findItem returns null if the inflated
        // menu has no such id.
        searchItem = menu.findItem(R.id.action_search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only up and search are handled, since this menu has no add item; every other id goes to
        // the parent.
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or without the key, preselectedIds keeps whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey(PRESELECTED_IDS_EXTRA)) {
                // The cast checks only that this is an ArrayList; its elements are not checked, so
                // a list holding other types fails only when an element is read as a Long.
                this.preselectedIds = ((ArrayList<Long>) extras_.getSerializable(PRESELECTED_IDS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes preselectedIds; the items already shown are not reloaded
        // here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GroupsSelectionActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GroupsSelectionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Needs an attached fragment, because its activity is the context the intent is built
            // with.
            super(fragment.getActivity(), GroupsSelectionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; an activity gets it with the stored options; any
            // other context just starts the screen, so requestCode is lost and no result returns.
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
         * The ids to show as already selected.
         */
        public GroupsSelectionActivity_.IntentBuilder_ preselectedIds(ArrayList<Long> preselectedIds) {
            // ArrayList is Serializable, which lets the list travel as an extra and be read back
            // with getSerializable in injectExtras_.
            return super.extra(PRESELECTED_IDS_EXTRA, preselectedIds);
        }

    }

}

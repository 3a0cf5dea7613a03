/*
 * Extends the contact picker to bind the shared recycler layout, read its launch extras and wire
 * its menu. onCreate installs this instance's OnViewChangedNotifier while init_ and the base
 * onCreate run, restores the previous one, then sets layout_recycler_view, whose notification
 * reaches onViewChanged to bind the list, progress bar and empty text and run the after-view
 * hooks. onCreateOptionsMenu inflates the search menu and keeps its search item for afterMenu.
 * IntentBuilder_ carries the optional group ID under GROUP_ID_EXTRA.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectContactsActivity_
    extends SelectContactsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Only listeners registered while this notifier is installed as current are called by
     * notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be restored once setup ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the recycler views stay null until onViewChanged runs from
        // this call.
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
        // Any content change rebinds the views and runs afterViews again, which starts another
        // contact request.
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

    public static SelectContactsActivity_.IntentBuilder_ intent(Context context) {
        return new SelectContactsActivity_.IntentBuilder_(context);
    }

    public static SelectContactsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SelectContactsActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Beans keyed by class; putting the same class twice keeps only the latest instance.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    @Override
    public<T_ extends Object > T_ getBean(Class<T_> beanClass) {
        // Null for an unknown class; the cast assumes putBean stored a matching instance.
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
        // Parent hook first, then afterViews, which sets the layout manager and requests contacts.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // searchItem is assigned before the superclass runs, and afterMenu reads it.
        getMenuInflater().inflate(R.menu.search_alternate, menu);
        this.searchItem = menu.findItem(R.id.action_search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow goes to upButtonSelected, which may send the group update before leaving;
        // search goes to searchActionSelected; anything else goes to the superclass.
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

    public final static String GROUP_ID_EXTRA = "groupId";

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(GROUP_ID_EXTRA)) {
                // Read as a Serializable Long to match how the builder stores it; without the key
                // groupId stays null and no update is sent.
                this.groupId = ((Long) extras_.getSerializable(GROUP_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras for the replacing Intent; a missing key keeps the earlier groupId.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectContactsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectContactsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity becomes the context, and the fragment is kept to receive the
            // result.
            super(fragment.getActivity(), SelectContactsActivity_.class);
            fragmentSupport_ = fragment;
        }

        public SelectContactsActivity_.IntentBuilder_ groupId(Long groupId) {
            return super.extra(GROUP_ID_EXTRA, groupId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; an Activity context gets it with the stored
            // options; any other Context starts the activity plainly, ignoring requestCode.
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

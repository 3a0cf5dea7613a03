/*
 * Builds ContactsFragment's view and wiring. It inflates the recycler layout, binds recyclerView
 * and progressBar by id once the view exists, then calls afterViews. It routes the search, groups
 * and add menu items, and the contact picker result, to the parent's handlers. onCreate installs
 * this fragment's own OnViewChangedNotifier while init_ registers it, so the notify in
 * onViewCreated reaches onViewChanged. onDestroyView nulls the view references, so the parent's
 * null checks skip UI work in late network callbacks.
 */
package com.obbevo.obbevo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsFragment_ extends ContactsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registration inside init_
        // lands in onViewChangedNotifier_. The previous notifier is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Returns null before onCreateView has run or after onDestroyView, and every lookup does
        // the same in that state.
        View contentView_ = this.contentView_;
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if one is returned; otherwise the layout is inflated
        // with attach set to false, because the fragment manager adds the view to the container
        // itself.
        if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView_ = inflater.inflate(R.layout.layout_recycler_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes the parent's callbacks see null and skip UI updates once the view
        // is gone.
        contentView_ = null;
        recyclerView = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so the view exists. It triggers onViewChanged, which rebinds the
        // views and calls afterViews, so each newly created view fetches the list again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ContactsFragment> {

        @Override
        public ContactsFragment build() {
            ContactsFragment_ fragment_ = new ContactsFragment_();
            // args holds whatever was set on the builder before build.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        afterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflation order sets the menu item order: search, groups, add.
        inflater.inflate(R.menu.search, menu);
        inflater.inflate(R.menu.groups, menu);
        inflater.inflate(R.menu.add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            addActionSelected();
            return true;
        }
        if (itemId == R.id.action_groups) {
            groupsActionSelected();
            return true;
        }
        if (itemId == R.id.action_search) {
            searchActionSelected(item);
            return true;
        }
        // Ids not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled pick still reaches contactPicked, which
        // ignores null data.
        if (requestCode != CONTACT_PICKER_RESULT) {
            return;
        }
        contactPicked(data);
    }
}

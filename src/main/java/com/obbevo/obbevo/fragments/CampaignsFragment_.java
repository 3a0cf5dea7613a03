/*
 * Wires CampaignsFragment into the AndroidAnnotations runtime. onCreate registers the fragment
 * with its own view-change notifier and turns on the options menu. onCreateView keeps the inflated
 * root, and onViewCreated fires the notifier so that onViewChanged can find the recycler view and
 * progress bar in that root and call afterViews. onDestroyView clears the root and the view
 * fields, and FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.obbevo.obbevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, sets up the search menu and runs afterViews for CampaignsFragment.
 */
public final class CampaignsFragment_ extends CampaignsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, so the registration in
        // init_ targets this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Lookups go through the saved root, so they return null before onCreateView and after
        // onDestroyView.
        View contentView_ = this.contentView_;
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is used when it returns one. Only a null result falls back to
        // inflating the recycler layout.
        if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView_ = inflater.inflate(R.layout.layout_recycler_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late list replies see null views and skip their updates.
        contentView_ = null;
        recyclerView = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, not in onCreate, ensures contentView_ is set before onViewChanged does
        // its lookups.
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

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CampaignsFragment> {

        @Override
        public CampaignsFragment build() {
            CampaignsFragment_ fragment_ = new CampaignsFragment_();
            // Arguments go on the new instance before it is returned, so they are in place before
            // the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        // This runs for each newly created view, so a view recreated after a back-stack return
        // runs afterViews again.
        afterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        // The fragment filters its own list, so it listens to the search field itself.
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }
}

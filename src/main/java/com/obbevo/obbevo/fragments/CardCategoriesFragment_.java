/*
 * Subclass of CardCategoriesFragment that wires its manager and views. onCreate makes its own
 * notifier current, so init_ registers the fragment on it and fetches the CardCategoryManager_
 * instance. onCreateView keeps the root view, and onViewCreated fires the notifier, so
 * onViewChanged finds the recycler and progress bar in that root and runs afterViews.
 * onDestroyView drops the root and both view references, so code running later sees them as null.
 * FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.obbevo.obbevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.managers.CardCategoryManager_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardCategoriesFragment_ extends CardCategoriesFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The ordering matches the activity: this notifier must be current while init_ registers,
        // and the previous one is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times find
        // nothing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // Falls back to the recycler layout only when the superclass supplies no view.
            this.contentView_ = inflater.inflate(R.layout.layout_recycler_view, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After these are cleared, showCatalogCategories returns early until a new view is bound,
        // and the old view tree is no longer referenced.
        this.contentView_ = null;
        this.recyclerView = null;
        this.progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is read in onCreate, which runs after the fragment is attached.
        cardCategoryManager = CardCategoryManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CardCategoriesFragment> {

        @Override
        public CardCategoriesFragment build() {
            CardCategoriesFragment_ fragment_ = new CardCategoriesFragment_();
            // args holds whatever was added through the builder before build.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

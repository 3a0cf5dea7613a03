/*
 * Builds GiftCategoriesFragment's dependencies and view. onCreate takes the category manager from
 * GiftCategoryManager_.getInstance_, and the fragment then inflates layout_recycler_view. Once the
 * view is created, it binds recyclerView and progressBar and calls afterViews. Listener
 * registration happens inside the swap of the static notifier, so onViewCreated's notify reaches
 * this fragment. onDestroyView nulls the bound views, so the parent's recyclerView check skips
 * adapter setup after teardown. The builder creates instances with their arguments set.
 */
package com.obbevo.obbevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.managers.GiftCategoryManager_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCategoriesFragment_ extends GiftCategoriesFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current while init_ registers this listener; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView_ = this.contentView_;
        // No view yet, or the view was already destroyed, so every id lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if present; otherwise the layout is inflated unattached, and
        // the fragment manager adds it to the container.
        if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView_ = inflater.inflate(R.layout.layout_recycler_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling recyclerView makes showFeaturedGiftsAndCatalogCategories skip setting an adapter
        // once the view is gone.
        contentView_ = null;
        recyclerView = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The manager is obtained in onCreate, before onCreateView, so it exists when afterViews
        // assigns its listener.
        giftCategoryManager = GiftCategoryManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        // Binding must come before afterViews, which sets the layout manager on recyclerView.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super so the view exists; each newly created view triggers a new featured gifts
      // request.
      onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing was stored under that key with putBean.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, GiftCategoriesFragment> {

        @Override
        public GiftCategoriesFragment build() {
          GiftCategoriesFragment_ fragment_ = new GiftCategoriesFragment_();
            // The new instance gets the arguments collected by the builder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

/*
 * Builds PanelFragment's view from fragment_panel. Once the view is created, it binds panelLayout
 * and calls afterViews, and it clears the binding when the view is destroyed. The notifier
 * installed in onCreate is how onViewCreated reaches onViewChanged. The builder only sets
 * arguments, and the parent never reads arguments, so setPanel must still be called on the built
 * fragment before its view is created.
 */
package com.obbevo.obbevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PanelFragment_ extends PanelFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers with this fragment's notifier;
        // the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView_ = this.contentView_;
        // Lookups before onCreateView or after onDestroyView return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins if one exists; otherwise fragment_panel is inflated unattached,
        // and the fragment manager attaches it.
        if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView_ = inflater.inflate(R.layout.fragment_panel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Once panelLayout is null, removeElements and fragmentOnRequestPermissionsResult skip
        // their work.
        panelLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // panelLayout must be bound before afterViews, which reads and sets its layout params.
        panelLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.panelLayout);
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super so the view exists; afterViews is then run again for every newly created
      // view.
      onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when no bean was stored under the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PanelFragment> {

        @Override
        public PanelFragment build() {
          PanelFragment_ fragment_ = new PanelFragment_();
            // The new instance gets the builder's arguments; the panel itself is set separately
            // through setPanel.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

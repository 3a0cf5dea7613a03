/*
 * Binds CardsActivity to the shared recycler layout and to its launch extra. Before
 * super.onCreate, init_ registers the view-change listener, fetches the card category manager
 * instance and reads categoryId. setContentView then notifies onViewChanged, which assigns the
 * recycler, progress and empty views and runs the parent setup and afterViews. IntentBuilder_
 * writes the categoryId extra that injectExtras_ reads back. Menu handling covers only the up and
 * search items.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.managers.CardCategoryManager_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardsActivity_ extends CardsActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public static final String CATEGORY_ID_EXTRA = "categoryId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier during init_ and super.onCreate sends the
        // registration to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_recycler_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The manager is set before super.onCreate, so getCategory works for any call made from
        // then on.
        catalogManager = CardCategoryManager_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views.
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

    public static CardsActivity_.IntentBuilder_ intent(Context context) {
        return new CardsActivity_.IntentBuilder_(context);
    }

    public static CardsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CardsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
        emptyTextView = hasViews.internalFindViewById(R.id.emptyTextView);
        // The views are assigned first, so both setup methods see them set.
        this.baseActivityAfterViews();
        this.afterViews();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up and search are consumed here; other ids go to the superclass.
        if (id == android.R.id.home) {
            upButtonSelected();
            return true;
        } else if (id == R.id.action_search) {
            searchActionSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without this key, categoryId keeps its current value.
            if (extras_.containsKey(CATEGORY_ID_EXTRA)) {
                // The Serializable extra is cast back to Long, matching what categoryId() stored.
                categoryId = (Long) extras_.getSerializable(CATEGORY_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a new intent replaces categoryId.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CardsActivity_.IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CardsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CardsActivity_.class);
            // Keeps the fragment so that startForResult delivers the result to it rather than to
            // its activity.
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                // ActivityCompat passes any stored launch options along with the request code.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // Without an activity no result can come back, so the request code is dropped.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public CardsActivity_.IntentBuilder_ categoryId(Long categoryId) {
            return super.extra(CATEGORY_ID_EXTRA, categoryId);
        }
    }
}

/*
 * Binds CardTypeActivity to its layout, menu and launch extras. onCreate installs this activity's
 * view-change notifier while init_ registers the listener and reads the extras, then restores the
 * previous notifier. The later setContentView notifies it, so onViewChanged finds the views and
 * runs baseActivityAfterViews and afterViews with the extras already in place. The options menu
 * stores the create and toggle items in the parent's fields and routes item ids to the parent's
 * handlers. IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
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

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardTypeActivity_ extends CardTypeActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * IntentBuilder_ writes these keys and injectExtras_ reads them, so both sides must use the
     * same strings.
     */
    public static final String CARD_ID_EXTRA = "cardId";
    public static final String ORIENTATION_EXTRA = "orientation";
    public static final String PREVIEW_URL_EXTRA = "previewUrl";
    public static final String INSIDE_URL_EXTRA = "insideUrl";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to this activity's notifier; restoring it
        // afterwards leaves the previous notifier in place for anything built later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must follow super.onCreate, because the notification it triggers binds the views
        // and runs afterViews.
        setContentView(R.layout.activity_card_type);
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
        // Each setContentView variant notifies only after the content is set, so lookups in
        // onViewChanged see the new views.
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

    public static CardTypeActivity_.IntentBuilder_ intent(Context context) {
        return new CardTypeActivity_.IntentBuilder_(context);
    }

    public static CardTypeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CardTypeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when no bean was stored for the class.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        previewImageView = hasViews.internalFindViewById(R.id.previewImageView);
        typeTextView = hasViews.internalFindViewById(R.id.typeTextView);
        dimensionsTextView = hasViews.internalFindViewById(R.id.dimensionsTextView);
        linearLayout = hasViews.internalFindViewById(R.id.linearLayout);
        // Parent setup runs before afterViews, and both run after the view fields above are
        // assigned.
        this.baseActivityAfterViews();
        this.afterViews();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.card_type, menu);
        // These parent fields stay null until the menu is created; afterMenu and the item handlers
        // use them.
        createCardItem = menu.findItem(R.id.action_create_card);
        togglePreviewItem = menu.findItem(R.id.action_toggle_preview);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Known ids are consumed here and return true; any other id falls through to the
        // superclass.
        if (id == android.R.id.home) {
            upButtonSelected();
            return true;
        } else if (id == R.id.action_search) {
            searchActionSelected(item);
            return true;
        } else if (id == R.id.action_create_card) {
            createCardActionSelected();
            return true;
        } else if (id == R.id.action_toggle_preview) {
            togglePreviewActionSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite fields, so a missing extra keeps the previous
        // value, which is null on first creation.
        if (extras_!= null) {
            if (extras_.containsKey(CARD_ID_EXTRA)) {
                // The id travels as a Serializable, so it is read back and cast to Long.
                cardId = (Long) extras_.getSerializable(CARD_ID_EXTRA);
            }
            if (extras_.containsKey(ORIENTATION_EXTRA)) {
                orientation = extras_.getString(ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(PREVIEW_URL_EXTRA)) {
                previewUrl = extras_.getString(PREVIEW_URL_EXTRA);
            }
            if (extras_.containsKey(INSIDE_URL_EXTRA)) {
                insideUrl = extras_.getString(INSIDE_URL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a new intent updates the fields.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CardTypeActivity_.IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CardTypeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so that results
            // return to it.
            super(fragment.getActivity(), CardTypeActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity cannot receive results, so this falls back to
                // a plain start and the request code goes unused.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public CardTypeActivity_.IntentBuilder_ cardId(Long cardId) {
            return super.extra(CARD_ID_EXTRA, cardId);
        }

        public CardTypeActivity_.IntentBuilder_ orientation(String orientation) {
            return super.extra(ORIENTATION_EXTRA, orientation);
        }

        public CardTypeActivity_.IntentBuilder_ previewUrl(String previewUrl) {
            return super.extra(PREVIEW_URL_EXTRA, previewUrl);
        }

        public CardTypeActivity_.IntentBuilder_ insideUrl(String insideUrl) {
            return super.extra(INSIDE_URL_EXTRA, insideUrl);
        }
    }
}

/*
 * Connects CardEditorActivity to its intent, layout and menu. onCreate reads the extras before the
 * base activity is created. Setting the content view then triggers onViewChanged, which binds the
 * progress bar, pager and tab strip and only then calls afterViews, so the card ids are already
 * set when loading starts. Creating the menu stores the colour, layouts and send items, and taps
 * on items are routed to the matching action methods. Activity results are sent by request code to
 * the parent's handlers, and missing result extras are read as null.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public final class CardEditorActivity_
    extends CardEditorActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same keys are written by IntentBuilder_ and read by injectExtras_. layoutId and
     * updatedHtml are read from result intents.
     */
    public final static String LAYOUT_ID_EXTRA = "layoutId";
    public final static String UPDATED_HTML_EXTRA = "updatedHtml";
    public final static String CARD_ID_EXTRA = "cardId";
    public final static String SENDABLE_CARD_ID_EXTRA = "sendableCardId";
    public final static String CARD_TYPE_EXTRA = "cardType";
    public final static String IS_EDITING_EXTRA = "isEditing";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_ registers this activity as its
        // listener. The previous notifier is put back after super.onCreate, so other activities
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but it still reaches onViewChanged because the
        // overridden setContentView notifies this instance's notifier.
        setContentView(R.layout.activity_card_editor);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with a ClassCastException where
        // the caller assigns it.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies after the base call, so views are bound once they
        // exist.
        super.setContentView(layoutResID);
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

    /**
     * A pre-condition for calling {@link CardEditorActivity_#onActivityResult} is that you start your Intent using this <code>IntentBuilder_</code>.**
     * 
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * A pre-condition for calling {@link CardEditorActivity_#onActivityResult} is that you start your Intent using this <code>IntentBuilder_</code>.**
     * 
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        pagerTabStrip = ((PagerTabStrip) hasViews.internalFindViewById(R.id.pagerTabStrip));
        // Base setup runs before afterViews starts loading the card.
        baseActivityAfterViews();
        afterViews();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Two menu resources are inflated into one menu, and items are looked up only after both
        // are in it.
        inflater.inflate(R.menu.card_editor, menu);
        inflater.inflate(R.menu.send, menu);
        colorMenuItem = menu.findItem(R.id.action_select_color);
        layoutsMenuItem = menu.findItem(R.id.action_layouts);
        sendItem = menu.findItem(R.id.action_send);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // The up button goes to upButtonSelected, which also clears the static active reference.
        if (itemId_ == android.R.id.home) {
            upButtonSelected();
            return true;
        } else {
            if (itemId_ == R.id.action_search) {
                searchActionSelected(item);
                return true;
            } else {
                if (itemId_ == R.id.action_select_color) {
                    colorActionSelected();
                    return true;
                } else {
                    if (itemId_ == R.id.action_layouts) {
                        layoutsActionSelected();
                        return true;
                    } else {
                        if (itemId_ == R.id.action_send) {
                            sendActionSelected();
                            return true;
                        } else {
                            // Items not handled here go to the base class.
                            return super.onOptionsItemSelected(item);
                        }
                    }
                }
            }
        }
    }

    private void injectExtras_() {
        // Only keys that are present overwrite fields, so absent extras leave the ids and cardType
        // null and isEditing false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CARD_ID_EXTRA)) {
                cardId = ((Long) extras_.getSerializable(CARD_ID_EXTRA));
            }
            if (extras_.containsKey(SENDABLE_CARD_ID_EXTRA)) {
                sendableCardId = ((Long) extras_.getSerializable(SENDABLE_CARD_ID_EXTRA));
            }
            if (extras_.containsKey(CARD_TYPE_EXTRA)) {
                cardType = extras_.getString(CARD_TYPE_EXTRA);
            }
            if (extras_.containsKey(IS_EDITING_EXTRA)) {
                isEditing = extras_.getBoolean(IS_EDITING_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates the fields, but afterViews is not run again, so no new card
        // is loaded.
        injectExtras_();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LAYOUT_RESULT:
                Bundle extras_2;
                // A null intent or null extras become an empty Bundle, so the layout id reads as
                // null and onLayoutResult does nothing.
                if (data == null) {
                    extras_2 = new Bundle();
                } else {
                    extras_2 = data.getExtras();
                    if (extras_2 == null) {
                        extras_2 = new Bundle();
                    }
                }
                Long layoutId = ((Long) extras_2.getSerializable(LAYOUT_ID_EXTRA));
                onLayoutResult(layoutId);
                break;
            case TEXT_RESULT:
                Bundle extras;
                if (data == null) {
                    extras = new Bundle();
                } else {
                    extras = data.getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                    }
                }
                String updatedHtml = extras.getString(UPDATED_HTML_EXTRA);
                onTextResult(updatedHtml);
                break;
            case TAKE_PHOTO_RESULT:
                // The photo handlers receive the raw result code and act only on RESULT_OK.
                onTakePhotoResult(resultCode, data);
                break;
            case SELECT_PHOTO_RESULT:
                onSelectPhotoResult(resultCode, data);
                break;
            // Other request codes were already passed to the base class above.
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CardEditorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CardEditorActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Started from a fragment, the result returns to that fragment. From an Activity,
            // ActivityCompat is used with any stored options. Any other context starts the
            // activity without a result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
         * Each setter stores its value under the key that injectExtras_ reads, and returns the
         * builder so calls can be chained.
         */
        public IntentBuilder_ cardId(Long cardId) {
            return super.extra(CARD_ID_EXTRA, cardId);
        }

        public IntentBuilder_ sendableCardId(Long sendableCardId) {
            return super.extra(SENDABLE_CARD_ID_EXTRA, sendableCardId);
        }

        public IntentBuilder_ cardType(String cardType) {
            return super.extra(CARD_TYPE_EXTRA, cardType);
        }

        public IntentBuilder_ isEditing(boolean isEditing) {
            return super.extra(IS_EDITING_EXTRA, isEditing);
        }

    }

}

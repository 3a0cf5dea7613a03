/*
 * Hooks GiftsActivity into the lifecycle. It gets the GiftCategoryManager_ instance, copies
 * categoryId from the launch intent, sets the recycler-view layout, binds the list views, and then
 * calls baseActivityAfterViews and afterViews. It routes the up and search menu items. When a gift
 * result comes back, it unpacks the variation id and sku and hands them to onGiftResult.
 * IntentBuilder_ launches the screen with a category id.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.managers.GiftCategoryManager_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftsActivity_
    extends GiftsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String CATEGORY_ID_EXTRA = "categoryId";
    /**
     * These keys match the extras that GiftActivity.addToCartActionSelected writes into its
     * result.
     */
    public final static String GIFT_VARIATION_ID_EXTRA = "giftVariationId";
    public final static String GIFT_EXTRA = "gift";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes init_ register this instance on its own notifier. The
        // previous notifier is restored afterwards, so other screens are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_recycler_view);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The manager is set before the layout, so getCategory already works when afterViews runs.
        giftCategoryManager = GiftCategoryManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each overload notifies again. Any later change of content rebinds recyclerView, progressBar
     * and emptyTextView and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GiftsActivity_.IntentBuilder_ intent(Context context) {
        return new GiftsActivity_.IntentBuilder_(context);
    }

    public static GiftsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GiftsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are set before baseActivityAfterViews and afterViews run, so both can use
        // them.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        emptyTextView = ((TextView) hasViews.internalFindViewById(R.id.emptyTextView));
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This screen has no add-to-cart item; any other id goes to the superclass.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            upButtonSelected();
            return true;
        }
        if (itemId == R.id.action_search) {
            searchActionSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * categoryId is set only when its key is present, and the value must be a Long or the cast
     * throws.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_ID_EXTRA)) {
                categoryId = ((Long) extras_.getSerializable(CATEGORY_ID_EXTRA));
            }
        }
    }

    /**
     * Re-reads categoryId from the new intent but does not reload the list.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code; 100 is the code used in onItemSelection. Only a gift
        // returned (GiftActivity's result code 100) is handed on; backing out keeps this list.
        switch (requestCode) {
            case OrderActivity.GIFT_RESULT:
                if (resultCode != OrderActivity.GIFT_RESULT) {
                    break;
                }
                Bundle extras;
                // Missing data or extras are replaced by an empty Bundle, so onGiftResult gets
                // null for both values instead of this line failing.
                if ((data != null)&&(data.getExtras()!= null)) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                this.onGiftResult(((Long) extras.getSerializable(GIFT_VARIATION_ID_EXTRA)), extras.getString(GIFT_EXTRA));
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GiftsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GiftsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GiftsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routes the launch the same way as the builder in GiftActivity_: through the fragment,
         * through an activity with options, or as a plain start that returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Written under the key that injectExtras_ reads.
         */
        public GiftsActivity_.IntentBuilder_ categoryId(Long categoryId) {
            return super.extra(CATEGORY_ID_EXTRA, categoryId);
        }

    }

}

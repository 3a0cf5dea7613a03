/*
 * Hooks GiftActivity into the Android lifecycle. It copies giftId and giftName from the launch
 * intent, sets the layout, binds the views, and then calls baseActivityAfterViews and afterViews.
 * It also inflates the add-to-cart menu, keeps that item for the reply callback, and routes menu
 * selections to their handlers. IntentBuilder_ launches the screen with those extras.
 * PagerFragment_ does the same argument injection and view binding for each image page and calls
 * the fragment's afterViews once its view exists.
 */
package com.obbevo.obbevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obbevo.obbevo.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftActivity_
    extends GiftActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes these extra keys and injectExtras_ reads them.
     */
    public final static String GIFT_ID_EXTRA = "giftId";
    public final static String GIFT_NAME_EXTRA = "giftName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that init_ registers this activity on this
        // instance's own notifier. The previous notifier is restored after super.onCreate, so
        // later screens are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the extras are injected, so the view binding it triggers calls afterViews
        // with giftId and giftName already set.
        setContentView(R.layout.activity_gift);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of another type fails with ClassCastException where the
        // result is assigned, and an id that is not found gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies again. Calling any of them later rebinds the fields to
     * the new views and runs afterViews again, which starts another variations request.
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

    public static GiftActivity_.IntentBuilder_ intent(Context context) {
        return new GiftActivity_.IntentBuilder_(context);
    }

    public static GiftActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GiftActivity_.IntentBuilder_(fragment);
    }

    /**
     * Beans are kept per instance and keyed by their class; an unknown class gives null.
     */
    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * All fields are bound before afterViews runs, because afterViews reads titleTextView and
     * viewPager.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        linearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        titleTextView = ((TextView) hasViews.internalFindViewById(R.id.titleTextView));
        costTextView = ((TextView) hasViews.internalFindViewById(R.id.costTextView));
        quantityTextView = ((TextView) hasViews.internalFindViewById(R.id.quantityTextView));
        descriptionTextView = ((TextView) hasViews.internalFindViewById(R.id.descriptionTextView));
        contentsTextView = ((TextView) hasViews.internalFindViewById(R.id.contentsTextView));
        shippingTextView = ((TextView) hasViews.internalFindViewById(R.id.shippingTextView));
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_to_cart, menu);
        // The reply callback ignores a successful reply until this field is set.
        addToCartMenuItem = menu.findItem(R.id.action_add_to_cart);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids are matched in order, and any other id falls through to the superclass.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            upButtonSelected();
            return true;
        }
        if (itemId == R.id.action_search) {
            searchActionSelected(item);
            return true;
        }
        if (itemId == R.id.action_add_to_cart) {
            addToCartActionSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A field is only overwritten when its key is present, so missing extras leave it as it was
     * (null on first creation). The giftId value must be a Long, or the cast throws.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(GIFT_ID_EXTRA)) {
                giftId = ((Long) extras_.getSerializable(GIFT_ID_EXTRA));
            }
            if (extras_.containsKey(GIFT_NAME_EXTRA)) {
                giftName = extras_.getString(GIFT_NAME_EXTRA);
            }
        }
    }

    /**
     * Re-reading the extras keeps giftId and giftName in step with the new intent. afterViews is
     * not run again, so the shown content does not change.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GiftActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GiftActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the launch context. The fragment itself is kept so
            // the result is delivered back to it.
            super(fragment.getActivity(), GiftActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * With a fragment, the result goes to that fragment's onActivityResult. With an activity
         * context, ActivityCompat applies any options set on the builder. Any other context cannot
         * receive a result, so the request code is dropped and the screen is simply started.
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

        public GiftActivity_.IntentBuilder_ giftId(Long giftId) {
            return super.extra(GIFT_ID_EXTRA, giftId);
        }

        public GiftActivity_.IntentBuilder_ giftName(String giftName) {
            return super.extra(GIFT_NAME_EXTRA, giftName);
        }

    }

    public final static class PagerFragment_ extends GiftActivity.PagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener
    {

        public final static String IMAGE_URL_ARG = "imageUrl";
        private View contentView_;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Uses the same notifier swap as the activity. Arguments are injected in init_ before
            // super.onCreate, so imageUrl is set before any view exists.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public<T extends View> T internalFindViewById(int id) {
            // Returns null between onDestroyView and the next onCreateView, when there is no view
            // to search.
            if (contentView_ == null) {
                return null;
            }
            return ((T) contentView_.findViewById(id));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base Fragment returns no view unless it was built with a layout, so
            // fragment_image_view is inflated here in that case.
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            if (contentView_ == null) {
                contentView_ = inflater.inflate(R.layout.fragment_image_view, container, false);
            }
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            // Clearing the view references lets the Picasso success callback see a null progress
            // bar once the view is gone.
            super.onDestroyView();
            contentView_ = null;
            imageView = null;
            progressBar = null;
        }

        private void init_(Bundle savedInstanceState) {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            injectFragmentArguments_();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // View binding and the image load start only after the view has been created.
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public static GiftActivity_.PagerFragment_.FragmentBuilder_ builder() {
            return new GiftActivity_.PagerFragment_.FragmentBuilder_();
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
            imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
            progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
            afterViews();
        }

        private void injectFragmentArguments_() {
            Bundle args_ = this.getArguments();
            if (args_!= null) {
                if (args_.containsKey(IMAGE_URL_ARG)) {
                    imageUrl = args_.getString(IMAGE_URL_ARG);
                }
            }
        }

        public static class FragmentBuilder_
            extends FragmentBuilder<GiftActivity_.PagerFragment_.FragmentBuilder_, GiftActivity.PagerFragment>
        {


            @Override
            public GiftActivity.PagerFragment build() {
                // The builder's bundle becomes the fragment's arguments. The framework keeps these
                // across recreation, so injectFragmentArguments_ finds imageUrl again.
                GiftActivity_.PagerFragment_ fragment_ = new GiftActivity_.PagerFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }

            public GiftActivity_.PagerFragment_.FragmentBuilder_ imageUrl(String imageUrl) {
                args.putString(IMAGE_URL_ARG, imageUrl);
                return this;
            }

        }

    }

}

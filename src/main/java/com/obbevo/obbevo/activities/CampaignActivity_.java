/*
 * Wraps CampaignActivity with view binding, menu handling and the campaignId extra, using
 * AndroidAnnotations. onCreate registers the activity as a view-change listener and copies
 * campaignId from the launching intent before super.onCreate, then sets the campaign layout.
 * Setting the layout fires onViewChanged, which binds the six views and runs the after-view hooks,
 * so the campaign request uses the injected id. IntentBuilder_.campaignId stores the id under
 * CAMPAIGN_ID_EXTRA, the key injectExtras_ reads, so both sides must keep the same key.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class CampaignActivity_
    extends CampaignActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Shared key between IntentBuilder_.campaignId and injectExtras_.
     */
    public final static String CAMPAIGN_ID_EXTRA = "campaignId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected here, ahead of setContentView, because afterViews reads campaignId
        // as soon as the views are bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_campaign);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reruns onViewChanged and so afterViews, which requests the campaign
        // again.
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

    public static CampaignActivity_.IntentBuilder_ intent(Context context) {
        return new CampaignActivity_.IntentBuilder_(context);
    }

    public static CampaignActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CampaignActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        linearLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout));
        returnAddressDivider = hasViews.internalFindViewById(R.id.returnAddressDivider);
        returnAddressTextView = ((TextView) hasViews.internalFindViewById(R.id.returnAddressTextView));
        backPanelLayoutDivider = hasViews.internalFindViewById(R.id.backPanelLayoutDivider);
        backPanelLayoutHeader = ((TextView) hasViews.internalFindViewById(R.id.backPanelLayoutHeader));
        // The hooks run only after all fields are bound, because loadCampaign uses the dividers,
        // header and text views.
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The send menu supplies action_send, which is handled below.
        getMenuInflater().inflate(R.menu.send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                upButtonSelected();
                return true;
            case R.id.action_search:
                searchActionSelected(item);
                return true;
            case R.id.action_send:
                // Starts order creation from the loaded campaign.
                sendActionSelected();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no campaignId key, the field keeps its value, which is null on first
        // creation.
        if (extras_!= null) {
            if (extras_.containsKey(CAMPAIGN_ID_EXTRA)) {
                // The extra is read as a Serializable and cast, so a value under this key that is
                // not a Long throws ClassCastException.
                campaignId = ((Long) extras_.getSerializable(CAMPAIGN_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only campaignId is refreshed; no new request is made, since afterViews does not run
        // again here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CampaignActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CampaignActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached.
            super(fragment.getActivity(), CampaignActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result. Otherwise an Activity context starts for result with any
            // stored options, and any other context starts plainly, ignoring requestCode.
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

        public CampaignActivity_.IntentBuilder_ campaignId(Long campaignId) {
            // For example, intent(context).campaignId(42L).start() puts 42 under the key,
            // injectExtras_ sets campaignId to 42, and afterViews requests campaign 42.
            return super.extra(CAMPAIGN_ID_EXTRA, campaignId);
        }

    }

}

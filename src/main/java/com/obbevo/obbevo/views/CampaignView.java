/*
 * Card that loads one campaign item from a Resource and shows its thumbnail and text, with an
 * optional action button. afterViews starts the request once CampaignView_ has bound the views. On
 * success it hides the progress bar and reveals the content; on failure it hands the error to the
 * shared Retrofit error handler.
 */
package com.obbevo.obbevo.views;

import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.interfaces.Resource;
import com.obbevo.obbevo.utilities.Errors;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CampaignView<T extends CampaignView.Item> extends RelativeLayout {

    public ProgressBar progressBar;

    public LinearLayout linearLayout;

    public ImageView imageView;

    public TextView textView;

    public Button button;

    Resource<T> resource;
    String buttonText;
    OnClickListener buttonListener;

    /**
     * One callback per view instance; both branches write to this view's own child views.
     */
    private Callback<T> callback = new Callback<T>() {
        @Override
        public void success(T campaign, Response response) {
            progressBar.setVisibility(GONE);
            linearLayout.setVisibility(VISIBLE);
            // Picasso loads the thumbnail asynchronously into the image view.
            Picasso.with(getContext()).load(campaign.campaignItemThumbnail()).into(imageView);
            textView.setText(campaign.campaignItemText());

            // The button appears only when both text and listener were given, and the text is then
            // centred.
            if(buttonText != null && buttonListener != null) {
                button.setText(buttonText);
                button.setOnClickListener(buttonListener);
                button.setVisibility(VISIBLE);
                textView.setGravity(Gravity.CENTER);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Both constructors take a BaseActivity, so this cast of getContext holds for views
            // built through them.
            Errors.handleRetrofitError((BaseActivity)getContext(), error);
        }
    };

    public CampaignView(BaseActivity context, Resource<T> resource) {
        this(context, resource, null, null);
    }

    public CampaignView(BaseActivity context, Resource<T> resource, String buttonText, OnClickListener buttonListener) {
        super(context);
        this.resource = resource;
        this.buttonText = buttonText;
        this.buttonListener = buttonListener;
    }

    public void afterViews() {
        // Each call starts a new request; nothing here prevents a second load.
        resource.get(callback);
    }

    public interface Item {
        public String campaignItemText();
        public String campaignItemThumbnail();
    }
}

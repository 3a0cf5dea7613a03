/*
 * Shows the signed-in user's profile and sets up a share menu item once both the profile and the
 * options menu exist. afterViews starts a profile request, and its success callback saves the
 * profile, swaps the progress bar for the details and, if the menu item is already known, builds
 * the share intent. When the reply arrives before the menu, the profile is kept in a field and
 * afterMenu replays the callback, so the two can arrive in either order.
 */
package com.obbevo.obbevo.activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.obbevo.obbevo.Application;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.user.Profile;
import com.obbevo.obbevo.utilities.Errors;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AccountActivity extends BaseActivity {

    LinearLayout linearLayout;
    ProgressBar progressBar;
    TextView firstNameTextView;
    TextView lastNameTextView;
    TextView pointsTextView;
    TextView expenseTextView;

    MenuItem shareMenuItem;
    Profile profile;

    @Override
    public void afterViews() {
        super.afterViews();
        WebServices.users.get(profileCallback);
    }

    Callback<Profile> profileCallback = new Callback<Profile>() {
        @Override
        public void success(Profile profile, Response response) {
            profile.saveAsCurrentProfile();
            progressBar.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            firstNameTextView.setText(profile.firstName);
            lastNameTextView.setText(profile.lastName);
            // A missing withPoints flag counts as true, so points and expense are shown unless the
            // server sends false.
            if (profile.withPoints == null || profile.withPoints) {
                // Only the whole-number value is shown: if intValue gives 12, the text reads "12
                // Points".
                pointsTextView.setText(Math.round(profile.points.getAmount().intValue()) + " Points");
                expenseTextView.setText(profile.expense.description() + " Expense");
            } else {
                pointsTextView.setVisibility(View.GONE);
                expenseTextView.setVisibility(View.GONE);
            }
            // The menu may come after the reply: afterMenu then runs this again.
            if (shareMenuItem == null) {
                // Kept for afterMenu, whose replay fills the views again and repeats
                // saveAsCurrentProfile before reaching the share setup.
                AccountActivity.this.profile = profile;
                return;
            }
            shareMenuItem.setEnabled(true);
            ShareActionProvider mShareActionProvider =
                    (ShareActionProvider) shareMenuItem.getActionProvider();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The share text ends with the profile's own share link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Send cards and gifts to anyone on the go, with the ObbeVo app. Download Now!\n" + profile.socialSharing.shareLink);
            shareIntent.setType("text/plain");
            mShareActionProvider.setShareIntent(shareIntent);
            mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                @Override
                public boolean onShareTargetSelected(ShareActionProvider shareActionProvider, Intent intent) {
                    // Each share sends one analytics event whose action is the package name of the
                    // chosen app.
                    Application.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Share ObbeVo")
                            .setAction(intent.getComponent().getPackageName())
                            .build());
                    return false;
                }
            });

        }

        @Override
        public void failure(RetrofitError e) {
            Errors.handleRetrofitError(AccountActivity.this, e);
        }
    };

    @Override
    public void afterMenu() {
        if (profile != null) {
            // A null Response is passed because success never reads it.
            profileCallback.success(profile, null);
        }
    }
}

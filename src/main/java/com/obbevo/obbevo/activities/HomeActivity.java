/*
 * Runs the signed-in home screen. afterViews first checks the stored token and, without one, opens
 * Welcome and finishes. Otherwise it refreshes fonts and the profile, gives the pager a
 * HomePagerAdapter and selects startingTab. The static current tracks the resumed instance
 * together with its two public menu items, which afterMenu fills from the stored profile. Menu
 * actions open other screens or web pages through WebServices, and sign-out clears the tokens
 * before returning to Welcome.
 */
package com.obbevo.obbevo.activities;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.fragments.CampaignsFragment_;
import com.obbevo.obbevo.fragments.CardCategoriesFragment_;
import com.obbevo.obbevo.fragments.ContactsFragment_;
import com.obbevo.obbevo.fragments.GiftCategoriesFragment_;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.obbevo.models.user.Profile;
import com.obbevo.obbevo.utilities.GoogleCloudMessagingUtil;

/**
 * The launcher: tabs for cards, gifts, campaigns and contacts, and the account menu. Without a
 * stored token it opens the Welcome screen instead.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The home screen while it is shown. Profile.saveAsCurrentProfile updates its menu items.
     */
    public static HomeActivity current;

    ViewPager viewPager;
    PagerTabStrip pagerTabStrip;

    public MenuItem upgradeItem;
    public MenuItem buyPointsAndExpenseItem;

    int startingTab;

    @Override
    public void afterViews() {
        // The early return skips all pager setup, so on this path the pager never gets an adapter.
        if (AuthenticationResponse.getCurrentToken() == null) {
            ComposeActivity.Companion.startWelcome(this);
            finish();
            return;
        }
        FontsManager.refresh();
        Profile.refresh();
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // Follows setAdapter, because ViewPager ignores setCurrentItem while it has no adapter;
        // startingTab 2 opens campaigns.
        viewPager.setCurrentItem(startingTab);
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume so the field points at the home screen in front.
        current = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only while it still points at this instance; if another home screen has already
        // taken the field, it is left alone.
        if (current == this) {
            current = null;
        }
    }

    /**
     * Applies the stored profile to the upgrade and buy items.
     */
    @Override
    public void afterMenu() {
        Profile profile = Profile.getCurrentProfile();
        // With no stored profile, both items stay as the menu defined them.
        if (profile != null) {
            profile.saveAsCurrentProfile();
        }
    }

    public void accountActionSelected() {
        AccountActivity_.intent(this).start();
    }

    public void remindersActionSelected() {
        RemindersActivity_.intent(this).start();
    }

    public void upgradeActionSelected() {
        WebServices.launchUpgradeMyAccountWebPage(this);
    }

    public void buyPointsAndExpenseActionSelected() {
        WebServices.launchRelativeWebPage(this, "/product/buy-points-expense");
    }

    public void cardHistoryActionSelected() {
        WebServices.launchCardHistoryWebPage(this);
    }

    public void videoLibraryActionSelected() {
        WebServices.launchVideoLibraryWebPage(this);
    }

    public void privacyPolicyActionSelected() {
        WebServices.launchPrivacyAndPolicyWebPage(this);
    }

    public void promptingProActionSelected() {
        WebServices.launchSOCProApp(this);
    }

    public void personalInformationActionSelected() {
        WebServices.launchAccountDashboardWebPage(this);
    }

    public void settingsActionSelected() {
        WebServices.launchPaymentSettingsWebPage(this);
    }

    public void signOutActionSelected() {
        // The tokens are removed before Welcome opens, so a later start of this screen finds no
        // token in afterViews and redirects to Welcome again.
        GoogleCloudMessagingUtil.deleteToken();
        AuthenticationResponse.clearCurrentToken();
        ComposeActivity.Companion.startWelcome(this);
        finish();
    }

    /**
     * The four tabs, in order: cards, gifts, campaigns, contacts.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built each time the adapter asks; position 3 and any higher value
            // fall to contacts, and a getCount of 4 keeps requests within 0 to 3.
            switch (position) {
                case 0:
                    return CardCategoriesFragment_.builder().build();
                case 1:
                    return GiftCategoriesFragment_.builder().build();
                case 2:
                    return CampaignsFragment_.builder().build();
                default:
                    return ContactsFragment_.builder().build();
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Lists the positions in the same order as getItem, so each tab's title matches its
            // page.
            switch (position) {
                case 0:
                    return getString(R.string.title_section1);
                case 1:
                    return getString(R.string.title_section2);
                case 2:
                    return getString(R.string.title_section3);
                default:
                    return getString(R.string.title_section4);
            }
        }
    }
}

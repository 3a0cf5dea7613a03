/*
 * Holds the user's profile, built either from an Account or from the users web service, and
 * persists it under one Archiver key as the current profile. saveAsCurrentProfile archives the
 * profile and then, if a HomeActivity is showing, updates its upgrade and buy-points menu items.
 * getCurrentProfile reads the archived copy back with Gson, and refresh fetches a new copy and
 * saves it the same way.
 */
package com.obbevo.obbevo.models.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.obbevo.obbevo.activities.HomeActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.cart.Expense;
import com.obbevo.obbevo.models.contacts.Address;
import com.obbevo.obbevo.state.Account;
import com.obbevo.obbevo.utilities.Archiver;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Profile {

    public String id;

    public String type;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public String username;

    public String email;

    public String password;

    @SerializedName("shipping_address")
    public Address shippingAddress;

    @SerializedName("home_phone")
    public String homePhone;

    public Expense points;

    public Expense expense;

    public String token;

    @SerializedName("with_points")
    public Boolean withPoints;

    @SerializedName("prompting_pro_login_url")
    public String promptingProLoginUrl;

    @SerializedName("social_sharing")
    public SocialSharing socialSharing;

    /**
     * Archiver key shared by saveAsCurrentProfile and getCurrentProfile.
     */
    static final String CURRENT_PROFILE = "CurrentProfile";

    /**
     * Copies the account into this profile: points are held in SOC and expense in USD.
     * account.getSocialSharing() must be non-null.
     */
    public Profile(Account account) {
        this.id = account.getId();
        this.firstName = account.getFirstName();
        this.lastName = account.getLastName();
        this.username = account.getUsername();
        this.type = account.isAffiliate() ? "D" : "C";
        this.email = account.getEmail();
        this.homePhone = account.getHomePhone();
        points = new Expense();
        points.currency = "SOC";
        points.setAmount(account.getPoints());
        expense = new Expense();
        expense.currency = "USD";
        expense.setAmount(account.getExpense());
        if (account.getShippingAddress() != null)
            shippingAddress = new Address(account.getShippingAddress());
        socialSharing = new SocialSharing();
        socialSharing.shareLink = account.getSocialSharing().getShareLink().toString();

        this.token = account.getToken();
        // true when either balance is positive, e.g. 0 points and 5 expense gives true.
        this.withPoints = account.getPoints() > 0 || account.getExpense() > 0;
        this.promptingProLoginUrl = account.getPromptingProLoginUrl();
    }

    /**
     * Archives first, so the stored profile is updated even when no HomeActivity is showing.
     */
    public void saveAsCurrentProfile() {

        Archiver.archive(CURRENT_PROFILE, this);
        if (HomeActivity.current != null) {
            if (HomeActivity.current.upgradeItem != null)
                HomeActivity.current.upgradeItem.setTitle(username.equals("") ? "Join" : "Upgrade My Account");
            if(HomeActivity.current.buyPointsAndExpenseItem != null)
                HomeActivity.current.buyPointsAndExpenseItem.setVisible(withPoints);
        }
    }

    /**
     * Any failure, such as nothing archived or a value Gson cannot parse, yields null instead of
     * throwing.
     */
    public static Profile getCurrentProfile() {
        try {
            return new Gson().fromJson(Archiver.restore(CURRENT_PROFILE), Profile.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void refresh() {
        // Only a successful response is saved. Failures are ignored, so the archived profile stays
        // as it was.
        WebServices.users.get(new Callback<Profile>() {
            @Override
            public void success(Profile profile, Response response) {
                profile.saveAsCurrentProfile();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

}

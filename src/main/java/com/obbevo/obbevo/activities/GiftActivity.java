/*
 * Shows the variations of one gift. afterViews sizes the image pager and requests the variations
 * for giftId. The reply callback fills an action-bar spinner with their names and shows the first
 * one. Choosing a spinner entry runs loadGift, which swaps the pager images and the cost,
 * description, contents and shipping text. A reply is applied only once the add-to-cart menu item
 * exists, so a reply that lands first is held in gifts until then. The add-to-cart action returns
 * the shown variation's sku and id to the caller with GIFT_RESULT and closes the screen.
 */
package com.obbevo.obbevo.activities;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.gifts.Gift;
import com.obbevo.obbevo.models.gifts.GiftImage;
import com.obbevo.obbevo.utilities.Errors;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GiftActivity extends BaseActivity {

    /**
     * Read from the launching intent before the views are bound, and sent as the id of the
     * variations request.
     */
    Long giftId;
    String giftName;

    ProgressBar progressBar;
    LinearLayout linearLayout;
    ViewPager viewPager;
    TextView titleTextView, costTextView, quantityTextView, descriptionTextView, contentsTextView, shippingTextView;
    MenuItem addToCartMenuItem;

    /**
     * Set by the reply callback even when the reply is not yet applied; afterMenu checks this
     * field.
     */
    private List<Gift> gifts;
    private Gift gift;

    @Override
    public void afterViews() {
        setTitle(null);
        titleTextView.setText(giftName);
        configureViewPagerHeight(viewPager);
        WebServices.catalog.listGiftVariations(giftId, callback);
    }

    /**
     * Gives the pager a fixed height of 1.0625 times the screen width. A 1080-pixel-wide display
     * gives 1080 * 1.0625 = 1147.5, which the cast cuts to 1147.
     */
    private void configureViewPagerHeight(ViewPager viewPager) {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = (int) (width * 1.0625);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private void loadGifts(List<Gift> gifts) {
        // Without an action bar the spinner cannot be shown, so the list is not stored here and
        // the menu item is left as it was.
        if (getActionBar() != null) {
            this.gifts = gifts;
            addToCartMenuItem.setEnabled(true);
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setCustomView(R.layout.title_spinner);
            Spinner spinner = (Spinner) getActionBar().getCustomView();
            spinner.setAdapter(adapter());
            spinner.setOnItemSelectedListener(listener);
        }
    }

    /**
     * Spinner entries keep the order of gifts, so position pos in onItemSelected maps straight
     * back to gifts.get(pos).
     */
    private ArrayAdapter adapter() {
        List<String> giftNames = new ArrayList<>();
        for (Gift gift : gifts) {
            giftNames.add(gift.name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.title_spinner_item,
                giftNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void loadGift(Gift gift) {
        this.gift = gift;
        // FragmentPagerAdapter tags the fragments it keeps with the pager's id. Giving the pager
        // the variation's id stops image pages of a previously shown variation from being reused
        // for this one.
        viewPager.setId(gift.id.intValue());
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), gift.images));
        // The cost text is for a single unit.
        costTextView.setText(gift.costDescriptionForQuantity(1));
        descriptionTextView.setText(gift.description);
        contentsTextView.setText(gift.contents);
        shippingTextView.setText(gift.shipping);
    }

    public static class PagerFragment extends Fragment {
        protected String imageUrl;
        protected ImageView imageView;
        protected ProgressBar progressBar;

        /**
         * Runs after view binding. The progress bar is hidden only when the image loads, so a
         * failed load leaves it visible. The null check covers a load that ends after
         * onDestroyView cleared the field.
         */
        public void afterViews() {
            Picasso.with(getActivity()).load(imageUrl).into(imageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        private List<GiftImage> images = new ArrayList<>();

        public PagerAdapter(FragmentManager fg, List<GiftImage> images) {
            super(fg);
            this.images = images;
        }

        @Override
        public PagerFragment getItem(int position) {
            // Each page gets only its image URL, passed as a fragment argument so it is read again
            // if the fragment is recreated.
            return GiftActivity_.PagerFragment_.builder().imageUrl(images.get(position).imageUrl).build();
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    private Callback<List<Gift>> callback = new Callback<List<Gift>>() {
        @Override
        public void success(List<Gift> gifts, Response response) {
            GiftActivity.this.gifts = gifts;
            // An empty list leaves the progress bar showing and the content hidden. A reply that
            // comes before the menu is shown by afterMenu.
            if (gifts.size() > 0 && addToCartMenuItem != null) {
                loadGifts(gifts);
                loadGift(gifts.get(0));
                progressBar.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Errors.handleRetrofitError(GiftActivity.this, error);
        }
    };

    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            loadGift(gifts.get(pos));
        }
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void afterMenu() {
        // Gifts that arrived before the menu are shown now, once.
        if (gifts != null && progressBar.getVisibility() != View.GONE) callback.success(gifts, null);
    }

    /**
     * Needs gift to be set; loadGift does that right after loadGifts enables this menu item. The
     * extras use the keys that GiftsActivity_.onActivityResult reads.
     */
    public void addToCartActionSelected() {
        getIntent().putExtra("gift", gift.sku);
        getIntent().putExtra("giftVariationId", gift.id);
        setResult(OrderActivity.GIFT_RESULT, getIntent());
        finish();
    }
}

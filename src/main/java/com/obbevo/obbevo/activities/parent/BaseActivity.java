/*
 * Base screen that turns on edge-to-edge drawing with dark status-bar icons, reports screen views
 * to the shared analytics tracker, and offers hook methods for subclasses to override. The first
 * onResume sends a screen-view hit and sets hasLoaded. Later resumes call recreate() only when
 * shouldRecreate() returns true, and otherwise send another hit. Menu creation calls afterMenu(),
 * and a search item's SearchView is wired back to this activity as its query listener. onDestroy
 * sets activityHasEnded, which CatalogActivity reads before it uses a web response.
 */
package com.obbevo.obbevo.activities.parent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.SearchView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.obbevo.obbevo.Application;
import com.obbevo.obbevo.R;

public class BaseActivity extends FragmentActivity implements SearchView.OnQueryTextListener {

    /**
     * Becomes true in onDestroy and never goes back to false; responseIsValid in CatalogActivity
     * rejects responses once it is set.
     */
    public Boolean activityHasEnded = false;
    /**
     * Stays false until the first onResume finishes, so the first resume always tracks the screen
     * and never recreates it.
     */
    private boolean hasLoaded = false;
    public static int objectHashHasRequestedPermission;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window is already set up for edge-to-edge drawing when
        // a subclass sets its content view.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Light status bars means dark icons, drawn for a light background behind the status bar.
        insetsController.setAppearanceLightStatusBars(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: on first resume hasLoaded is false, so the screen is tracked. On a later resume
        // in a subclass whose shouldRecreate() returns true, the activity is rebuilt instead and
        // nothing is sent.
        if (hasLoaded && shouldRecreate()) {
            recreate();
        } else {
            // The activity title is used as the analytics screen name.
            Application.tracker.setScreenName((String) getTitle());
            Application.tracker.send(new HitBuilders.ScreenViewBuilder().build());
            hasLoaded = true;
        }
    }

    /**
     * Hook run from onCreateOptionsMenu once the menu has been built; empty by default.
     */
    public void afterMenu() {

    }

    /**
     * Hook run after the content view's fields are bound and baseActivityAfterViews has run.
     */
    public void afterViews() {
    }

    /**
     * Default false; BaseContactActivity returns true.
     */
    public boolean shouldRecreate() {
        return false;
    }

    /**
     * When a save button is wanted, the up arrow is replaced by a check icon, but selecting it
     * still goes through upButtonSelected.
     */
    public void baseActivityAfterViews() {
        if (getActionBar() !=null) {
            if (showBackButton())
                getActionBar().setDisplayHomeAsUpEnabled(true);
            if (showSaveButton())
                getActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_check_tinted));
        }
    }

    public boolean showBackButton() {
        return true;
    }
    public boolean showSaveButton() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shouldShow = super.onCreateOptionsMenu(menu);
        afterMenu();
        return shouldShow;
    }

    public void upButtonSelected() {
        // The up arrow acts exactly like the back button.
        onBackPressed();
    }

    public boolean onQueryTextChange(String newText) {
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public void searchActionSelected(MenuItem item) {
        // Only works when the item's action view is a SearchView; any other type makes the cast
        // throw.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the flag is already true while teardown runs.
        activityHasEnded = true;
        super.onDestroy();
    }

    public void openApplicationDetailsSettings() {
        // Opens the system settings page for this app, addressed by a "package:" URI built from
        // this package name.
        startActivity(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }
}

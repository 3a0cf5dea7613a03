/*
 * Completes TextEditorActivity with view binding, extra injection, menu dispatch, result routing
 * and an intent builder. onCreate makes this instance's OnViewChangedNotifier current, registers
 * itself and reads the html extra, then runs the parent onCreate and restores the previous
 * notifier. The setContentView that follows notifies onViewChanged, which binds editText and then
 * runs baseActivityAfterViews and afterViews, so html is already set when afterViews parses it.
 * onActivityResult sends the font chosen under request code 100 to onResult.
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
import android.widget.EditText;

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

public final class TextEditorActivity_
        extends TextEditorActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent onCreate, so registration
        // lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_text_editor);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Unchecked cast: asking for a type the view does not have fails with ClassCastException
        // at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the parent onCreate, so html is already present when views are bound.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so any later call rebinds editText and reruns
        // afterViews.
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

    public static TextEditorActivity_.IntentBuilder_ intent(Context context) {
        return new TextEditorActivity_.IntentBuilder_(context);
    }

    public static TextEditorActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TextEditorActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // editText must be bound before afterViews, which writes the parsed HTML into it.
        editText = ((EditText) hasViews.internalFindViewById(R.id.editText));
        baseActivityAfterViews();
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The text_editor items are added before the parent's menu handling.
        getMenuInflater().inflate(R.menu.text_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles both options menu items and, through the selection action mode callback,
        // text-selection items; ids not listed fall through to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                upButtonSelected();
                return true;
            case R.id.action_search:
                searchActionSelected(item);
                return true;
            case R.id.action_insert_signature:
                insertSignatureActionSelected(item);
                return true;
            case R.id.action_select_font:
                selectFontActionSelected(item);
                return true;
            case R.id.action_select_font_size:
                selectFontSizeActionSelected(item);
                return true;
            case R.id.action_select_color:
                selectColorActionSelected(item);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras html keeps its current value.
        if (extras_ == null) {
            return ;
        }
        // A missing key leaves html unchanged rather than setting it to null.
        if (extras_.containsKey(HTML_EXTRA)) {
            html = extras_.getString(HTML_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras for a new intent, but afterViews is not rerun, so the text shown stays
        // the same.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used by selectFont.
            case 100:
                // Missing data or extras become an empty Bundle, whose getString returns null, and
                // onResult then finds no font.
                Bundle resultedBundle = (data == null?null:data.getExtras());
                if (resultedBundle == null) {
                    resultedBundle = new Bundle();
                }
                onResult(resultedBundle.getString(SELECTED_FONT_EXTRA));
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<TextEditorActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor, so results go to that fragment instead of its
         * activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TextEditorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context used to build the intent.
            super(fragment.getActivity(), TextEditorActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Only an Activity can receive a result; any other context just starts the editor,
                // with no result delivered.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public TextEditorActivity_.IntentBuilder_ html(String html) {
            // Stores the HTML under HTML_EXTRA, the key injectExtras_ reads back into html.
            return super.extra(HTML_EXTRA, html);
        }

    }

    /**
     * Shared by the builder and injectExtras_, so both sides use the same key.
     */
    public final static String HTML_EXTRA = "html";
    /**
     * Key under which onResult's font name is read from the font picker's result.
     */
    public final static String SELECTED_FONT_EXTRA = "selectedFont";

}

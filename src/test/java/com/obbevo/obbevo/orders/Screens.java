/*
 * Static helpers that drive Robolectric activities and dialogs for the order tests. Every wait
 * goes through until, which moves the main looper's clock in 20 ms steps until a condition holds,
 * and fails after 10 s of real time. Views are found by walking the view tree depth first. The
 * visible text of a screen is joined with "|", so tests can match neighbouring labels as one
 * substring, and Compose screens are read through their semantics text instead. points reads the
 * live balance from Backend.
 */
package com.obbevo.obbevo.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.obbevo.obbevo.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the order screens (menus and layouts need frames, so the clock moves). */
final class Screens {
    private Screens() {}

    /**
     * Each pass moves the main looper's clock 20 ms before testing, so the condition always sees
     * at least one step. The real 20 ms sleep gives work on other threads time to finish.
     */
    static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // The deadline is in real time, not looper time.
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Adds the screen's visible text to a timeout, so the failure shows what was on screen.
     */
    static void until(Activity shown, java.util.function.BooleanSupplier condition) {
        try {
            until(condition);
        } catch (AssertionError e) {
            throw new AssertionError(shown.getClass().getSimpleName() + " shows " + text(shown), e);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent, Predicate<T> ready) {
        // setup() takes the activity through create, start, resume and becoming visible before the
        // wait.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        until(activity, () -> ready.test(activity));
        return activity;
    }

    /** The intent the activity started next (waits for it). */
    static Intent next(Activity activity) {
        // peek leaves the intent in place. get then takes it, so a second call returns the intent
        // started after it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands the finished callee's result to the caller that started it with intent. */
    static void result(Activity callee, Activity caller, Intent intent) {
        // Passes on the result code and intent the callee set, as the framework would when it
        // finishes.
        shadowOf(caller).receiveResult(intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static MenuItem item(Activity activity, int id) {
        // null until the options menu exists, which is why the ready checks in the tests test for
        // null first.
        return shadowOf(activity).getOptionsMenu() == null ? null : shadowOf(activity).getOptionsMenu().findItem(id);
    }

    static String text(View view) {
        StringBuilder text = new StringBuilder();
        // Only TextViews that are shown and not empty count, each followed by "|". So a row reads
        // as, for example, "Chen|Remove|".
        for (TextView t : views(view, TextView.class)) if (t.isShown() && t.length() > 0) text.append(t.getText()).append('|');
        return text.toString();
    }

    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    static boolean shows(Activity activity, String part) {
        return text(activity).contains(part);
    }

    /** Clicks the label's view, or the row holding it. */
    static void click(Activity activity, String label) {
        // The first shown TextView whose whole text equals the label. Then the search climbs up to
        // the nearest ancestor with a click listener and clicks that.
        for (TextView t : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (t.isShown() && t.getText().toString().equals(label)) {
                View view = t;
                while (!view.hasOnClickListeners()) view = (View) view.getParent();
                view.performClick();
                return;
            }
        }
        fail("no " + label + " in " + text(activity));
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Counts every EditText in the dialog. Zero means it asks for no card details.
     */
    static int fields(AlertDialog dialog) {
        return views(dialog.getWindow().getDecorView(), EditText.class).size();
    }

    /** Types the texts into the dialog's fields, in order. */
    static void type(AlertDialog dialog, String... texts) {
        // Fields beyond the texts given are left as they are.
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class);
        for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
    }

    /** Ticks the check box of the selection row that shows name. */
    static void tick(Activity activity, String name) {
        // Unlike click, this matches whether or not the label is shown, and ticks the first
        // CheckBox under the label's parent.
        for (TextView t : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().equals(name)) {
                views((View) t.getParent(), CheckBox.class).get(0).performClick();
                return;
            }
        }
        fail("no " + name + " in " + text(activity));
    }

    static AlertDialog dialog(String title) {
        // The latest dialog must be showing and carry this exact title. An older dialog or one
        // with another title keeps the wait going.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The texts of a Compose screen, one a line. */
    static String composeText(Activity activity) {
        // Only views that are Compose roots add text, by walking their unmerged semantics tree.
        StringBuilder text = new StringBuilder();
        for (View root : views(activity.getWindow().getDecorView(), View.class)) {
            if (root instanceof ViewRootForTest) add(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        return text.toString();
    }

    private static void add(SemanticsNode node, StringBuilder text) {
        // The Text property is a list, so it is appended in brackets, for example "[Go Home]", one
        // list per line, parents before children.
        Object value = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (value != null) text.append(value).append('\n');
        for (SemanticsNode child : node.getChildren()) add(child, text);
    }

    static long points() throws Exception {
        // Reads points.amount from the account JSON Backend returns, as a long.
        String account = Backend.get("/v2/users/account");
        return com.google.gson.JsonParser.parseString(account).getAsJsonObject().getAsJsonObject("points").get("amount").getAsLong();
    }

    /**
     * Depth first and including the root itself, so the order follows the layout's child order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}

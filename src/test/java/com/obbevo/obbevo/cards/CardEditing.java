package com.obbevo.obbevo.cards;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CardEditorActivity;
import com.obbevo.obbevo.activities.CardEditorActivity_;
import com.obbevo.obbevo.fragments.PanelFragment;
import com.obbevo.obbevo.models.cards.Card;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Test helper: opens the editor on a new card as CardTypeActivity does, and finds its pages. */
final class CardEditing {
    private CardEditing() {}

    static Card card(CardEditorActivity editor) {
        try {
            java.lang.reflect.Field field = CardEditorActivity.class.getDeclaredField("card");
            field.setAccessible(true);
            return (Card) field.get(editor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new 2 panel card of catalog card 101: pages Inside Left (photo), Inside Right (text), Back. */
    static CardEditorActivity_ newCard() {
        Backend.login();
        return open(CardEditorActivity_.intent(RuntimeEnvironment.getApplication()).sendableCardId(101L).cardType("2_panel").get());
    }

    static CardEditorActivity_ open(Intent intent) {
        ActivityController<CardEditorActivity_> controller = Robolectric.buildActivity(CardEditorActivity_.class, intent).create();
        // The action bar menu exists before the card arrives, as it does after the first frame on a device.
        controller.get().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0);
        CardEditorActivity_ editor = controller.start().postCreate(null).resume().visible().get();
        Backend.waitFor(() -> card(editor) != null && page(editor, 0) != null);
        return editor;
    }

    static ViewPager pager(CardEditorActivity editor) {
        return editor.findViewById(R.id.viewPager);
    }

    /** The panel layout of a page, with one child view per element. */
    static ViewGroup page(CardEditorActivity editor, int index) {
        PanelFragment fragment = (PanelFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager(editor).getAdapter()).getItem(index);
        View view = fragment.getView();
        return view == null ? null : view.findViewById(R.id.panelLayout);
    }

    /** A panel (by location, its place in the list) of the card as the backend now holds it. */
    static JsonObject savedPanel(CardEditorActivity editor, int location) {
        try {
            JsonObject card = JsonParser.parseString(Backend.get("/v2/cards/" + card(editor).id)).getAsJsonObject();
            return card.getAsJsonArray("panels").get(location).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The first element of a saved panel. */
    static JsonObject savedElement(CardEditorActivity editor, int location) {
        return savedPanel(editor, location).getAsJsonArray("elements").get(0).getAsJsonObject();
    }

    /** Waits while the clock moves on, for what is timed on it (Picasso hands over its images in batches). */
    static void waitTicking(java.util.function.BooleanSupplier condition) {
        Backend.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the swatch of a colour in the colour picker that is showing. */
    static void pickColour(String argb) {
        java.util.ArrayList<View> swatches = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(swatches, argb, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
    }
}

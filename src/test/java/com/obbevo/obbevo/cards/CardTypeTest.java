/*
 * Drives the card-type screen under Robolectric and checks its results against the Backend
 * helper's server. open logs in, then builds the screen with a card id, orientation and two image
 * URLs, so every test starts from a logged-in session and a resumed screen. The first test follows
 * the first strip button out to a view intent. The second test switches the strip to printed types
 * and picks one. It then creates a card, reads the new card back from the server, checks the
 * editor that opens, and backs out to the send types.
 */
package com.obbevo.obbevo.cards;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CardEditorActivity_;
import com.obbevo.obbevo.activities.CardTypeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTypeTest {
    /**
     * Logging in first means the screen's requests and the preview link carry Backend.TOKEN.
     * setup() runs create, start and resume, so the strip and the options menu exist when a test
     * looks for them.
     */
    private CardTypeActivity_ open() {
        Backend.login();
        // The extras CardsActivity passes for catalog card 101 (vertical).
        Intent intent = CardTypeActivity_.intent(RuntimeEnvironment.getApplication()).cardId(101L).orientation("vertical")
                .previewUrl(Backend.URL + "/files/front.png").insideUrl(Backend.URL + "/files/inside.png").get();
        return Robolectric.buildActivity(CardTypeActivity_.class, intent).setup().get();
    }

    @Test
    public void actOpensTheCardPreviewPage() {
        CardTypeActivity_ activity = open();
        LinearLayout strip = activity.findViewById(R.id.linearLayout);
        // Strip child 0 must be labelled ACT. Its click leaves the app with an ACTION_VIEW intent
        // instead of starting one of the app's own activities.
        assertEquals("ACT", ((TextView) strip.getChildAt(0).findViewById(R.id.btn_text)).getText().toString());
        strip.getChildAt(0).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link is checked part by part. The path carries the card id given in open, and the
        // query holds the digital-send flag and the session's access token.
        assertEquals("/catalog/preview/101", browser.getData().getPath());
        assertEquals("true", browser.getData().getQueryParameter("digitalSendSelected"));
        assertEquals(Backend.TOKEN, browser.getData().getQueryParameter("access_token"));
    }

    @Test
    public void printedShowsTheTypesAndCreateCardMakesOneOnTheBackend() throws Exception {
        CardTypeActivity_ activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_toggle_preview);
        assertEquals("Front", shadowOf(activity).getOptionsMenu().findItem(R.id.action_toggle_preview).getTitle().toString());

        LinearLayout strip = activity.findViewById(R.id.linearLayout);
        // Child 1 of the two-button send strip swaps the strip's children for five type buttons.
        // The type label starts on 2 Panel Card and then follows whichever child is clicked, so
        // child 3 gives Postcard.
        strip.getChildAt(1).performClick();
        assertEquals(5, strip.getChildCount());
        assertEquals("2 Panel Card", ((TextView) activity.findViewById(R.id.typeTextView)).getText().toString());
        strip.getChildAt(3).performClick();
        assertEquals("Postcard", ((TextView) activity.findViewById(R.id.typeTextView)).getText().toString());
        // The create item must be visible once a type has been picked, because the menu click
        // below depends on it.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_create_card).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_create_card);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardEditorActivity_.class.getName(), intent.getComponent().getClassName());
        // CardEditing.open builds the editor from the started intent. The card it holds already
        // has a server id, so the server's copy can be fetched to confirm the chosen type was
        // sent.
        CardEditorActivity_ editor = CardEditing.open(intent);
        Long id = CardEditing.card(editor).id;
        assertTrue(Backend.get("/v2/cards/" + id).contains("\"card_type\":\"postcard\""));
        // A postcard has one editable panel, the back.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) editor.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Back leaves the card types for the send types.
        activity.onBackPressed();
        // The same strip view is reused. Back swaps its children back to the two send types rather
        // than closing the screen.
        assertEquals(2, strip.getChildCount());
    }
}

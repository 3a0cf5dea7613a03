/*
 * Drives the card editor end to end under Robolectric and checks each change both on screen and in
 * the backend's copy of the card. CardEditing.newCard opens the editor on a new 2-panel card and
 * waits until the card and its first page exist. Menu items, dialogs and touches then act on it.
 * Robolectric does not launch the activities the editor starts, so the layouts, text editor, font
 * and cloud photo screens are built from the recorded intents, and their results are passed back
 * with receiveResult. Saved state is polled over HTTP with Backend.waitFor, or with waitTicking
 * where image loading needs the clock to advance. Page index n corresponds to panel location n +
 * 1, because the front panel is not shown.
 */
package com.obbevo.obbevo.cards;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.CardEditorActivity_;
import com.obbevo.obbevo.activities.CloudPhotosActivity_;
import com.obbevo.obbevo.activities.LayoutsActivity_;
import com.obbevo.obbevo.activities.SelectFontActivity_;
import com.obbevo.obbevo.activities.TextEditorActivity_;
import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.models.authentication.AuthenticationResponse;
import com.obbevo.obbevo.models.photos.CloudPhoto;
import com.obbevo.obbevo.views.ViewHolder;
import com.obbevo.obbevo.views.element.ImageElementView;
import com.obbevo.obbevo.views.element.TextElementView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.obbevo.obbevo.cards.CardEditing.page;
import static com.obbevo.obbevo.cards.CardEditing.savedElement;
import static com.obbevo.obbevo.cards.CardEditing.savedPanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardEditorTest {
    /**
     * Clearing the token keeps a token set by one test, such as the expired one, from reaching the
     * next; newCard logs in again.
     */
    @After
    public void letGo() {
        AuthenticationResponse.clearCurrentToken();
    }

    @Test
    public void changesAPanelColourAndAppliesALayout() {
        CardEditorActivity_ editor = CardEditing.newCard();
        // The full-bleed front is left out; the others go by location.
        androidx.viewpager.widget.PagerAdapter pages = CardEditing.pager(editor).getAdapter();
        // Three pages: Inside Left, Inside Right and Back, in that order.
        assertEquals(3, pages.getCount());
        assertEquals("Inside Left", pages.getPageTitle(0));
        assertEquals("Back", pages.getPageTitle(2));

        shadowOf(editor).clickMenuItem(R.id.action_select_color);
        CardEditing.pickColour("#FFFF0000");
        // The colour applies to the current page 0, which is panel location 1; the backend stores
        // "#FF0000" without the alpha byte.
        Backend.waitFor(() -> savedPanel(editor, 1).get("background_color").getAsString().equals("#FF0000"));

        shadowOf(editor).clickMenuItem(R.id.action_layouts);
        IntentForResult toLayouts = shadowOf(editor).getNextStartedActivityForResult();
        // The layouts screen is told the card's size through the "dimensions" extra.
        assertEquals("5x7", toLayouts.intent.getStringExtra("dimensions"));
        LayoutsActivity_ layouts = Robolectric.buildActivity(LayoutsActivity_.class, toLayouts.intent).setup().get();
        RecyclerView list = layouts.findViewById(R.id.recyclerView);
        // The row must be bound before it can be tapped; the adapter fills after an answer from
        // the backend.
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Photo, Message, Photo and Message: the message layout replaces the photo.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(layouts.isFinishing());
        // The layout screen's result code and intent reach the editor as if it had returned.
        shadowOf(editor).receiveResult(toLayouts.intent, shadowOf(layouts).getResultCode(), shadowOf(layouts).getResultIntent());
        // Element 0 of location 1 changes from an image to text once the new layout is saved.
        Backend.waitFor(() -> savedElement(editor, 1).get("type").getAsString().equals("text"));
        assertTrue(page(editor, 0).getChildAt(0) instanceof TextElementView);
    }

    @Test
    public void editsATextElementsTextFontSignatureSizeAlignmentAndColour() {
        Backend.login();
        // Fonts are loaded first so the font screen lists its three rows.
        FontsManager.refresh(); // as Home does at start
        Backend.waitFor(() -> FontsManager.getFonts().size() == 3);
        CardEditorActivity_ editor = CardEditing.newCard();
        // Page 1 (Inside Right) holds the text element, which is panel location 2.
        CardEditing.pager(editor).setCurrentItem(1);
        TextElementView element = (TextElementView) page(editor, 1).getChildAt(0);
        // Tapping the text element starts the text editor for a result, seeded with the element's
        // current text.
        element.performClick();
        IntentForResult toText = shadowOf(editor).getNextStartedActivityForResult();
        TextEditorActivity_ textEditor = Robolectric.buildActivity(TextEditorActivity_.class, toText.intent).setup().get();
        EditText editText = textEditor.findViewById(R.id.editText);
        assertEquals("Happy Birthday!", editText.getText().toString());

        editText.getText().append(", Sam");
        // The whole text is selected so the chosen font applies to all of it.
        editText.setSelection(0, editText.length());
        chooseFont(textEditor, R.id.action_select_font, 1, "Serif");

        shadowOf(textEditor).clickMenuItem(R.id.action_select_font_size);
        Dialog sizeDialog = ShadowDialog.getLatestDialog();
        ((SeekBar) sizeDialog.findViewById(R.id.seekBar)).setProgress(100);
        sizeDialog.findViewById(R.id.rightAlignmentButton).performClick();
        sizeDialog.dismiss();

        shadowOf(textEditor).clickMenuItem(R.id.action_select_color);
        CardEditing.pickColour("#FFFF0000");

        // With the caret at the end, the signature glyph "æ" is appended after the existing text.
        editText.setSelection(editText.length());
        chooseFont(textEditor, R.id.action_insert_signature, 0, "æ");

        // Home finishes the text editor with its result, which is then handed back to the card
        // editor.
        shadowOf(textEditor).clickMenuItem(android.R.id.home);
        shadowOf(editor).receiveResult(toText.intent, shadowOf(textEditor).getResultCode(), shadowOf(textEditor).getResultIntent());
        assertEquals("Happy Birthday!, Samæ", ((TextView) element.findViewById(R.id.textView)).getText().toString());
        // The selected text is in SerifV1 and the signature in Signature1; both are red and size
        // 40, inside a right-aligned paragraph.
        String html = "<P ALIGN='right'><FONT SIZE='40' FACE='SerifV1' COLOR='#FF0000'>Happy Birthday!, Sam</FONT>"
                + "<FONT SIZE='40' FACE='Signature1' COLOR='#FF0000'>æ</FONT></P>";
        Backend.waitFor(() -> savedElement(editor, 2).getAsJsonObject("text").get("text").getAsString().equals(html));
    }

    private static void chooseFont(TextEditorActivity_ textEditor, int action, int row, String shown) {
        // The row index is the font's place in the list, and shown is the label that row must
        // display before it is tapped.
        shadowOf(textEditor).clickMenuItem(action);
        IntentForResult toFonts = shadowOf(textEditor).getNextStartedActivityForResult();
        SelectFontActivity_ fonts = Robolectric.buildActivity(SelectFontActivity_.class, toFonts.intent).setup().get();
        RecyclerView list = fonts.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        Button button = (Button) list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(shown, button.getText().toString());
        button.performClick();
        shadowOf(textEditor).receiveResult(toFonts.intent, shadowOf(fonts).getResultCode(), shadowOf(fonts).getResultIntent());
    }

    @Test
    public void picksAPhotoFromTheLibraryAndFromCloudPhotos() throws Exception {
        File photo = photoInPicker();
        CardEditorActivity_ editor = CardEditing.newCard();
        pickPhoto(editor, photo);
        // waitTicking advances the clock so the batched image delivery completes and the upload
        // finishes.
        CardEditing.waitTicking(() -> savedElement(editor, 1).getAsJsonObject("image").has("photo"));
        long uploaded = savedElement(editor, 1).getAsJsonObject("image").get("photo").getAsLong();

        CardEditorActivity_ other = CardEditing.newCard();
        // A second new card is used, so its photo can come only from the cloud photos list.
        tap((ImageElementView) page(other, 0).getChildAt(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.soc_photos_button).performClick();
        Intent toCloud = shadowOf(other).getNextStartedActivity();
        CloudPhotosActivity_ cloud = Robolectric.buildActivity(CloudPhotosActivity_.class, toCloud).setup().get();
        RecyclerView list = cloud.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The photo uploaded just above is expected to be the last item in the list.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        ViewHolder<CloudPhoto> holder = (ViewHolder<CloudPhoto>) list.findViewHolderForAdapterPosition(last);
        assertEquals(uploaded, holder.object.id.longValue());
        // Cloud photos was started without a result, so nothing is handed back; the test waits for
        // the second card's saved element instead.
        holder.itemView.performClick();
        assertTrue(cloud.isFinishing());
        CardEditing.waitTicking(() -> savedElement(other, 1).getAsJsonObject("image").has("photo"));
        assertEquals(uploaded, savedElement(other, 1).getAsJsonObject("image").get("photo").getAsLong());
    }

    @Test
    public void aRefusedLayoutSaveOrUploadIsShownAndLeavesTheEditorUsable() throws Exception {
        File photo = photoInPicker();
        CardEditorActivity_ editor = CardEditing.newCard();
        // A layout the server no longer has.
        shadowOf(editor).clickMenuItem(R.id.action_layouts);
        IntentForResult toLayouts = shadowOf(editor).getNextStartedActivityForResult();
        // Layout id 999_999 is returned as if picked, but the server has no such layout.
        shadowOf(editor).receiveResult(toLayouts.intent, Activity.RESULT_OK, new Intent().putExtra("layoutId", 999_999L));
        // The progress dialog closing marks the end of the refused request.
        Backend.waitFor(() -> !editor.progressDialog.isShowing());
        assertEquals("Resource is unavailable.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The session has ended on the server: the colour is not saved, and the user is told.
        AuthenticationResponse.setCurrentToken("expired-token");
        shadowOf(editor).clickMenuItem(R.id.action_select_color);
        CardEditing.pickColour("#FFFF0000");
        Backend.waitFor(() -> "Server Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

        // A refused upload leaves the element as it was, not loading.
        ImageElementView element = (ImageElementView) page(editor, 0).getChildAt(0);
        pickPhoto(editor, photo);
        Backend.waitFor(() -> !editor.progressDialog.isShowing());
        // A refused upload must hide the spinner and show the empty image placeholder again.
        assertEquals(View.GONE, element.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, element.findViewById(R.id.emptyImageView).getVisibility());
    }

    /** A photo the device's photo picker hands back. */
    private static File photoInPicker() throws Exception {
        // A picker activity is registered for ACTION_PICK_IMAGES with the default category, so the
        // editor's picker intent resolves to a handler.
        ComponentName picker = new ComponentName("com.android.photopicker", "Picker");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_PICK_IMAGES);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(picker, filter);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x30 PNG in the app's cache directory is the file whose URI the picker hands
            // back.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Taps the editor's photo element and picks the photo in the library. */
    private static void pickPhoto(CardEditorActivity_ editor, File photo) {
        tap((ImageElementView) page(editor, 0).getChildAt(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_library_button).performClick();
        IntentForResult toPicker = shadowOf(editor).getNextStartedActivityForResult();
        // The editor must ask for the system photo picker action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, toPicker.intent.getAction());
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void tap(ImageElementView view) {
        // A down event and an up event at (5,5), 10 ms apart, are dispatched straight to the
        // element as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}

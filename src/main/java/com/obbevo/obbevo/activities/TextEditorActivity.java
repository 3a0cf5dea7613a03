/*
 * Rich-text editor for one block of HTML, returning the edited HTML to the caller. The html string
 * is turned into styled text and an alignment on start, and converted back from the EditText's
 * text and gravity when the up button is pressed. Text-selection menu items are routed through the
 * same handler as options menu items. Font, size and color changes save the selection first,
 * because a picker activity or dialog intervenes, and restore it just before the chosen span is
 * applied.
 */
package com.obbevo.obbevo.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.BaseActivity;
import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.models.fonts.Font;
import com.obbevo.obbevo.utilities.CustomTypefaceSpan;
import com.obbevo.obbevo.utilities.HtmlConverter;
import com.obbevo.obbevo.utilities.Keyboard;
import com.obbevo.obbevo.views.FontSizeDialog;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public class TextEditorActivity extends BaseActivity implements FontSizeDialog.Listener {

    /**
     * Intent extra key for the HTML sent back in upButtonSelected.
     */
    public final static String UPDATED_HTML = "updatedHtml";

    /**
     * Source HTML; it must be set before afterViews runs, which parses it.
     */
    public String html;

    EditText editText;

    /**
     * Selection bounds saved before a picker opens and restored before a span is applied, since
     * the EditText selection can change meanwhile.
     */
    private int lastSelectionStart = 0;
    private int lastSelectionEnd = 0;

    /**
     * Initial color shown by the color picker.
     */
    private int lastSelectedColor = Color.parseColor("#FFFFFF");

    private void saveSelection() {
        lastSelectionStart = editText.getSelectionStart();
        lastSelectionEnd = editText.getSelectionEnd();
    }

    private void restoreSelection() {
        editText.setSelection(lastSelectionStart, lastSelectionEnd);
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public void upButtonSelected() {
        // Alignment is stored as the EditText's gravity, so it is passed to the converter
        // separately from the styled text.
        getIntent().putExtra(UPDATED_HTML, HtmlConverter.htmlString(editText.getGravity(), editText.getText()));
        setResult(CardEditorActivity.TEXT_RESULT, getIntent());
        finish();
    }

    @Override
    public void afterViews() {
        editText.setText(HtmlConverter.spannableString(html));
        editText.setGravity(HtmlConverter.textAlignment(html));
        // Returning true from create and prepare keeps the selection action mode shown; item
        // clicks go to onOptionsItemSelected so selection menu items share the activity's
        // dispatch.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return onOptionsItemSelected(item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Keyboard.show(editText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Keyboard.hide(editText);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Adds the text_selection items to the selection mode's menu before the base handling
        // runs.
        mode.getMenuInflater().inflate(R.menu.text_selection, mode.getMenu());
        super.onActionModeStarted(mode);
    }

    /**
     * Forks this from the regular select font action because we want to show signatures by default.
     */
    public void insertSignatureActionSelected(MenuItem menuItem) {
        selectFont(true);
    }

    public void selectFontActionSelected(MenuItem menuItem) {
        selectFont(false);
    }

    /**
     * Request code 100 is the one onActivityResult matches to route the picked font name back into
     * onResult.
     */
    private void selectFont(Boolean showSignatures) {
        saveSelection();
        SelectFontActivity_.intent(this).showSignatures(showSignatures).startForResult(100);
    }

    /**
     * Unknown or null names match no font and change nothing. Signature fonts insert a glyph;
     * other fonts style the saved selection.
     */
    public void onResult(final String selectedFont) {
        final Font selected = FontsManager.fontWithName(selectedFont);
        if (selected != null) {
            if (selected.isSig) {
                insertSignature(selected);
            } else {
                setSpanAtCursor(new CustomTypefaceSpan(selected));
            }
        }
    }

    private void insertSignature(Font signature) {
        // Restores the selection saved before the font picker opened, so the glyph lands where the
        // user was.
        restoreSelection();

        // One character, so both spans cover exactly the range 0 to 1.
        SpannableStringBuilder builder = new SpannableStringBuilder("æ");
        builder.setSpan(new CustomTypefaceSpan(signature), 0, 1, signature.spanFlags());

        // Signatures are inserted at a fixed size.
        builder.setSpan(new AbsoluteSizeSpan(40, true), 0, 1, signature.spanFlags());

        // Replaces the selected text with the styled character, or inserts it at the cursor when
        // the selection is empty.
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), builder, 0, 1);
    }

    public void selectFontSizeActionSelected(MenuItem menuItem) {
        saveSelection();
        // Gets the size spans overlapping the saved selection so the dialog can start at the
        // current size.
        AbsoluteSizeSpan[] spans = editText.getText().getSpans(lastSelectionStart,
                lastSelectionEnd, AbsoluteSizeSpan.class);
        // The dialog opens at the size of the last span returned, or 20 when none overlap: spans
        // of 14 and 30 in that order give 30.
        FontSizeDialog.show(this, spans.length > 0 ? spans[spans.length-1].getSize() : 20, this);
    }

    public void selectColorActionSelected(MenuItem menuItem) {
        saveSelection();

        // Hidden while the picker is open; both cancel and a chosen color show it again.
        Keyboard.hide(editText);

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, lastSelectedColor);
        colorPickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Keyboard.show(editText);
            }
        });
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                Keyboard.show(editText);
                setSpanAtCursor(new ForegroundColorSpan(color));
            }
        });
        colorPickerDialog.show();
    }

    private void setSpanAtCursor(Object span) {
        restoreSelection();
        // With inclusive flags, text typed at either edge of the range takes on the span. When
        // start equals end the span has zero length and text typed there picks it up.
        editText.getText().setSpan(span, editText.getSelectionStart(), editText.getSelectionEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void selectedSize(AbsoluteSizeSpan absoluteSizeSpan) {
        setSpanAtCursor(absoluteSizeSpan);
    }

    @Override
    public void selectedGravity(int gravity) {
        // Gravity applies to the whole EditText, not to the selection, and is what
        // upButtonSelected encodes as the alignment.
        editText.setGravity(gravity);
    }
}

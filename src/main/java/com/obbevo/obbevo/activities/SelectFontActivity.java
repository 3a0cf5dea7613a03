/*
 * Shows a list of fonts, or of signature styles, and returns the one tapped to the caller.
 * afterViews picks the title and installs an adapter reading from FontsManager; tapping a row
 * reaches onItemSelection, which puts the font name in the result and finishes.
 */
package com.obbevo.obbevo.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevo.obbevo.R;
import com.obbevo.obbevo.activities.parent.RecyclerActivity;
import com.obbevo.obbevo.listeners.OnItemSelectionListener;
import com.obbevo.obbevo.managers.FontsManager;
import com.obbevo.obbevo.models.fonts.Font;
import com.obbevo.obbevo.views.ViewHolder;

import java.util.List;

public class SelectFontActivity extends RecyclerActivity implements OnItemSelectionListener<Font> {

    //Constants
    public static final int RESULT_OK = 100;
    /**
     * Result extra key holding the chosen font's fontName.
     */
    public static final String SELECTED_FONT = "selectedFont";

    //Extras
    public Boolean showSignatures = false;

    @Override
    public void afterViews() {
        // showSignatures must be non-null here, since unboxing a null Boolean throws.
        setTitle(showSignatures ? "Insert Signature" : "Select Font");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter(this, showSignatures));
        // Fonts come from FontsManager with no network wait, so the progress bar is hidden at
        // once.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelection(Font font) {
        // The name is written into the launching Intent and that same Intent is returned, so the
        // caller also gets back its original extras.
        getIntent().putExtra(SELECTED_FONT, font.fontName);
        // RESULT_OK here is this class's 100, not Activity.RESULT_OK (-1); callers must test for
        // SelectFontActivity.RESULT_OK.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder<Font>> {

        private OnItemSelectionListener<Font> listener;
        private Boolean showSignatures;

        public Adapter(OnItemSelectionListener<Font> listener, Boolean showSignatures) {
            this.listener = listener;
            this.showSignatures = showSignatures;
        }

        private List<Font> getFonts() {
            // Fetched from FontsManager on every call, so count and binding both read the current
            // list.
            return showSignatures ? FontsManager.getSignatures() : FontsManager.getFonts();
        }

        @Override
        public ViewHolder<Font> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row's root must be a Button, since onBindViewHolder casts itemView to one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_font_row, parent, false);
            return new ViewHolder<>(view, listener);
        }

        @Override
        public void onBindViewHolder(ViewHolder<Font> holder, int position) {
            // Signature mode keeps case, shows a fixed sample text at size 40, and normal mode
            // shows the display name in caps at size 20, each in the row font's typeface.
            Font font = getFonts().get(position);
            holder.object = font;
            ((Button) holder.itemView).setAllCaps(!showSignatures);
            ((Button) holder.itemView).setTypeface(font.typeface);
            ((Button) holder.itemView).setTextSize(showSignatures ? 40 : 20);
            ((Button) holder.itemView).setText(showSignatures ? "æ" : font.displayName);
        }

        @Override
        public int getItemCount() {
            return getFonts().size();
        }

    }

}

/*
 * Shows an alert dialog that lets the user pick a text size from 10 to 40 on a seek bar and one of
 * three horizontal alignments, and reports each choice to a Listener. The views are bound before
 * afterViews runs. afterViews then sets the seek bar from the initial size and reports that size
 * at once.
 */
package com.obbevo.obbevo.views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class FontSizeDialog extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public interface Listener {
        void selectedSize(AbsoluteSizeSpan size);
        void selectedGravity(int gravity);
    }

    public static void show(Context context, int initialSize, Listener listener) {
        new AlertDialog.Builder(context)
                .setView(FontSizeDialog_.build(context, initialSize, listener))
                .show();
    }

    public FontSizeDialog(Context context, int initialSize, Listener listener) {
        super(context);
        this.initialSize = initialSize;
        this.listener = listener;
    }

    private int initialSize;
    private Listener listener;

    TextView textView;
    SeekBar seekBar;

    void afterViews() {
        seekBar.setOnSeekBarChangeListener(this);
        // Sizes 10 to 40 map onto the seek bar's 0 to 100 range
        float progress = 100f * (this.initialSize - 10) / 30f;
        // Example: initialSize 25 gives progress 100 * 15 / 30 = 50.
        seekBar.setProgress(Math.round(progress));
        // Called directly because setProgress fires no change callback when the progress does not
        // change. For example, initialSize 10 gives progress 0, which is already the seek bar's
        // default.
        setSize(this.initialSize);
    }

    private void setSize(int size) {
        textView.setText("" + size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        // The span uses dip units, matching the preview text size set just above.
        listener.selectedSize(new AbsoluteSizeSpan(size, true));
    }

    void leftAlignmentButton() { listener.selectedGravity(Gravity.LEFT); }

    void centerAlignmentButton() {
        listener.selectedGravity(Gravity.CENTER_HORIZONTAL);
    }

    void rightAlignmentButton() { listener.selectedGravity(Gravity.RIGHT); }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Inverse of the mapping in afterViews: progress 50 gives round(0.5 * 30 + 10) = 25. It
        // fires at every step while the user drags.
        setSize(Math.round(progress / 100f * 30f + 10));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

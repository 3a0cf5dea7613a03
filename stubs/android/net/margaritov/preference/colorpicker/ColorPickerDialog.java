// Stand-in for net.margaritov.preference.colorpicker.ColorPickerDialog (a source-copied colour
// picker library no registry serves): a plain dialog of colour swatches, the current colour
// first; a tap hands the swatch's colour to the OnColorChangedListener and closes the dialog.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerDialog extends AlertDialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Unlike the library's dialog, a hue, saturation and value picker with old and new colour
     * panels, this stub offers only these twelve fixed colours after the initial one.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA
    };
    private static final int PER_ROW = 4;

    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setTitle("Choose a colour");
        int[] colors = new int[COLORS.length + 1];
        colors[0] = initialColor;
        System.arraycopy(COLORS, 0, colors, 1, COLORS.length);

        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(48 * density);
        int margin = Math.round(4 * density);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                rows.addView(row);
            }
            final int color = colors[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(String.format("#%08X", color));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorChanged(color);
                    }
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
        }
        setView(rows);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}

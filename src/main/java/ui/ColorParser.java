package ui;

import android.view.View;
import android.widget.TextView;

import app.ui.common.LiveDataHolder;
import eu.galdarex.bgrouplibrary.R;

/**
 * Error marks of checkout fields: the field's root holds a missingValueText view.
 */
public final class ColorParser {

    private ColorParser() {
    }

    /** Hides the field's missing-value text. A null root or missing view does nothing. */
    public static void clearFieldError(LiveDataHolder field) {
        View root = field.getRoot();
        TextView text = root == null ? null : (TextView) root.findViewById(R.id.missingValueText);
        if (text != null) {
            text.setVisibility(View.GONE);
        }
    }

    /** Shows the field's error message in its missing-value text. */
    public static void markFieldError(LiveDataHolder field) {
        View root = field.getRoot();
        TextView text = root == null ? null : (TextView) root.findViewById(R.id.missingValueText);
        if (text != null) {
            text.setText(field.getErrorMessage());
            text.setVisibility(View.VISIBLE);
        }
    }
}

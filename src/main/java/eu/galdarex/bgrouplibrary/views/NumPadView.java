/*
 * Number pad whose digit keys and clear button forward to listener objects built with this view.
 * setListener only stores a NumPadListener in a field.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.NumPadButtonListener;
import app.gift.NumPadClearListener;
import widgets.NumPadListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eu.galdarex.bgrouplibrary.R;

public class NumPadView extends FrameLayout {
    public NumPadListener listener;
    public final NumPadButtonListener keyClickListener = new NumPadButtonListener(this, 1);

    public NumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.fragment_num_pad, this, true);

        ImageView clearButton = root.findViewById(R.id.clear_button);
        clearButton.setHapticFeedbackEnabled(true);
        // A tap and a long press on clear go to separate listeners.
        clearButton.setOnClickListener(new NumPadButtonListener(this, 0));
        clearButton.setOnLongClickListener(new NumPadClearListener(this));
        // Only direct children of the layout's first child are scanned, not deeper levels.
        setupListener((ViewGroup)root.getChildAt(0));
    }

    private void setupListener(ViewGroup parent) {
        for (int childIndex = 0; childIndex < parent.getChildCount(); childIndex++) {
            View childView = parent.getChildAt(childIndex);
            // Haptic feedback is turned on before the check, so a tag that isn't an integer still
            // gets it but no key listener. The parsed value is discarded.
            if (childView.getTag() != null && childView.getTag() instanceof String) {
                try {
                    childView.setHapticFeedbackEnabled(true);
                    Integer.valueOf((String)childView.getTag());
                    childView.setOnClickListener(keyClickListener);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }

    }

    public void setListener(NumPadListener listener) {
        this.listener = listener;
    }
}

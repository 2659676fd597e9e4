/*
 * Inflates the barcode scanner layout into itself and keeps a reference to its focus view, so that
 * callers can size or move the scan frame.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import eu.galdarex.bgrouplibrary.R;

public class ScannerFocusView extends FrameLayout {

    public final View focusView;

    public ScannerFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_barcode_scanner, this);
        focusView = findViewById(R.id.barcode_scanner_focus_view);
    }
}

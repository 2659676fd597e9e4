package eu.galdarex.bgrouplibrary.views;

import android.util.TypedValue;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;
import eu.galdarex.bgrouplibrary.R;

/**
 * Shows a former price with a line through it, in the out-of-stock color, at 18sp in the app font,
 * and clears itself to empty text when reset to its progress state.
 */
public class StrikeThroughTextView extends TextViewFont {

	public StrikeThroughTextView(Context context, AttributeSet attrs) {

		super(context, attrs);

		// 0x10 is Paint.STRIKE_THRU_TEXT_FLAG; OR-ing it in keeps the paint flags already set.
		this.setPaintFlags(this.getPaintFlags() | 0x10);
		this.setTextColor(ContextCompat.getColor(context, R.color.stock_out_of_stock));
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		this.setTypeface(ResourcesCompat.getFont(this.getContext(), R.font.app_font));
	}

	@Override
	public final void resetToProgress() {

		this.setMyText("");
	}
}

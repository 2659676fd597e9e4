/*
 * Draws a compact discount badge: white text on the themed badge background, in the app font, with
 * a 4dp horizontal and 2dp vertical padding. It starts hidden and is shown only when setDiscount
 * receives text. Any layout params given to it are forced to WRAP_CONTENT, so the badge always
 * fits its text.
 */
package eu.galdarex.bgrouplibrary.views;

import android.util.TypedValue;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.ui.common.DensityUtils;

public class StoererView extends AppCompatTextView {

	public StoererView(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.setVisibility(GONE);
		this.setBackgroundColor(ContextCompat.getColor(context, R.color.stoerer_background));
		this.setTextColor(-1);
		// The pixel dimension is divided by scaledDensity and applied as sp, so it renders at the
		// dimension's own pixel size.
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtils.resources.getDimension(R.dimen.stoerer_text_size) / DensityUtils.displayMetrics.scaledDensity);
		this.setTypeface(ResourcesCompat.getFont(context, R.font.app_font));
		this.setPadding(
				(int) DensityUtils.toPx(this.getContext(), 4.0F), (int) DensityUtils.toPx(this.getContext(), 2.0F), (int) DensityUtils.toPx(this.getContext(), 4.0F), (int) DensityUtils
						.toPx(this.getContext(), 2.0F));
		// The tag lets a parent find the badge with findViewWithTag.
		this.setTag("StoererView");
	}

	public void setDiscount(CharSequence discount) {

		// Empty or missing text hides the badge and clears it, so no stale discount remains.
		this.setVisibility(StringUtils.hasText(discount) ? VISIBLE : GONE);
		this.setText(!StringUtils.hasText(discount) ? "" : discount);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {

		// Width and height are always WRAP_CONTENT (-2), whatever the caller asked for.
		layoutParams.width = -2;
		layoutParams.height = -2;
		super.setLayoutParams(layoutParams);
	}
}

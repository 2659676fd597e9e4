/*
 * Turns the icon container into a tab strip. Each tab is an inflated layout holding the icon and
 * an indicator, and clicks are taken from the tab layout instead of the bare icon. setTabSelected
 * colors and shows the indicator of one tab and, inside a HorizontalScrollView, scrolls so the
 * selected tab is centered once it lies past the middle.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.product.MediaData;

import androidx.core.content.ContextCompat;
import eu.galdarex.bgrouplibrary.R;

public class ProductTabContainer extends ProductIconContainer {

	public final int selectedColor;

	public ProductTabContainer(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.selectedColor = ContextCompat.getColor(this.getContext(), R.color.tab_selected);
	}

	@Override
	public final View getClickableView(View iconView) {

		// The icon's parent is the inflated tab layout, so the whole tab, not only the icon, is
		// the clickable view.
		return (View) iconView.getParent();
	}

	@Override
	public final View createIconView(RequestManager requestManager, MediaData imageData) {

		// The tab is inflated without a parent; setImages later adds it with the container's
		// shared params.
		View imagePager = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_product_tab_container, null);
		ImageViewProgress iconView = (ImageViewProgress) imagePager.findViewById(R.id.tab_icon);

		this.loadIcon(requestManager, iconView, imageData);
		return imagePager;
	}

	public final void setTabSelected(int index, boolean selected) {

		View tabView = this.getChildAt(index);

		if (tabView == null) {

			// getChildAt returns null for an index outside the children, which is reported as an
			// invalid position.
			throw new IllegalArgumentException("position is invalid!");

		} else {

			tabView.findViewById(R.id.tab_indicator).setBackgroundColor(selected ? this.selectedColor : 0);
			// An unselected tab gets a transparent indicator and keeps its space as INVISIBLE, so
			// the tab widths do not change.
			tabView.findViewById(R.id.tab_indicator).setVisibility(selected ? VISIBLE : INVISIBLE);

			ViewParent scrollParent = this.getParent();

			if (selected && scrollParent instanceof HorizontalScrollView) {

				Rect scrollViewHitRect = new Rect();
				HorizontalScrollView scrollView = (HorizontalScrollView) scrollParent;

				scrollView.getHitRect(scrollViewHitRect);

				int scrollViewWidth = scrollViewHitRect.width();
				int viewWidth = tabView.getWidth();
				// The start position assumes every tab has the width of the selected one.
				int viewStart = index * viewWidth;
				int scrollTo;

				// Center the selected tab once it lies beyond the middle of the scroll view
				if (viewStart > scrollViewWidth / 2) {

					// A scroll width of 1000, a tab width of 200 and index 4 give viewStart 800,
					// which is over 500, so the scroll is |500 - (100 + 800)| = 400. The tab's
					// center at 900 then sits in the middle.
					scrollTo = Math.abs(scrollViewWidth / 2 - (viewWidth / 2 + viewStart));

				} else {

					scrollTo = 0;
				}

				scrollView.smoothScrollTo(scrollTo, 0);
			}
		}
	}
}

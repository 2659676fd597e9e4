/*
 * Fills itself with one icon view per image, so that setImages rebuilds all the children at once.
 * Each icon is loaded through the shared ImageLoader, either as a single URL or as a list for
 * multi-icon images. Every icon shares one click dispatcher and one LayoutParams instance.
 * Subclasses change the child structure through createIconView and getClickableView. Measuring
 * caps the height at a themed dp value when one is given, and fixed heights passed to
 * setLayoutParams are grown by half.
 */
package eu.galdarex.bgrouplibrary.views;

import app.gift.IndexCallback;
import app.gift.ClickDispatcher;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import eu.galdarex.bgrouplibrary.data.product.MultiIconImage;

import java.util.Arrays;
import java.util.LinkedList;

import eu.galdarex.bgrouplibrary.tools.images.ImageLoader;
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest;

import app.ui.common.DensityUtils;

import org.apache.commons.collections4.CollectionUtils;

public class ProductIconContainer extends LinearLayout {

	public final LayoutParams iconLayoutParams;
	public final ClickDispatcher iconClickHandler;
	public final int maxHeightDp;
	public IndexCallback imageClickListener;
	/** The height setLayoutParams last gave the params: set again unchanged, they are not grown again. */
	private int scaledHeight;

	public ProductIconContainer(Context context, AttributeSet attrs) {

		super(context, attrs);

		// One MATCH_PARENT params instance with the themed margins is reused for every child added
		// in setImages.
		this.iconLayoutParams = new LayoutParams(-1, -1);
		this.iconClickHandler = new ClickDispatcher(this, 3);

		TypedArray marginAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.ICON_CONTAINER_ATTRS);
		final int defaultMargin = marginAttributes.getDimensionPixelSize(0, 0);
		marginAttributes.recycle();

		this.iconLayoutParams.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);

		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.ICON_CONTAINER_THEME_ATTRS, 0, 0);
		// -3 marks that no max height was themed, and onMeasure tests for it to skip the cap.
		int maxHeight = attributes.getInt(0, -3);
		attributes.recycle();

		this.maxHeightDp = maxHeight;
	}

	public View getClickableView(View iconView) {

		return iconView;
	}

	public View createIconView(RequestManager requestManager, MediaData imageData) {

		ImageViewProgress iconView = new ImageViewProgress(this.getContext(), null);

		this.loadIcon(requestManager, iconView, imageData);
		return iconView;
	}

	public final void loadIcon(RequestManager requestManager, ImageViewProgress iconView, MediaData imageData) {

		// A multi-icon image loads all its URLs as FIT_CENTER requests into one view; any other
		// image loads its single URL as FIT_XY.
		if (imageData instanceof MultiIconImage) {

			LinkedList<ImageRequest> imageRequests = new LinkedList<>();

			for (String url : ((MultiIconImage) imageData).getIconURLs()) {

				ImageRequest imageRequest = new ImageRequest();

				imageRequest.placeholder = -1;
				imageRequest.url = url;
				imageRequest.scaleType = ImageView.ScaleType.FIT_CENTER;
				imageRequests.add(imageRequest);
			}

			ImageLoader.getInstance().loadList(requestManager, imageRequests, iconView);

		} else {

			ImageLoader imageLoader = ImageLoader.getInstance();
			ImageRequest imageRequest = new ImageRequest();

			imageRequest.placeholder = -1;
			imageRequest.url = imageData.getUrl();
			imageRequest.scaleType = ImageView.ScaleType.FIT_XY;
			imageLoader.load(requestManager, imageRequest, iconView);
		}

		iconView.setOnClickListener(this.iconClickHandler);
		// After the load is started, the target image view itself is set to FIT_XY for both cases.
		iconView.getTarget().setScaleType(ImageView.ScaleType.FIT_XY);
	}

	public final boolean setImages(RequestManager requestManager, Image... images) {

		// Old icons are removed first, so an empty call leaves the container empty and returns
		// false.
		this.removeAllViews();

		if (CollectionUtils.isEmpty(Arrays.asList(images))) {

			return false;
		}

		for (Image imageData : images) {

			this.addView(this.createIconView(requestManager, imageData), this.iconLayoutParams);
		}

		return true;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// With a themed max of 48dp at density 2.0, the height is measured AT_MOST 96px, whatever
		// the parent offered.
		int measureSpec = this.maxHeightDp != -3 ? MeasureSpec.makeMeasureSpec((int) DensityUtils.toPx(this.getContext(), this.maxHeightDp), MeasureSpec.AT_MOST) : heightMeasureSpec;

		super.onMeasure(widthMeasureSpec, measureSpec);
	}

	public void setImageClickListener(IndexCallback imageClickListener) {

		this.imageClickListener = imageClickListener;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {

		// A fixed height grows by half once. 40 becomes 60, and passing the same params again
		// keeps 60. WRAP_CONTENT and MATCH_PARENT stay as they are.
		if (layoutParams.height > 0 && (layoutParams != getLayoutParams() || layoutParams.height != scaledHeight)) {
			layoutParams.height = scaledHeight = (int) ((double) layoutParams.height * 1.5D);
		}
		super.setLayoutParams(layoutParams);
	}
}

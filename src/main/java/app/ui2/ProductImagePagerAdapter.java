/*
 * Pager adapter that shows each Image in items as a zoomable image view. The image's URL is loaded
 * through ImageLoader with the given Glide RequestManager. Each page's view is also its page
 * object, so isViewFromObject compares by identity and destroyItem removes that same view from the
 * container. Every page shares one tap listener.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestManager;

import app.gift.ZoomableProgressImageView;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader;
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest;
import app.ui.common.DensityUtils;
import com.calvitro.mobile.lib.commerce.data.product.Image;

import java.util.ArrayList;

public final class ProductImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

	public final Context								context;
	/**
	 * Callers change this list directly and must then call notifyDataSetChanged so that the pager
	 * sees the new count.
	 */
	public final ArrayList<Image>			items						= new ArrayList<>();
	public final com.github.chrisbanes.photoview.OnViewTapListener		tapListener;
	public final RequestManager				glideManager;

	public ProductImagePagerAdapter(Context context, RequestManager glideRequests, com.github.chrisbanes.photoview.OnViewTapListener tapListener) {

		this.context = context;
		this.glideManager = glideRequests;
		this.tapListener = tapListener;
	}

	@Override
	public final void destroyItem(android.view.ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(android.view.ViewGroup container, int position) {

		// Converts 16dp to pixels for the current screen density; for example, at density 2.0 this
		// gives 32 pixels of padding on every side.
		int padding = (int) DensityUtils.dpToPx(context, 16f);

		ZoomableProgressImageView imageView = new ZoomableProgressImageView(context, null);
		imageView.setOnViewTapListener(tapListener);
		imageView.setPadding(padding, padding, padding, padding);

		ImageRequest request = new ImageRequest();
		request.placeholder = -1;
		request.url = items.get(position).getUrl();
		request.scaleType = ImageView.ScaleType.FIT_CENTER;
		ImageLoader.getInstance().load(glideManager, request, imageView);

		container.addView(imageView);

		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

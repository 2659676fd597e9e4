/*
 * Progress image view that loads a product's brand logo through ImageLoader, sized to the
 * brand_logo_size dimension. When the product has no logo, the view stays invisible.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.product.Product;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader;
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest;

public class BrandView extends ImageViewProgress {

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
    }

    // ImageViewProgress.onRequestFinished (the current name of the load-finished hook) is final.
    public final void onImageLoaded(ImageRequest request) {
        // Lets the base class finish the request first, then hides this view.
        super.onRequestFinished(request);
        setVisibility(INVISIBLE);
    }

    public final void loadBrand(RequestManager requestManager, Product product) {
        boolean brandEmpty = TextUtils.isEmpty(product.getBrandLogo());
        // INVISIBLE rather than GONE keeps the logo's space in the layout, so a row without a
        // brand keeps the same alignment.
        setVisibility(brandEmpty ? INVISIBLE : VISIBLE);
        if (!brandEmpty) {
            ImageRequest request = new ImageRequest();
            request.size = -1;
            request.url = product.getBrandLogo();
            // The final request size is the brand_logo_size dimension in pixels, which ImageLoader
            // receives together with the logo URL.
            request.size = getResources().getDimensionPixelSize(R.dimen.brand_logo_size);
            ImageLoader.getInstance().load(requestManager, request, this);
        }
    }
}

package gallery;

import com.calvitro.mobile.lib.commerce.data.product.MediaData;

/**
 * Told when a slide of a product image gallery is tapped, with the slide's position and data.
 */
public interface ImageClickListener {
    void onImageClicked(int position, MediaData mediaData);
}

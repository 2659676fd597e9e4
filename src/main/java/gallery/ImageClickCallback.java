package gallery;

import com.calvitro.mobile.lib.commerce.data.product.MediaData;

/**
 * What the image carousel's owner does with a tapped slide (position and data).
 */
public interface ImageClickCallback {
    void onImageClicked(int position, MediaData mediaData);
}

/*
 * Shows an image thumbnail as a fixed square whose side comes from the thumbnail type attribute,
 * with an optional background and a 4dp inset. Loading goes through loadUrl, which shows a
 * placeholder for a null URL and otherwise asks the shared ImageLoader for an image sized to the
 * area inside the padding. showDrawable sets the inner image directly and hides the reload and
 * progress views. onMeasure ignores the parent's size constraints.
 */
package eu.galdarex.bgrouplibrary.views;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.product.Image;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader;
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest;

import enumutil.ColorUtils;

import app.ui.common.DensityUtils;

public class ThumbnailView extends ImageViewProgress {

    public final boolean hasBackground;
    public final int thumbnailType, thumbnailSize, thumbnailPadding;

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // fetch custom attributes
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.THUMBNAIL_VIEW, 0, 0);
        hasBackground = typedArray.getBoolean(0, false);
        // The attribute index, default 0, picks an entry of ColorUtils.values(6), and that entry
        // is kept as thumbnailType.
        thumbnailType = ColorUtils.values(6)[typedArray.getInt(1, 0)];

        int size;
        // Ordinals 1 to 5 each select their own dimension resource; any other ordinal uses
        // thumbnail_size_default.
        switch (ColorUtils.ordinal(thumbnailType)) {
            case 1:
                size = getResources().getDimensionPixelSize(R.dimen.thumbnail_size_type_1);
                break;

            case 2:
                size = getResources().getDimensionPixelSize(R.dimen.thumbnail_size_type_2);
                break;

            case 3:
                size = getResources().getDimensionPixelSize(R.dimen.thumbnail_size_type_3);
                break;

            case 4:
                size = getResources().getDimensionPixelSize(R.dimen.thumbnail_size_type_4);
                break;

            case 5:
                size = getResources().getDimensionPixelSize(R.dimen.thumbnail_size_type_5);
                break;

            default:
                size = getResources().getDimensionPixelSize(R.dimen.thumbnail_size_default);
        }

        thumbnailSize = size;
        typedArray.recycle();

        // the reload layer is shown only for thumbnail type 5
        super.setIsShowReload(thumbnailType == 5);

        // Without the background attribute, any background set from XML is removed.
        if (hasBackground)
            setBackgroundResource(R.drawable.thumbnail_background);
        else
            setBackgroundResource(0);

        // inset the image by a small padding
        thumbnailPadding = (int) DensityUtils.dpToPx(context, 4);
        // Equal padding on all sides keeps the image square inside the square view.
        setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);

        // In the layout editor the placeholder is shown so the preview is not blank.
        if (isInEditMode()) {
            showDrawable(loadPlaceholder(context));
        }
    }

    /**
     * Also the last step for a null URL and for reset; with a null drawable the image view stays
     * visible but empty.
     */
    public final void showDrawable(Drawable d) {
        imageView.setImageDrawable(d);
        imageView.setVisibility(VISIBLE);

        reloadView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /** Clears the shown image (and forgets the pending request), so a recycled row starts empty. */
    public final void reset() {
        // The pending request reference is dropped before the image is cleared.
        currentRequest = null;
        showDrawable(null);
    }

    /** The image's URL, as loadImage. */
    public final void load(RequestManager imageLoader, Image image) {
        loadImage(imageLoader, image);
    }

    /** The URL, as loadUrl. */
    public final void load(RequestManager imageLoader, String url) {
        loadUrl(imageLoader, url);
    }

    /**
     * A null image is treated like a null URL and shows the placeholder.
     */
    public final void loadImage(RequestManager imageLoader, Image image) {
        String url = null;

        if (image != null)
            url = image.getUrl();

        loadUrl(imageLoader, url);
    }

    public final void loadUrl(RequestManager imageLoader, String url) {
        // no url: show the placeholder
        if (url == null) {
            showDrawable(loadPlaceholder(getContext()));
            return;
        }

        ImageRequest request = new ImageRequest();
        request.size = -1;
        request.url = url;
        // The requested size is the content area; a 96px thumbnail with 8px padding asks for 96 -
        // 16 = 80px.
        request.size = (thumbnailSize - (2 * thumbnailPadding)); // inset for padding
        // This view is passed as the target that receives the loaded image.
        ImageLoader.getInstance().load(imageLoader, request, this);
    }

    /**
     * Both dimensions are EXACTLY thumbnailSize, so wrap_content or match_parent in XML has no
     * effect on the size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // force a square layout of the thumbnail size
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(thumbnailSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(thumbnailSize, View.MeasureSpec.EXACTLY)
        );
    }
}

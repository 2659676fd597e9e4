/*
 * Stacks an image, a reload panel and a centered progress bar in one frame, and switches which of
 * them is visible as an image load moves on. showProgress shows the bar and clears the current
 * request. onRequestFinished and the setImage methods show the image. setReloadRequest shows
 * either the reload panel or the image, depending on isShowReload. After either path, an image
 * loader listener, when set, makes its activity, cast to NewFeaturesActivity, set up its pager at
 * the listener's position. onMeasure can cap the height to a ratio of the screen height.
 */
package eu.galdarex.bgrouplibrary.views;

import androidx.appcompat.content.res.AppCompatResources;


import app.gift.AdjustableImageView;
import widgets.ImageLoaderListener;
import app.gift.ProgressImageClickListener;

import attrs.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity;

import eu.galdarex.bgrouplibrary.tools.images.ImageRequest;
import eu.galdarex.bgrouplibrary.tools.images.ImageTarget;

import app.ui.common.ApiClient;

/**
 * Class for showing images including a download progress while the download is running.
 */
public class ImageViewProgress extends FrameLayout implements ImageTarget {

    /**
     * Indexed by the scale type attribute value, so that value must lie in 0..7. For example, 6
     * selects CENTER_CROP.
     */
    public static final ImageView.ScaleType[] scaleTypes = new ImageView.ScaleType[]{ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
    public final CustomProgressBar progressBar;
    public final ImageView imageView;
    /**
     * Fraction of the screen height used as the maximum height. -3 means no limit.
     */
    public final float maxHeightRatio;
    /**
     * Only heightPixels is used, in onMeasure.
     */
    public final DisplayMetrics displayMetrics = ApiClient.DISPLAY_METRICS;
    public Drawable placeholderDrawable = null;
    public ImageLoaderListener imageLoaderListener = null;
    public final ViewGroup reloadView;
    /**
     * Set by onRequestFinished and cleared by showProgress.
     */
    public ImageRequest currentRequest;
    public ImageRequest reloadRequest;
    public OnClickListener downloadAgainClickListener;
    public boolean isShowReload;
    public final ProgressImageClickListener downloadAgainListener = new ProgressImageClickListener(this,1);


    public ImageViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final ProgressImageClickListener downloadClickListener = new ProgressImageClickListener(this,0);
        setBackgroundColor(Color.TRANSPARENT);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.IMAGE_VIEW_PROGRESS, 0,0);
        // The default -3 matches the no-limit check in onMeasure.
        maxHeightRatio = attributes.getFloat(1, -3);
        // Unless the attribute is true, the image starts INVISIBLE and keeps its layout space.
        boolean imageVisibility = attributes.getBoolean(3, false);
        boolean showReload = attributes.getBoolean(4, false);
        // A negative value, including the -1 default, keeps the image view's own scale type.
        final int scaleTypePos = attributes.getInt(2, -1);
        isShowReload = showReload;
        attributes.recycle();
        // The image view is built from the same attrs as this frame.
        imageView = createImageView(context, attrs);
        // A generated id replaces any id the image view took from the shared attrs.
        imageView.setId(View.generateViewId());
        imageView.setAdjustViewBounds(true);
        if(scaleTypePos >= 0) {
            imageView.setScaleType(scaleTypes[scaleTypePos]);
        }

        imageView.setImageDrawable(loadPlaceholder(context));
        imageView.setVisibility(imageVisibility ? View.VISIBLE : View.INVISIBLE);

        // The image fills the frame, while the progress bar wraps its content and is centered.
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams childViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childViewParams.gravity = Gravity.CENTER;

        // Children are added as image, reload panel, progress bar, so later ones are drawn above
        // earlier ones.
        addView(imageView, imageViewParams);

        reloadView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.image_reload_view_progress, this, false);
        reloadView.setId(View.generateViewId());
        reloadView.setVisibility(View.GONE);
        // Taps on the reload panel go to downloadClickListener, not to downloadAgainClickListener.
        reloadView.setOnClickListener(downloadClickListener);
        addView(reloadView);

        progressBar = (CustomProgressBar)LayoutInflater.from(context).inflate(R.layout.progress_view_progress, this, false);
        progressBar.setId(View.generateViewId());
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        addView(progressBar, childViewParams);
    }

    public static int getPlaceholderImageResource() {
        return R.drawable.map_item_place_holder;
    }

    /**
     * Setup the reloadRequest
     */
    @Override
    public void setReloadRequest(final ImageRequest imageRequest) {
        // With reload enabled, the request is kept for a retry and the panel replaces the image.
        // Otherwise the image view is shown with whatever drawable it holds, such as the
        // placeholder.
        if (isShowReload) {
            reloadRequest = imageRequest;
            setDownloadAgainClickListener(this.downloadAgainListener);
            this.imageView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.reloadView.setVisibility(View.VISIBLE);
        } else {
            this.imageView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.reloadView.setVisibility(View.GONE);
        }
        // The listener's activity must be a NewFeaturesActivity, or the cast fails.
        ImageLoaderListener imageLoaderListener = this.imageLoaderListener;
        // The reload path and the finished path notify the listener's activity in the same way.
        if (imageLoaderListener != null) {
            int initialState = NewFeaturesActivity.INITIAL_STATE;
            // Update the NewFeaturesActivity
            NewFeaturesActivity activity = (NewFeaturesActivity) imageLoaderListener.activity;
            activity.setupPager(imageLoaderListener.position);
        }
    }

    /**
     * The placeholder is loaded once and cached, so later calls return the same drawable whatever
     * context they pass.
     */
    public final Drawable loadPlaceholder(final Context context) {
        if(placeholderDrawable == null) {
            placeholderDrawable = AppCompatResources.getDrawable(context, getPlaceholderImageResource());
        }
        return placeholderDrawable;
    }


    /**
     * Called from the constructor. A subclass may return another ImageView type.
     */
    public ImageView createImageView(Context context, AttributeSet attrs) {
        return new AdjustableImageView(context, attrs);
    }

    public final void onRequestFinished(final ImageRequest imageRequest) {
        // getCurrentRequest returns this request until showProgress clears it.
        this.currentRequest = imageRequest;
        this.imageView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.reloadView.setVisibility(View.GONE);
        ImageLoaderListener imageLoaderListener = this.imageLoaderListener;
        if (imageLoaderListener != null) {
            int initialState = NewFeaturesActivity.INITIAL_STATE;
            // Update the NewFeaturesActivity
            NewFeaturesActivity activity = (NewFeaturesActivity) imageLoaderListener.activity;
            activity.setupPager(imageLoaderListener.position);
        }
    }

    public final void showProgress() {
        // Shows the frame itself as well as the bar. The image turns INVISIBLE, so the frame keeps
        // its size.
        setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.INVISIBLE);
        this.reloadView.setVisibility(View.GONE);
        this.currentRequest = null;
    }

    @Override
    public ImageRequest getCurrentRequest() {
        return this.currentRequest;
    }

    @Override
    public ImageView getTarget() {
        return this.imageView;
    }

    /**
     * Limits the height to the configured ratio of the screen height
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        // Holds the screen height in pixels.
        final float density = this.displayMetrics.heightPixels;
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final float height;
        // EXACTLY specs and the -3 setting are left alone. For example, a screen height of 2000
        // and a ratio of 0.4 give 800: UNSPECIFIED becomes AT_MOST 800, AT_MOST 1000 becomes
        // AT_MOST 800, and AT_MOST 600 is kept.
        if(heightMode != MeasureSpec.EXACTLY && maxHeightRatio != -3) {
            height = density * maxHeightRatio;
            // when the height is unspecified, limit it to the maximum height
            if(heightMode == MeasureSpec.UNSPECIFIED) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST);
            }
            // when the maximum height is smaller than the available size, limit it to the maximum height
            else if(height < MeasureSpec.getSize(heightMeasureSpec)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The reload panel is measured again with the possibly capped spec, so its size can be
        // checked below.
        reloadView.measure(widthMeasureSpec, heightMeasureSpec);

        // when the reload view is too small, only its images stay visible without padding
        if (reloadView.getMeasuredHeight() < 150 || reloadView.getMeasuredWidth() < 150){
            for (int z = 0; z < reloadView.getChildCount(); z++) {
                View view = reloadView.getChildAt(z);
                if (!(view instanceof ImageView)){
                    reloadView.getChildAt(z).setVisibility(GONE);
                } else {
                    reloadView.getChildAt(z).setPadding(0, 0, 0, 0);
                }

            }
        }
    }

    /**
     * Stores the listener and switches to the reload panel. The panel's click handler is not
     * changed.
     */
    public void setDownloadAgainClickListener(final OnClickListener listener) {
        this.downloadAgainClickListener = listener;
        this.reloadView.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * enable / diable image with 50% reduced opacity
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // 128 of 255 is about half opacity, and only the image is dimmed.
        final int imageAlpha = enabled ? 255 : 128;
        this.imageView.setImageAlpha(imageAlpha);
    }

    /**
     * Set the bitmap into the imageView
     */
    public void setImageBitmap(final Bitmap bitmap) {
        // Like setImageDrawable and setImageResource, this shows the image and hides the progress
        // bar and the reload panel.
        this.imageView.setImageBitmap(bitmap);
        this.imageView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.reloadView.setVisibility(View.GONE);
    }

    public void setImageDrawable(final Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
        this.imageView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.reloadView.setVisibility(View.GONE);
    }

    public void setImageLoaderListener(final ImageLoaderListener listener) {
        this.imageLoaderListener = listener;
    }

    public void setImageResource(final int resId) {
        this.imageView.setImageResource(resId);
        this.imageView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.reloadView.setVisibility(View.GONE);
    }

    /**
     * whether setReloadRequest shows the reload view instead of the image
     */
    public void setIsShowReload(final boolean isShowReload) {
        this.isShowReload = isShowReload;
    }
}

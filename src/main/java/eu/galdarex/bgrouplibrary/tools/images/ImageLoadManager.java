/*
 * Loads remote images into ImageViews through Glide, one queued request at a time. Each load
 * overload picks a RequestManager, returns early if the context is not valid for Glide, wraps the
 * manager, request and target in an InternaLoadRequest, and posts one run of a shared Runnable.
 * Each run polls one queued request and hands it to a new ImageLoader. The ImageLoader turns the
 * request into Glide options, notifies the target, and relays Glide's result back to it. A queue
 * and a Handler are shared by all callers through the single instance.
 */
package eu.galdarex.bgrouplibrary.tools.images;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;
import eu.galdarex.bgrouplibrary.utils.CompatUtils;
import eu.galdarex.utils.Logger;

import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class ImageLoadManager {

    private static final String TAG = "ImageLoadManager";

    /**
     * Base options for every load; ImageLoader clones them, so per-request changes never touch
     * this shared instance.
     */
    private static final RequestOptions DEFAULT_OPTIONS =
            new RequestOptions()
                    .error(R.drawable.placeholder_no_image)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * Draws the source bitmap rotated about its centre onto a larger canvas so the corners are not
     * cut off.
     */
    private static class RotateTransformation extends BitmapTransformation {
        private final float rotateRotationAngle;
        private final Paint mPaint;

        private RotateTransformation(float rotateRotationAngle) {
            // Only angles above 360 are clamped; negative angles pass through unchanged.
            this.rotateRotationAngle = Math.min(rotateRotationAngle, 360f);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            // the angle is in degrees, Math.sin/cos expect radians
            double radians = Math.toRadians(rotateRotationAngle);
            // Absolute values make the bounding box formula below hold in every quadrant.
            double sin = Math.abs(Math.sin(radians));
            double cos = Math.abs(Math.cos(radians));

            int w = toTransform.getWidth();
            int h = toTransform.getHeight();

            // Bounding box of the rotated image, widened by 10%. For example, a 100x50 bitmap at
            // 90 degrees gives floor(50)=50 → 55 wide and floor(100)=100 → 110 high.
            int newWidth = (int) (1.1f * Math.floor((w * cos) + (h * sin)));
            int newHeight = (int) (1.1f * Math.floor((h * cos) + (w * sin)));

            // ARGB_4444 keeps an alpha channel, so the area outside the rotated image stays
            // transparent.
            final Bitmap outBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);
            final Canvas canvas = new Canvas(outBitmap);

            final Matrix matrix = new Matrix();

            // Moves the source centre to the origin, rotates there, then moves it to the centre of
            // the new bitmap. Integer division can shift odd sizes by half a pixel.
            matrix.postTranslate(-toTransform.getWidth() / 2, -toTransform.getHeight() / 2);
            matrix.postRotate(rotateRotationAngle);
            matrix.postTranslate(newWidth / 2, newHeight / 2);

            canvas.drawBitmap(toTransform, matrix, mPaint);
            return outBitmap;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Puts the angle into Glide's cache key, so the same URL at different angles is cached
            // apart.
            messageDigest.update(("rotate" + rotateRotationAngle).getBytes());
        }

    }

    /**
     * Creates the instance on the first call. The Handler below binds to the Looper of the thread
     * making that call.
     */
    public static ImageLoadManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new ImageLoadManager();
        return INSTANCE;
    }

    private static ImageLoadManager INSTANCE;

    /**
     * Filled by the load overloads and drained by mQueueRunnable; each post handles at most one
     * entry.
     */
    private final Queue<InternaLoadRequest> mQueuedRequests = new LinkedList<>();
    private final Handler mQueueHandler = new Handler();
    private final Runnable mQueueRunnable = new Runnable() {
        @Override
        public synchronized void run() {
            final InternaLoadRequest request = mQueuedRequests.poll();
            if (request != null) {
                executeLoadRequest(request);
            }
        }
    };

    private ImageLoadManager() {
        //Use Instance only
    }

    /**
     * Uses the caller's RequestManager as is, without the context check the other overloads do.
     */
    public void load(final RequestManager manager, final ImageLoadRequest request, final ImageLoadTarget target) {
        mQueuedRequests.add(new InternaLoadRequest(manager, request, target));
        mQueueHandler.post(mQueueRunnable);
    }

    /**
     * Nothing is queued when the activity is not valid for Glide, so the target gets no callbacks
     * at all.
     */
    public void load(final Activity activity, final ImageLoadRequest request, final ImageLoadTarget target) {
        if (!CompatUtils.isValidContextForGlide(activity)) {
            return;
        }

        mQueuedRequests.add(new InternaLoadRequest(Glide.with(activity), request, target));
        mQueueHandler.post(mQueueRunnable);
    }

    public void load(final Fragment fragment, final ImageLoadRequest request, final ImageLoadTarget target) {
        if (!CompatUtils.isValidContextForGlide(fragment.getContext())) {
            return;
        }

        mQueuedRequests.add(new InternaLoadRequest(Glide.with(fragment), request, target));
        mQueueHandler.post(mQueueRunnable);
    }

    /**
     * Same flow as load(Activity, ...), but the RequestManager comes from a new library Glide
     * manager instead of Glide.with.
     */
    public void loadImageDataWithBernerOkHttpClient(final Activity activity, final ImageLoadRequest request, final ImageLoadTarget target) {

        if (!CompatUtils.isValidContextForGlide(activity)) {
            return;
        }

        mQueuedRequests.add(new InternaLoadRequest(new BernerGroupGlideManager().with(activity), request, target));
        mQueueHandler.post(mQueueRunnable);
    }

    public void loadImageDataWithBernerOkHttpClient(final Fragment fragment, final ImageLoadRequest request, final ImageLoadTarget target) {

        if (!CompatUtils.isValidContextForGlide(fragment.getContext())) {
            return;
        }

        // Gives the manager the fragment's context, not the fragment.
        mQueuedRequests.add(new InternaLoadRequest(new BernerGroupGlideManager().with(fragment.getContext()), request, target));
        mQueueHandler.post(mQueueRunnable);
    }

    /**
     * A new ImageLoader per request, because each acts as the Glide listener for its own load.
     */
    private void executeLoadRequest(final InternaLoadRequest request) {
        new ImageLoader(request).start();
    }

    public void init(Context context) {
    }

    /**
     * Applies one queued request and forwards Glide's result to the request's ImageLoadTarget.
     */
    private static class ImageLoader implements RequestListener<Drawable> {

        private final InternaLoadRequest load;

        private ImageLoader(final InternaLoadRequest load) {
            this.load = load;
        }

        private void start() {
            RequestOptions requestOptions = DEFAULT_OPTIONS.clone();
            RequestManager manager = load.manager;
            ImageLoadTarget target = load.target;
            ImageLoadRequest request = load.request;

            // Skips the load when the target already shows an equal request, judged by
            // ImageLoadRequest.equals. The target then gets no start callback.
            if (target.getCurrentRequest() != null && target.getCurrentRequest().equals(request)) {
                return;
            }

            // The URL is passed through StringExtensions.httpsUrl before it is logged and loaded.
            final String loadUrl = StringExtensions.httpsUrl(request.getUrl());

            // Only one scale mode applies. A thumbnail size is used only when the scale type is
            // none of the three below. For example, scale type null with thumbnail 200 gives
            // centerInside plus a 200x200 override. The default thumbnail size of -1 skips that
            // branch.
            if (request.getScaleType() == ImageView.ScaleType.FIT_CENTER)
                requestOptions = requestOptions.fitCenter();
            else if (request.getScaleType() == ImageView.ScaleType.CENTER_CROP)
                requestOptions = requestOptions.centerCrop();
            else if (request.getScaleType() == ImageView.ScaleType.CENTER_INSIDE)
                requestOptions = requestOptions.centerInside();
            else if (request.getThumbnailSize() > 0) {
                requestOptions = requestOptions.centerInside();
                requestOptions = requestOptions.override(request.getThumbnailSize(), request.getThumbnailSize());
            }

            // Rotation 0 adds no transformation, so unrotated loads keep the plain options.
            if (request.getRotation() != 0.f) {
                requestOptions = requestOptions.transform(new RotateTransformation(request.getRotation()));
            }


            // Started is signalled before Glide is called, so targets get it ahead of either error
            // or finished.
            target.onLoadStarted(request);
            Logger.d(TAG, "Loading Image: " + loadUrl);

            // A null scale type leaves the ImageView's own scale type untouched.
            if (request.getScaleType() != null)
                target.getTarget().setScaleType(request.getScaleType());

            // This loader is the listener, and the ImageView from the target receives the
            // drawable.
            manager
                    .load(loadUrl)
                    .apply(requestOptions)
                    .listener(this)
                    .into(target.getTarget());
        }

        @Override
        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
            if (e != null)
                e.printStackTrace();
            load.target.onLoadError(load.request);
            // Returning false lets Glide go on with its default failure handling, which shows the
            // error drawable from DEFAULT_OPTIONS.
            return false;
        }

        @Override
        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
            load.target.onLoadFinished(load.request);
            // Returning false lets Glide set the drawable on the view as usual.
            return false;
        }

        /**
         * Logs a warning when both target dimensions exceed the drawable's intrinsic size; only
         * reads sizes and changes nothing.
         */
        private void checkSize(final String url, final Drawable resource, final Target<Drawable> target) {
            final int imageWidth = resource.getIntrinsicWidth();
            final int imageHeight = resource.getIntrinsicHeight();

            target.getSize(new SizeReadyCallback() {
                @Override
                public void onSizeReady(final int width, final int height) {
                    if (width > imageWidth && height > imageHeight) {
                        Logger.w(TAG, String.format(Locale.ENGLISH, "image '%s' to small for target {%d, %d} < {%d, %d}", url, imageWidth, imageHeight, width, height));
                    }
                }
            });
        }
    }

    /**
     * Holds the three values a queued load needs until the Handler runs it.
     */
    private static class InternaLoadRequest {
        private final RequestManager manager;
        private final ImageLoadRequest request;
        private final ImageLoadTarget target;

        private InternaLoadRequest(final RequestManager manager, final ImageLoadRequest request, final ImageLoadTarget target) {
            this.manager = manager;
            this.request = request;
            this.target = target;
        }
    }
}

/*
 * Loads images through Glide, either one at a time through a queue or several combined into one
 * picture. The shared instance is made on the first getInstance call. Each load call adds an
 * ImageTask to the queue and posts the shared runnable to the main-thread handler. Each run of
 * that runnable starts the oldest waiting task, so tasks start in the order they were added.
 * loadImages skips the queue: it starts every request at once, waits until all of them have
 * answered, and then draws them in a row with sideBySide.
 */
package eu.galdarex.bgrouplibrary.tools.images;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.ui.common.VibrationHelper;
import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;

/**
 * Loads images into ImageTargets through Glide. Loads are queued and started one per posted
 * runnable, in the order they were asked for.
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Every read or write of the queue locks on the queue itself.
     */
    public final Queue<ImageTask> queue = new LinkedList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run takes at most one task, and each load call posts the runnable once, so there is one
     * run per queued task; a null from poll only means the queue is empty.
     */
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ImageTask task;
            synchronized (queue) {
                task = queue.poll();
            }
            if (task != null) {
                task.start();
            }
        }
    };

    /**
     * Glide options for a request: its scale type, else its size as a square inside the view.
     */
    static RequestOptions options(ImageRequest request) {
        // The first scale type that matches wins, and size is used only when no scale type
        // matches. For example, a null scale type with size 200 gives centerInside limited to
        // 200x200 pixels. A placeholder of 0 or -1 adds nothing.
        RequestOptions options = new RequestOptions();
        if (request.scaleType == ImageView.ScaleType.FIT_CENTER) {
            options = options.fitCenter();
        } else if (request.scaleType == ImageView.ScaleType.CENTER_CROP) {
            options = options.centerCrop();
        } else if (request.scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options = options.centerInside();
        } else if (request.size > 0) {
            options = options.centerInside().override((int) request.size);
        }
        if (request.placeholder > 0) {
            options = options.placeholder(request.placeholder);
        }
        return options;
    }

    public void load(RequestManager manager, ImageRequest request, ImageTarget target) {
        synchronized (queue) {
            // The task is added before the runnable is posted, so the run that follows always
            // finds it.
            queue.add(new ImageTask(manager, request, target));
        }
        handler.post(runnable);
    }

    /**
     * Loads for a fragment's lifetime; nothing is loaded for a fragment without a live activity.
     */
    public void load(Fragment fragment, ImageRequest request, ImageTarget target) {
        // With no context or no live activity the call returns without telling the target, so the
        // target gets no progress and no result.
        if (fragment.getContext() == null || !VibrationHelper.isContextAlive(fragment.getActivity())) {
            return;
        }
        load(Glide.with(fragment), request, target);
    }

    /**
     * loadImage, displayImage and loadList only pass their arguments on to load or loadImages.
     */
    public void loadImage(RequestManager manager, ImageRequest request, ImageTarget target) {
        load(manager, request, target);
    }

    public void loadImage(Fragment fragment, ImageRequest request, ImageTarget target) {
        load(fragment, request, target);
    }

    public void displayImage(Fragment fragment, ImageRequest request, ImageTarget target) {
        load(fragment, request, target);
    }

    /**
     * Loads several images and shows them side by side, in the given order, as one image of the
     * target. Null requests are skipped.
     */
    public void loadImages(final RequestManager manager, List<ImageRequest> requests, final ImageTarget target) {
        // Null requests are dropped first, so that each index of loaded matches the same index of
        // wanted.
        final List<ImageRequest> wanted = new ArrayList<>();
        for (ImageRequest request : requests) {
            if (request != null) {
                wanted.add(request);
            }
        }
        if (wanted.isEmpty()) {
            return;
        }
        target.showProgress();
        final Drawable[] loaded = new Drawable[wanted.size()];
        // The counter is kept in a one-element array so that the anonymous targets can lower it.
        final int[] pending = {wanted.size()};
        for (int i = 0; i < wanted.size(); i++) {
            final int index = i;
            final ImageRequest request = wanted.get(i);
            manager.load(StringExtensions.httpsUrl(request.url)).apply(options(request)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    loaded[index] = resource;
                    done();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load still counts as an answer, and its slot in loaded stays null.
                    done();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                private void done() {
                    // With three requests the counter goes 3, 2, 1, 0, and only the last answer,
                    // success or failure, goes on to combine the images.
                    pending[0]--;
                    if (pending[0] > 0) {
                        return;
                    }
                    Drawable combined = sideBySide(target.getTarget(), loaded);
                    // The result is null only when every load failed. The first request is then
                    // handed back to the target for a reload.
                    if (combined == null) {
                        target.setReloadRequest(wanted.get(0));
                        return;
                    }
                    target.getTarget().setImageDrawable(combined);
                    // Only the first request is reported as the finished one, even though the
                    // image shows all of them.
                    target.onRequestFinished(wanted.get(0));
                }
            });
        }
    }

    public void loadList(RequestManager manager, List<ImageRequest> requests, ImageTarget target) {
        loadImages(manager, requests, target);
    }

    /**
     * The drawables drawn in one row at the height of the tallest, or null when none loaded.
     */
    static Drawable sideBySide(ImageView view, Drawable[] drawables) {
        int width = 0;
        int height = 0;
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // A drawable with no intrinsic size (-1) is counted as 1 pixel. For example,
                // 100x50 and 80x120 give a 180x120 bitmap.
                width += Math.max(drawable.getIntrinsicWidth(), 1);
                height = Math.max(height, Math.max(drawable.getIntrinsicHeight(), 1));
            }
        }
        // Each non-null drawable adds at least 1 to width, so 0 means that no drawable is present.
        if (width == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int left = 0;
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                int w = Math.max(drawable.getIntrinsicWidth(), 1);
                // Each drawable keeps its own height and is placed at the top. In the example, the
                // second drawable covers x 100 to 180.
                drawable.setBounds(left, 0, left + w, Math.max(drawable.getIntrinsicHeight(), 1));
                drawable.draw(canvas);
                left += w;
            }
        }
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}

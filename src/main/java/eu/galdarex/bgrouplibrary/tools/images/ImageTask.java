/*
 * Runs one queued load, started by ImageLoader's runnable. If the target already shows an equal
 * request, the task does nothing. Otherwise it shows progress, sets the scale type and loads the
 * image through Glide, with itself as the listener. A failure gives the request back to the target
 * for a reload, and a success reports it as finished. Both callbacks return false, so Glide still
 * updates the view itself.
 */
package eu.galdarex.bgrouplibrary.tools.images;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions;

/**
 * One queued load: runs the request through Glide into the target's image view and reports the
 * outcome to the target.
 */
public class ImageTask implements RequestListener<Drawable> {
    public final RequestManager manager;
    public final ImageRequest request;
    public final ImageTarget target;

    public ImageTask(RequestManager manager, ImageRequest request, ImageTarget target) {
        this.manager = manager;
        this.request = request;
        this.target = target;
    }

    public void start() {
        // The image the target already shows is not loaded again.
        if (request.equals(target.getCurrentRequest())) {
            return;
        }
        target.showProgress();
        ImageView view = target.getTarget();
        // A null scale type leaves the view's own scale type as it is.
        if (request.scaleType != null) {
            view.setScaleType(request.scaleType);
        }
        manager.load(StringExtensions.httpsUrl(request.url))
                .apply(ImageLoader.options(request))
                .listener(this)
                .into(view);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> glideTarget, boolean isFirstResource) {
        target.setReloadRequest(request);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
        target.onRequestFinished(request);
        return false;
    }
}

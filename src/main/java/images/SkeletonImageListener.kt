package images

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.faltenreich.skeletonlayout.SkeletonLayout

/**
 * Glide listener that takes the skeleton off the image once its load ends, loaded or failed
 * (kind 1). It never consumes the result, so Glide still sets the image or the error drawable.
 */
class SkeletonImageListener(private val skeleton: SkeletonLayout, private val kind: Int) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (kind == 1) skeleton.showOriginal()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (kind == 1) skeleton.showOriginal()
        return false
    }
}

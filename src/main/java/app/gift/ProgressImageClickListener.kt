/*
 * Handles clicks on an ImageViewProgress in one of two ways chosen by variant: variant 0 retries a
 * download, and any other value reloads a stored image request.
 */
package app.gift

import android.view.View
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import com.bumptech.glide.Glide
import eu.galdarex.bgrouplibrary.views.ImageViewProgress

class ProgressImageClickListener : View.OnClickListener {
    @JvmField
    val variant: Int

    @JvmField
    val progress: ImageViewProgress

    constructor(progress: ImageViewProgress, variant: Int) {
        this.variant = variant
        this.progress = progress
    }

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val progress = progress
                progress.downloadAgainClickListener?.onClick(view)
                // INVISIBLE keeps the image's space, so the layout does not shift while the
                // spinner shows.
                progress.progressBar.setVisibility(View.VISIBLE)
                progress.imageView.setVisibility(View.INVISIBLE)
            }
            else -> {
                val progress = progress
                if (progress.reloadRequest != null) {
                    val imageLoader = ImageLoader.getInstance()
                    val context = progress.context
                    val requestManager = Glide.get(context).requestManagerRetriever.get(context)
                    imageLoader.load(requestManager, progress.reloadRequest, progress)
                    // Cleared after loading, so further clicks do nothing until a new request is
                    // stored.
                    progress.reloadRequest = null
                }
            }
        }
    }
}

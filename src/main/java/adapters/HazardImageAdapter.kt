/*
 * Shows hazard pictograms as a list of image views, loading each hazard's url through the shared
 * ImageLoader instead of binding images directly. Each bind builds an ImageRequest and queues an
 * ImageTask that pairs a Glide request manager for the host activity with the holder's image. It
 * then posts the loader's runnable to work the queue.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseToolbarActivity
import eu.galdarex.bgrouplibrary.data.db.chemical.Hazard
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import helpers.ContextChecks
import modules.AppModules
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import eu.galdarex.bgrouplibrary.tools.images.ImageTask
import app.tiles.AdapterConfig
import app.tiles.GlideBaseAdapter
import eu.galdarex.bgrouplibrary.utils.StringUtils

class HazardImageAdapter(activity: BaseToolbarActivity, context: AdapterConfig) : GlideBaseAdapter(activity, context) {
    val hostActivity: BaseToolbarActivity

    init {
        // Fetches a request manager for this activity from the retriever held in AppModules.
        requestManager = lazy(AppModules.requestManagerRetriever).value.get(activity as Context)
        hostActivity = activity

    }
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is an ImageViewProgress built in code, so no layout is inflated and no
        // attributes are passed.
        val imageView = ImageViewProgress(context, null)
        return HazardViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = holder as HazardViewHolder
        val item = items[position] as Hazard
        val url = item.url
        // Hazards without url text are skipped, and no task is queued for them.
        if (StringUtils.hasText(url)) {
            val request = ImageRequest().apply {
                placeholder = -1
                this.url = url
                size = 45f
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            val activity: BaseToolbarActivity? = hostActivity
            if (activity != null) {
                ImageLoader.getInstance().apply {
                    // Nothing is queued once the activity is no longer alive. The runnable is
                    // posted only after the task is added, so it runs with the new task in the
                    // queue.
                    if (ContextChecks.isAlive(activity)) {
                        queue.apply {
                            add(ImageTask(lazy(AppModules.requestManagerRetriever).value.get(activity as Context), request, photoViewHolder.mImage))
                        }
                        handler.post(runnable)
                    }
                }
            }
        }
    }
}

/*
 * Holds the views of one chemical product row and fills them from a ChemicalProductItem. Each view
 * is found through a ViewLookup mode on first access and then kept for reuse. Bind sets the
 * article number and title texts and loads the preview picture into the thumbnail.
 */
package app.ui3

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.manager.RequestManagerRetriever

import eu.galdarex.bgrouplibrary.views.ThumbnailView

import app.util2.AppUtils

import modules.AppModules

open class ChemicalProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Mode 2 resolves to the subtitle view, which bind fills with the display article number.
     */
    val articleNumberView by lazy(ViewLookup(this, 2))

    val titleView by lazy(ViewLookup(this, 1))

    val thumbnailView by lazy(ViewLookup(this, 0))

    fun bind(item: ChemicalProductItem) {
        // A null product clears the texts and hides the thumbnail left by an earlier bind.
        if (item.product == null) {
            (articleNumberView as AppCompatTextView).text = null
            (titleView as AppCompatTextView).text = null
            (thumbnailView as ThumbnailView).visibility = View.INVISIBLE
        }
        item.product?.let {
            (articleNumberView as AppCompatTextView).text = it.articleNumberDisplay
            (titleView as AppCompatTextView).text = it.articleTitle

            (thumbnailView as ThumbnailView).visibility = View.VISIBLE
            // The image retriever comes from AppModules on every bind, and the picture path is
            // made absolute before it is loaded.
            val retriever = lazy(AppModules.requestManagerRetriever)
            (thumbnailView as ThumbnailView).loadUrl(
                retriever.value.get(itemView.context),
                AppUtils.toAbsoluteUrl(it.previewPicture)
            )
        }
    }
}

/*
 * Adds one extra row kind to a generic list adapter. CardItem rows, keyed by their document code
 * or an empty string, get view type 111, inflate their own layout and bind through
 * CardItemViewHolder. Every other row falls through to the superclass for its type, creation and
 * binding. Tapping a card row starts a downloader for that document, using the shared HTTP client
 * and a receiver built from the hosting activity.
 */
package eu.galdarex.bgrouplibrary.adapter.chemical

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvitro.mobile.lib.http.manager.HttpService

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater
import eu.galdarex.bgrouplibrary.extensions.android.clickListener
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.CmDocumentDownloaderReceiver
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.WorkplaceInstructionCardDownloader

const val TYPE_WORK_PLACE_CARD = 111

class WorkPlaceInstructionCardAdapter : GenericAdapter() {

    class CardItem(val card: CmDocument) : AbstractListItem(card.code ?: "") {
        /**
         * Content counts as unchanged only when the other item is also a CardItem holding an equal
         * document.
         */
        override fun isContentSame(other: ListItem): Boolean = other is CardItem && card == other.card
    }

    override fun getItemViewType(position: Int): Int = when (mData[position]) {
        is CardItem -> TYPE_WORK_PLACE_CARD
        else -> super.getItemViewType(position)
    }

    override fun onButtonClicked(s: String) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardItemViewHolder) {
            // The cast holds because a CardItemViewHolder is created only for
            // TYPE_WORK_PLACE_CARD, which is returned only for CardItem entries.
            holder.bind(mData[position] as CardItem)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_WORK_PLACE_CARD) {
            val view = parent.context.layoutInflater().inflate(
                R.layout.work_place_instruction_item,
                parent,
                false
            )
            CardItemViewHolder(view)
        } else super.onCreateViewHolder(parent, viewType)
    }

    class CardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(cardItem: CardItem) {
            // The activity taken from the row's context is handed to both the downloader and its
            // receiver.
            val activity = itemView.context as Activity
            val card = cardItem.card

            docName.text = card.name

            // Each bind replaces the listener, and each tap builds a new downloader for the card
            // captured by this bind.
            container.clickListener {
                WorkplaceInstructionCardDownloader(
                    card,
                    activity,
                    HttpService.getHttpClient()
                ).start(CmDocumentDownloaderReceiver(activity))
            }
        }

        /**
         * The lazy lookup runs findViewById once per holder, so later binds reuse the same views.
         */
        private val docName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.product_document_item_type)
        }
        private val container: ViewGroup by lazy {
            itemView.findViewById<ViewGroup>(R.id.workPlaceInstructionCardContainer)
        }
    }
}

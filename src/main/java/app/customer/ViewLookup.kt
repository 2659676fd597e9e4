package app.customer


import eu.galdarex.bgrouplibrary.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Lambda

// Lazy view lookup for LazyItemViewHolder: kind 0 finds the image view, any other kind the text view.
class ViewLookup(private val holder: LazyItemViewHolder, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each call runs findViewById again; this class keeps no result, so caching is left to the
     * caller.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> holder.itemView.findViewById<AppCompatImageView>(R.id.flag_view)
            else -> holder.itemView.findViewById<AppCompatTextView>(R.id.trusted_badge_text)
        }
    }
}

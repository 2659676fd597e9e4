/*
 * Fills a RecyclerView with one themed card per ConsentItem. onCreateViewHolder inflates the card
 * layout and wraps it in a CookieCardViewHolder, which applies the theme once. onBindViewHolder
 * then writes the title and body for the item at the bound position.
 */
package config


import eu.galdarex.bgrouplibrary.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import consent.ConsentItem
import app.theme.ThemeData

internal class CookieCardAdapter(
    private val theme: ThemeData,
    private val data: List<ConsentItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The cast holds because onCreateViewHolder always builds a CookieCardViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CookieCardViewHolder).apply {
            // position comes from RecyclerView and stays within 0 until getItemCount, so this
            // index is in range.
            val consent: ConsentItem = data[position]
            cookieCardTitle.value.text = consent.title
            // Each description entry becomes its own line, so ["a", "b"] shows as "a\nb". An empty
            // list gives an empty body.
            cardContent.value.text = consent.description.joinToString("\n")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CookieCardViewHolder(
            theme,
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.v2_single_card_layout, parent, false)
        )
    }
}

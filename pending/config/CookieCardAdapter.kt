package config


import eu.galdarex.bgrouplibrary.R
import android.view.LayoutInflater
import android.view.ViewGroup
import c1.K_2
import c1.l0_2
import consent.ConsentItem
import app.theme.ThemeData

internal class CookieCardAdapter(
    private val theme: ThemeData,
    private val data: List<ConsentItem>
) : K_2() {

    override fun a(): Int {
        return data.size
    }

    /**
     * The cast holds because h always builds a CookieCardViewHolder.
     */
    override fun g(holder: l0_2, position: Int) {
        (holder as CookieCardViewHolder).apply {
            val consent: ConsentItem = data[position]
            cookieCardTitle.value.text = consent.title
            // Each description entry goes on its own line. An empty list leaves the text empty.
            cardContent.value.text = consent.description.joinToString("\n")
        }
    }

    /**
     * The parent supplies layout params only. The view is not attached here.
     */
    override fun h(parent: ViewGroup, viewType: Int): l0_2 {
        return CookieCardViewHolder(
            theme,
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.v2_single_card_layout, parent, false)
        )
    }
}

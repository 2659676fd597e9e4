package intents

import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.activities.FactFinderAdviceActivity
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion

/** Intents of the product advisor screen (FactFinderAdviceActivity). */
object AdviceIntents {

    /** Opens the advisor at the given question, for the search query (the category's title). */
    @JvmStatic
    fun createIntent(context: Context, query: String?, question: AdvisorQuestion): Intent =
        Intent(context, FactFinderAdviceActivity::class.java)
            .putExtra("extra.query", query)
            .putExtra("extra.campaign", question)
}

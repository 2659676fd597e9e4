package Y9

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryRecommendationsFragment

/**
 * Prices follow the net/gross setting, so the recommendation rows are only redrawn; nothing is
 * reloaded.
 */
class TaxDisplayReceiver(private val fragment: CategoryRecommendationsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.productAdapter.notifyDataSetChanged()
    }
}

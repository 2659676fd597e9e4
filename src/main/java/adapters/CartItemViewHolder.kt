/*
 * Holds the views of one cart row: title, risk indicator, subtitle and price are looked up lazily
 * through ViewFinder kinds 0 to 3 on first access, while the corner view is found eagerly in the
 * constructor.
 */
package adapters


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.TextView
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class CartItemViewHolder(val owner: ChemicalDatabaseAdapter, view: View) : ViewHolder(view) {
    val priceText: Lazy<TextView> = lazy(ViewFinder(view, 3)) as Lazy<TextView>

    val subtitleText: Lazy<TextView> = lazy(ViewFinder(view, 2)) as Lazy<TextView>

    val titleText: Lazy<TextView> = lazy(ViewFinder(view, 0)) as Lazy<TextView>

    val riskIndicator: Lazy<RiskIndicatorView> = lazy(ViewFinder(view, 1)) as Lazy<RiskIndicatorView>

    val cornerView: CutCornerView = view.findViewById<CutCornerView>(R.id.cornerView)
}

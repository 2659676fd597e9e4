package app.product.related

import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import eu.galdarex.bgrouplibrary.R

/**
 * Click on a filter row of [adapter]: opens the row's spinner, as long as the spinner is
 * clickable (a chosen or locked filter keeps it closed).
 */
internal class FilterRowClickListener(val adapter: FilterChoiceAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        // The spinner of FilterSpinnerViewHolder.
        val spinner = view.findViewById<AppCompatSpinner?>(R.id.product_filter_value)
        if (spinner != null && spinner.isClickable) {
            spinner.performClick()
        }
    }
}

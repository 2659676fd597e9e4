package app.listeners

import android.view.View
import app.binding.ViewBinding
import app.common.DataHolder
import app.product.related.SwitchingObserver
import eu.galdarex.bgrouplibrary.repository.PriceRepository

/**
 * Click listener of the price rows; [kind] 20: the load-price view of a variant row whose price
 * failed to load, which loads it again (the answer goes to SwitchingObserver kind 2).
 */
class SwitchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            20 -> {
                val binding = target as ViewBinding
                val holder = binding.data as DataHolder
                // Without the header there is no lifecycle to load for.
                val fragment = holder.handler?.fragment ?: return
                binding.progress.showLoadingPrice()
                PriceRepository.getInstance(view.context.applicationContext)
                    .fetchPrice(1, holder.variant.code)
                    .observe(fragment.viewLifecycleOwner, SwitchingObserver(binding, 2))
            }
        }
    }
}

package app.binding

import eu.galdarex.bgrouplibrary.views.PriceProgress

/**
 * A variant row whose price is loaded: its price view and what the load is for (a
 * app.common.DataHolder).
 */
class ViewBinding(
    @JvmField val progress: PriceProgress,
    @JvmField val data: Any?,
)

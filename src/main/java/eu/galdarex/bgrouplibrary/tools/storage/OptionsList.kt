package eu.galdarex.bgrouplibrary.tools.storage

import com.calvitro.mobile.lib.commerce.data.order.Option

/**
 * The order filter options a user chose, as they are stored; it reads as the list of options.
 */
class OptionsList(val options: List<Option>) : List<Option> by options

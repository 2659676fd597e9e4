/*
 * Wraps one row's adapter, holder and option as a no-argument function whose invoke runs
 * InvoiceFilterAdapter.toggleOption for every mode value.
 */
package filters

import com.calvitro.mobile.lib.commerce.data.order.Option

class OptionToggleAction(
    private val adapter: InvoiceFilterAdapter,
    private val holder: FilterItemHolder,
    private val option: Option,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> InvoiceFilterAdapter.toggleOption(adapter, holder, option)
            else -> InvoiceFilterAdapter.toggleOption(adapter, holder, option)

        }
    }
}

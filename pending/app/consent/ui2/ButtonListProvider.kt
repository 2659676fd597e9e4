/*
 * Supplies a button list on demand: kind 0 chooses between the default buttons and a list that
 * ConsentActionTask builds from them, and any other kind chooses the expanded or collapsed list by
 * the expanded flag.
 */
package app.consent.ui2

import adapters.ConsentActionTask
import model.ServiceEntry

internal class ButtonListProvider(
    private val state: ButtonState,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val hasService = (state.priceRequestData.serviceEntry as ServiceEntry?)?.service != null
            val defBtns = state.defaultButtons.value
            // The derived list is computed only when a service is present, because the lazy is
            // read in that branch alone.
            val refreshedButtons = lazy(ConsentActionTask(1, defBtns, state.themeData))
            if (hasService) refreshedButtons.value else defBtns
        }
        else -> {
            val isExpanded = state.isExpanded
            val data = state.priceRequestData
            if (isExpanded) data.expandedButtons else data.collapsedButtons
        }
    }
}

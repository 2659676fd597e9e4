package adapters

import app.ui.items.MultiTypeAdapter

/**
 * Plain list adapter: shows the base row types of MultiTypeAdapter (headers, date headers, ...)
 * and adds none of its own. Errors reported by rows are not shown.
 */
class DefaultItemAdapter : MultiTypeAdapter() {

    override fun showError(errorMessage: String?) {}
}

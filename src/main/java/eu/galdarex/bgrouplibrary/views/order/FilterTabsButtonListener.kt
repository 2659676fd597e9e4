/*
 * Callback with a default empty body, so implementers may skip overriding it.
 */
package eu.galdarex.bgrouplibrary.views.order

interface FilterTabsButtonListener {
    fun declineSpecificFilterButtonClicked() {}
}

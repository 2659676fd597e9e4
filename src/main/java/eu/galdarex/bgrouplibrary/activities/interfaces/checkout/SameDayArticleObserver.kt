/*
 * Callbacks to reload same-day article state or show a validation error, possibly null.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces.checkout

interface SameDayArticleObserver {
    fun reload()
    fun showValidationDialog(errorString: String?)
}

/*
 * Shared through VISIBLE_FILTER, returns whether the given AdvisorQuestion is visible; any other
 * argument fails the cast.
 */
package app.callbacks

import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion

class VisibleQuestionFilter : (Any?) -> Any? {

    companion object {
        val VISIBLE_FILTER = VisibleQuestionFilter()
    }

    override fun invoke(any: Any?): Any? {
        return (any as AdvisorQuestion).isVisible()
    }
}

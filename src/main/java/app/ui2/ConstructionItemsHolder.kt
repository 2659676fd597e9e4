/*
 * Looks up the six ConstructionItemView children of a layout once, at construction, so callers can
 * reach them as fields.
 */
package app.ui2

import android.view.View
import eu.galdarex.bgrouplibrary.views.ConstructionItemView
import eu.galdarex.bgrouplibrary.R

/**
 * holds the six items
 */
class ConstructionItemsHolder(view: View)
{
    /**
     * An id missing from the passed view makes construction fail, because each property is
     * declared non-null.
     */
    val firstItem: ConstructionItemView = view.findViewById(R.id.firstItem)
    val secondItem: ConstructionItemView = view.findViewById(R.id.secondItem)
    val thirdItem: ConstructionItemView = view.findViewById(R.id.thirdItem)
    val fourthItem: ConstructionItemView = view.findViewById(R.id.fourthItem)
    val fifthItem: ConstructionItemView = view.findViewById(R.id.fifthItem)
    val sixthItem: ConstructionItemView = view.findViewById(R.id.sixthItem)
}

package app.ui2

import android.view.View
import eu.galdarex.bgrouplibrary.views.ConstructionItemView

/**
 * holds the six items
 */
class ConstructionItemsHolder(view: View)
{
    /**
     * All six lookups run at construction. Each ID must resolve to a ConstructionItemView in the
     * given view, or construction throws.
     */
    val firstItem: ConstructionItemView = view.findViewById(R.id.first_item)
    val secondItem: ConstructionItemView = view.findViewById(R.id.second_item)
    val thirdItem: ConstructionItemView = view.findViewById(R.id.third_item)
    val fourthItem: ConstructionItemView = view.findViewById(R.id.fourth_item)
    val fifthItem: ConstructionItemView = view.findViewById(R.id.fifth_item)
    val sixthItem: ConstructionItemView = view.findViewById(R.id.sixth_item)
}

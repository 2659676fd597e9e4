/*
 * Matches MaterialItems whose material code is EXPAND; any other item type fails the cast.
 */
package app.product.related

import app.ui.items.ListItem

final class ExpandItemPredicate : (ListItem) -> Boolean {

    override fun invoke(item: ListItem): Boolean {
        return (item as MaterialItem).material.code == "EXPAND"
    }
}

/*
 * List item for a protective section, always keyed "5a", that carries owner state, a map, an
 * adapter and a tab selection.
 */
package app.ui3

import android.text.TextUtils

import eu.galdarex.bgrouplibrary.activities.chemical.ProtectiveTabSelection
import app.ui.items.ListItem

import chemical.adapter.MixedItemAdapter

import java.util.LinkedHashMap

class ChemicalSectionItem(
    val owner: ProtectiveProductState?,
    val map: LinkedHashMap<*, *>?,
    val adapter: MixedItemAdapter,
    val source: ProtectiveTabSelection?
) :
    ListItem("5a") {

    /**
     * Equal only when other is a ChemicalSectionItem with the same key, the same owner instance
     * and an equal map; adapter and source are not compared.
     */
    override fun areContentsTheSame(other: ListItem?): Boolean {
        if (other as? ChemicalSectionItem != null
            && TextUtils.equals(key, other.key)
            && this.owner === other.owner
            && this.map == other.map
        )
            return true
        return false
    }
}

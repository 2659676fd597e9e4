package licenses

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.licences.Library

/**
 * One library row of the licences screen: its name, licence and copyright holder.
 */
class LibraryItem(id: String, val library: Library?) : ListItem(id) {

    override fun isSameContent(other: ListItem): Boolean = other is LibraryItem && library == other.library
}

package licenseitems

import app.ui.items.ListItem

/**
 * The data privacy text at the end of the licences screen.
 */
class DataPrivacyItem(val text: String?) : ListItem("dataPrivacy") {

    override fun isSameContent(other: ListItem): Boolean = other is DataPrivacyItem && text == other.text
}

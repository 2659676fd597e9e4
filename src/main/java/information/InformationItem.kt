package information

import app.ui.items.ListItem

/**
 * One information row: a bold title followed by its text.
 */
class InformationItem(val title: String?, val subtitle: String?) : ListItem(title ?: "")

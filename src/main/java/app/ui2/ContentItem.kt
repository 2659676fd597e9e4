package app.ui2

import app.ui.items.ListItem

class ContentItem(sortIndex: Int, query: String, label: String?, kind: String?) :
    ListItem("content") {
    val sortIndex: Int

    /**
     * The query.
     */
    val query: String

    /**
     * The label.
     */
    val label: String?

    /**
     * Creates an item.
     *
     * @param query The query.
     * @param label The label.
     */
    init {
        this.sortIndex = sortIndex
        this.query = query
        this.label = label
    }

    /**
     * Always true, so a ContentItem counts as the same item as any other ListItem, whatever its
     * query or label.
     */
    override fun isSameItem(other: ListItem): Boolean {
        return true
    }
}

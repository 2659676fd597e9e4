package eu.galdarex.bgrouplibrary.fragments

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.cms.CmsComponent
import eu.galdarex.bgrouplibrary.data.cms.CmsContent
import eu.galdarex.bgrouplibrary.data.product.data.SimpleTableRowData

// The rows CmsContentPageFragment builds from the components of a CMS page.

/** A headline teaser: its content's title as a sub headline. */
class SubHeadlineTeaserItem(val content: CmsContent) : ListItem(content.title ?: content.name ?: "")

/** One entry of a vertical image-text teaser. */
class VerticalImageTextTeaserSubItems(val content: CmsContent)

/** A vertical image-text teaser: its entries, with the component's index on the page. */
class VerticalImageTextTeaserItem(
    val items: List<VerticalImageTextTeaserSubItems>,
    val index: Int,
    val component: CmsComponent,
) : ListItem(index.toString())

/** Wraps a row that shows several views, keeping the wrapped row's id. */
class IdentifiableMultipleViewItem(val item: ListItem) : ListItem(item.id)

/** A video teaser shown expanded in the list. */
class ExpandableVideoItem(val content: CmsContent, val uid: String) : ListItem(uid)

/** A video teaser of the page. */
class VideoTeaserItem(val content: CmsContent, val uid: String) : ListItem(uid)

/** The heading row above a run of table teasers, with the text below it. */
class TableTeaserItem(val title: String, val subtitle: String?) : ListItem(title)

/** One key-value row of a table teaser. */
class TableTeaserViewItem(val row: SimpleTableRowData) : ListItem(row.hashCode().toString())

/** The rows of one table teaser, with the text below its heading. */
class TableTeaserWrapperItem(val rows: List<TableTeaserViewItem>, val subtitle: String?) :
    ListItem(rows.joinToString(",") { it.id })

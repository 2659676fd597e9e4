/*
 * Entry built from only a code, a name and a thumbnail. Every other field gets an empty string, a
 * zero price, -1 or false, and a null code or name becomes an empty string.
 */
package eu.galdarex.bgrouplibrary.repository

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData.CrmPromotionWsDTO.Entry

class GiftArticleEntryData constructor(
    code: String?,
    name: String?,
    thumbnail: Entry.Thumbnail?,
) : Entry(
    Entry.BasePrice("", "", 0.0),
    code ?: "",
    Entry.Material(false, "", "", -1, -1),
    "",
    name ?: "",
    Entry.Number("", "", ""),
    false,
    -1,
    false,
    if (!thumbnail?.url.isNullOrEmpty()) {
        /**
         * thumbnail is non-null here, because its url passed the non-empty check.
         */
        Entry.Thumbnail("", "", "", "", thumbnail!!.url)
    } else {
        Entry.Thumbnail("", "", "", "", "")
    },
    Entry.TotalPrice("", "", 0.0),
    "",
    emptyList(),
    "",
)

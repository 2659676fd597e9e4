/*
 * Provides one Comparator<Any> whose constructor argument picks the ordering, so a single class
 * serves TCF purposes, special features, stacks, views, scan entries, addresses and more. Each
 * branch casts both arguments to the type it expects, so a caller must pair the sort type with a
 * matching element type or the cast throws ClassCastException. ConsentMapper passes 0 to sort
 * purposes and 1 to sort special features. Branches built on compareValues put nulls before
 * non-null values.
 */
package app.lambdas

import android.view.View
import app.consent.ui.ViewEntry
import app.consent9.BasicConsentTemplate
import eu.galdarex.bgrouplibrary.adapter.newsletter.InterestState.InterestItem
import app.ui.util.PriorityItem
import app.ui.util.RankedItem
import app.ui.util.SortableItem
import app.ui2.SearchHistoryEntry
import androidx.core.view.ViewCompat
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBufferEntry
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import consent.CategoryItem
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import com.calvitro.mobile.lib.commerce.data.localization.Language
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.tools.DocumentEntry

/**
 * sortType is fixed at construction, so one instance always applies the same ordering.
 */
class SortingComparator(private val sortType: Int) : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (sortType) {
            0 -> { // Purpose
                return compareValues((o1 as TCFPurpose).c, (o2 as TCFPurpose).c)
            }

            1 -> { // Special feature
                return compareValues((o1 as TCFSpecialFeature).c, (o2 as TCFSpecialFeature).c)
            }

            2 -> {
                return compareValues((o1 as TCFStack).b, (o2 as TCFStack).b)
            }

            3 -> {
                // Numeric strings are parsed before comparing, so "9" sorts before "10"; a
                // non-numeric string throws NumberFormatException.
                val id1 = (o1 as String).toInt()
                val id2 = (o2 as String).toInt()

                return compareValues(id1, id2)
            }

            4 -> {
                // Orders map entries by their Int value, ascending; a value that is not an Int
                // fails the cast.
                val entry1 = o1 as Map.Entry<*, *>
                val entry2 = o2 as Map.Entry<*, *>
                return (entry1.value as Int).compareTo(entry2.value as Int)
            }

            5 -> {
                // Views are ordered by their top edge, so the view higher on screen comes first.
                return (o1 as View).top - (o2 as View).top
            }

            6 -> {
                return compareValues(
                    (o1 as DocumentEntry).data?.docTypeName,
                    (o2 as DocumentEntry).data?.docTypeName
                )
            }

            7 -> {
                val promo1 = o1 as CrmPromotionData.CrmPromotionWsDTO
                val promo2 = o2 as CrmPromotionData.CrmPromotionWsDTO

                // The arguments are swapped, so the latest startDate comes first.
                return compareValues(promo2.startDate.value, promo1.startDate.value)
            }

            8 -> {
                // Sort types 8, 11, 12, 13 and 27 all order CategoryItem by sortKey, ascending.
                return compareValues((o1 as CategoryItem).sortKey, (o2 as CategoryItem).sortKey)
            }

            9 -> {

                val language1 = o1 as Language
                val language2 = o2 as Language

                return language1.name.compareTo(language2.name)
            }

            10 -> { // SearchHistoryEntry
                val timestamp1 = (o1 as SearchHistoryEntry).timestamp
                val timestamp2 = (o2 as SearchHistoryEntry).timestamp
                // Newest first: the entry with the larger timestamp gets -1.
                return if (timestamp1 < timestamp2) 1 else if (timestamp1 == timestamp2) 0 else -1
            }

            11 -> {
                return compareValues((o1 as CategoryItem).sortKey, (o2 as CategoryItem).sortKey)
            }

            12 -> {
                return compareValues((o1 as CategoryItem).sortKey, (o2 as CategoryItem).sortKey)
            }

            13 -> {
                return compareValues((o1 as CategoryItem).sortKey, (o2 as CategoryItem).sortKey)
            }

            14 -> { // SortableItem
                return (o1 as SortableItem).position - (o2 as SortableItem).position
            }

            15 -> {
                return compareValues((o1 as ConsentsBufferEntry).a, (o2 as ConsentsBufferEntry).a)
            }

            16 -> {
                return (o1 as PriorityItem).priority - (o2 as PriorityItem).priority
            }

            17 -> { // ViewEntry
                val currentRecyclerView = (o1 as ViewEntry).recyclerView
                val otherRecyclerView = (o2 as ViewEntry).recyclerView
                // Entries that have a recyclerView come before entries that do not.
                if ((currentRecyclerView == null) != (otherRecyclerView == null)) {
                    return if (currentRecyclerView != null) -1 else 1
                } else if (o1.pinned != o2.pinned) {
                    return if (o1.pinned) -1 else 1
                }

                // Higher rank first, then lower index first
                var result = o2.rank - o1.rank

                if (result == 0) {

                    // Equal ranks fall back to index, ascending; for example ranks 5 and 3 give 3
                    // - 5 = -2, so the rank-5 entry comes first before index is ever read.
                    result = o1.index - o2.index

                    if (result == 0) {

                        return 0

                    }
                }

                return result
            }

            18 -> {
                val address1 = o1 as Address
                val address2 = o2 as Address
                // The natural order of defaultAddress is negated, so it is reversed; only on a tie
                // does the formattedAddress comparison decide.
                val defaultComparison: Int =
                    -1 * address1.defaultAddress.compareTo(address2.defaultAddress)
                val addressComparison = address1.formattedAddress.compareTo(address2.formattedAddress)
                return if (defaultComparison == 0) addressComparison else defaultComparison
            }

            19 -> {
                val z1 = ViewCompat.getZ(o1 as View)
                val z2 = ViewCompat.getZ(o2 as View)
                // Higher elevation comes first.
                return if (z1 > z2) -1 else if (z1 < z2) 1 else 0
            }

            20 -> {
                val item1 = o1 as InterestItem
                val item2 = o2 as InterestItem
                return compareValues(item1.title, item2.title)
            }

            21 -> { // ScanProductEntry
                val timestamp1 = (o1 as ScanProductEntry).entry.time
                val timestamp2 = (o2 as ScanProductEntry).entry.time
                // Oldest scan first; equal times return 0.
                return if (timestamp1 < timestamp2) -1 else if (timestamp1 <= timestamp2) 0 else 1
            }

            22 -> {
                val count1 = (o1 as ScanProductCountEntry).scanCount
                val count2 = (o2 as ScanProductCountEntry).scanCount

                // Higher scanCount comes first.
                return count2.compareTo(count1)
            }

            23 -> {
                val dateTime1 = (o1 as ScanQueueProductEntry).entry.dateTime
                val dateTime2 = (o2 as ScanQueueProductEntry).entry.dateTime

                // The same dateTime object short-circuits to 0 without reading millis.
                val result = if (dateTime1 === dateTime2) 0 else {
                    val millis1 = dateTime1.millis
                    val millis2 = dateTime2.millis
                    if (millis1 == millis2) 0 else if (millis1 < millis2) -1 else 1

                }

                // Negating the ascending millis result makes the newest queue entry come first.
                return result * -1
            }

            24 -> {
                // Arguments swapped, so the most recently updated customer list comes first.
                return compareValues(
                    (o2 as CustomerArticleList).customer.updatedDate,
                    (o1 as CustomerArticleList).customer.updatedDate
                )
            }

            25 -> {
                return (o1 as RankedItem).rank - (o2 as RankedItem).rank
            }

            26 -> {
                // Only the first element of each IntArray is compared; the arrays must be
                // non-empty.
                return (o1 as IntArray)[0] - (o2 as IntArray)[0]
            }

            27 -> {
                return compareValues((o1 as CategoryItem).sortKey, (o2 as CategoryItem).sortKey)
            }

            28 -> {
                // Byte arrays are ordered by length, shorter first.
                return (o1 as ByteArray).size - (o2 as ByteArray).size
            }

            else -> {
                // Any sort type not listed above, including negative values, falls through to
                // ordering BasicConsentTemplate by templateId.
                return compareValues(
                    (o1 as BasicConsentTemplate).templateId,
                    (o2 as BasicConsentTemplate).templateId
                )
            }
        }
    }
}

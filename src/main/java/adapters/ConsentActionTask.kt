/*
 * Runs one deferred action chosen by kind, casting the captured first and second arguments to the
 * types that kind expects, so a null or mistyped argument throws when invoked. Most branches
 * perform a side effect and return Unit; kind 14 returns the result of findActionButton and kind
 * 22 returns a ScanProduct or null. Kinds 19 to 22 work on the Database, either through its
 * scanDao or through a raw Room query. Kind 6 runs a nested task in place, and any kind without
 * its own branch falls through to the approval submission at the end.
 */
package adapters

import android.app.Activity
import android.view.View
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.calvitro.mobile.lib.http.manager.HttpService
import app.tss.CustomerArticleListItem
import app.tss.CustomerViewHolder
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import eu.galdarex.bgrouplibrary.data.db.ScanEntry
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.CmDocumentDownloaderReceiver
import eu.galdarex.bgrouplibrary.utils.workplaceinstructioncard.WorkplaceInstructionCardDownloader
import org.joda.time.LocalDate
import adapter.order.detail.ActionButtonsHolder
import adapter.order.detail.OrderDetailApprovalComments
import scanner.ScanResult

/**
 * Holds the captured arguments for one deferred action, selected by [kind].
 * The kinds that belonged to the consent SDK's internals (left out with the SDK, see README) are
 * not part of this build.
 */
class ConsentActionTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 expects first to be the CmDocument and second the Activity, which is passed
            // both to the downloader and to its receiver.
            val activity = second as Activity
            val document = first as CmDocument
            // The documents of the detail lists are workplace instruction cards (as in
            // WorkPlaceInstructionCardAdapter); CmDocumentExporter was an older copy of the downloader.
            WorkplaceInstructionCardDownloader(document, activity, HttpService.getHttpClient())
                .start(CmDocumentDownloaderReceiver(activity))
            Unit
        }

        6 -> {
            // A nested task runs in place. Without one there is nothing to resume (the SDK's
            // ready callbacks are not part of this build).
            val block = first as ConsentActionTask?
            block?.invoke()
            Unit
        }

        // Unlike most branches, kind 14 returns whatever findActionButton gives for the View in
        // second.
        14 -> {
            (first as ActionButtonsHolder).findActionButton(second as View)
        }

        18 -> {
            val holder = first as CustomerViewHolder
            // A null onCustomerClick drops the click; otherwise the listener receives the customer
            // id taken from the list item in second.
            val onCustomerClick = holder.adapter.onCustomerClick
            onCustomerClick?.invoke((second as CustomerArticleListItem).customerArticleList.customer.id)
            Unit
        }

        19 -> {
            // The DAO writes the entry in its own transaction.
            (first as Database).scanDao().addScanEntry(second as ScanEntry)
            Unit
        }

        20 -> {
            (first as Database).scanDao().addScanProduct(second as ScanProduct)
            Unit
        }

        21 -> {
            val source = first as Database
            // The product clean-up runs only after the entry clean-up has finished without
            // throwing.
            source.scanDao().cleanUpScanEntries(second as LocalDate)
            source.scanDao().cleanUpProductEntries()
            Unit
        }

        22 -> {
            val database = first as Database
            // Acquiring with an argument count of 1 reserves the single placeholder, which
            // bindString fills at position 1 because SQLite parameters are one-based.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM scan_product WHERE ? = eancode", 1)
            query.bindString(1, second as String)
            // Room throws here if the calling thread is inside a suspending transaction, since the
            // query below blocks.
            database.assertNotSuspendingTransaction()
            // The false argument asks Room not to copy the cursor, and null means no cancellation
            // signal is passed.
            val cursor = androidx.room.util.query(database, query, false, null)
            val product = try {
                // Each index is resolved by name before any row is read; a missing column throws
                // IllegalArgumentException, and the finally block still runs.
                val index = getColumnIndexOrThrow(cursor, "eancode")
                val index1 = getColumnIndexOrThrow(cursor, "company")
                val index2 = getColumnIndexOrThrow(cursor, "userid")
                val index3 = getColumnIndexOrThrow(cursor, "time")
                val index4 = getColumnIndexOrThrow(cursor, "baseproduct")
                val index5 = getColumnIndexOrThrow(cursor, "code")
                val index6 = getColumnIndexOrThrow(cursor, "image")
                val index7 = getColumnIndexOrThrow(cursor, "name")
                val index8 = getColumnIndexOrThrow(cursor, "title")
                val index9 = getColumnIndexOrThrow(cursor, "subtitle")
                val index10 = getColumnIndexOrThrow(cursor, "salesunit")
                val index11 = getColumnIndexOrThrow(cursor, "contentunit")
                val index12 = getColumnIndexOrThrow(cursor, "salesstatus")
                val index13 = getColumnIndexOrThrow(cursor, "abocapble")
                val index14 = getColumnIndexOrThrow(cursor, "plaincode")
                val index15 = getColumnIndexOrThrow(cursor, "shadowmaterial")
                val index16 = getColumnIndexOrThrow(cursor, "b2bonly")
                // Only the first matching row is read, so with no match the branch yields null,
                // and any further rows with the same EAN code are ignored.
                if (cursor.moveToFirst()) {
                    ScanProduct().apply {
                        // Each text column is checked with isNull, so SQL NULL becomes a Kotlin
                        // null.
                        setEancode(if (cursor.isNull(index)) null else cursor.getString(index))
                        setCompany(if (cursor.isNull(index1)) null else cursor.getString(index1))
                        setUserid(if (cursor.isNull(index2)) null else cursor.getString(index2))
                        // The time and salesunit columns are read as longs without a null check.
                        setTime(cursor.getLong(index3))
                        setBaseProduct(if (cursor.isNull(index4)) null else cursor.getString(index4))
                        setCode(if (cursor.isNull(index5)) null else cursor.getString(index5))
                        setImage(if (cursor.isNull(index6)) null else cursor.getString(index6))
                        setName(if (cursor.isNull(index7)) null else cursor.getString(index7))
                        setTitle(if (cursor.isNull(index8)) null else cursor.getString(index8))
                        setSubtitle(if (cursor.isNull(index9)) null else cursor.getString(index9))
                        setSalesUnit(cursor.getLong(index10))
                        setContentUnit(if (cursor.isNull(index11)) null else cursor.getString(index11))
                        setSalesStatus(if (cursor.isNull(index12)) null else cursor.getString(index12))
                        // Integer flags become booleans by comparing with 0, so a stored 1 or -1
                        // reads as true and only 0 reads as false.
                        setAboCapable(cursor.getInt(index13) != 0)
                        setPlainCode(if (cursor.isNull(index14)) null else cursor.getString(index14))
                        setShadowMaterial(cursor.getInt(index15) != 0)
                        setB2bOnly(cursor.getInt(index16) != 0)
                    }
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the query released back to Room on success and on
                // exception alike, so neither may be used afterwards.
                cursor.close()
                query.release()
            }
            product
        }

        23 -> {
            (first as View.OnClickListener).onClick(second as View)
            Unit
        }

        27 -> {
            (first as InfoAndOrderScanFragment).addToCart(second as ScanResult, true)
            Unit
        }

        else -> {
            // Every kind without its own branch ends here, submitting the approval decision with
            // true and the comments from second.
            val comments = second as OrderDetailApprovalComments
            (first as OrderDetailApprovalActivity).submitApprovalDecision(true, comments)
            Unit
        }
    }
}
